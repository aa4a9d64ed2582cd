package es.talrelor;

/**
 * A program session: title and icon resource of its main window, and its end.
 */
public interface Programable {

    String getTitulo();

    String getIconStr();

    void fin() throws Exception;
}

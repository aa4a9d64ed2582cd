package es.talrelor.calendario;

import java.util.List;

/**
 * The working calendar: the days of a year and the storing of the ones the user changed.
 */
public interface CalendarioPro {

    List<Dia> getDias(int anyo) throws Exception;

    void guardar(List<Dia> dias) throws Exception;
}

package es.talrelor;

/**
 * Option opened by a Llamador: started with its caller, called again when chosen while open, asked
 * before the program ends and closed through fin, which hands it back to its caller.
 */
public interface Llamado {

    public void inicio(Llamador padre);

    public void rellama();

    public void fin();

    public boolean puedosalir();
}

package es.talrelor.domicilio;

/**
 * Qualifier of the number of an address (bis and the like).
 */
public enum TipoCal {
    A
}

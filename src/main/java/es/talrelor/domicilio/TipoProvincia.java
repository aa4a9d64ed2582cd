package es.talrelor.domicilio;

/**
 * Province code of an address.
 */
public enum TipoProvincia {
    C00
}

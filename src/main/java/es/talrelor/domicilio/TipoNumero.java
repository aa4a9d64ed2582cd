package es.talrelor.domicilio;

/**
 * Kind of the number of an address.
 */
public enum TipoNumero {
    NUM
}

package es.talrelor.domicilio;

/**
 * Kind of street of an address.
 */
public enum TipoVia {
    CALLE
}

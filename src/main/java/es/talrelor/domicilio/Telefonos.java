package es.talrelor.domicilio;

import java.io.Serializable;

/**
 * Telephones of an address, stored serialized in the owner's row.
 */
public class Telefonos implements Serializable {
}

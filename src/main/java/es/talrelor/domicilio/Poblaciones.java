package es.talrelor.domicilio;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * A town, the municipio of an address.
 */
@Entity
public class Poblaciones implements Serializable {

    @Id
    @GeneratedValue
    private Long id;
}

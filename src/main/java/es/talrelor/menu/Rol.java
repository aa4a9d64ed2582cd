package es.talrelor.menu;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A functional role ("comportamiento funcional") that menu entries require and users hold. Two
 * roles are the same when their ids are.
 */
@Entity
public class Rol implements Serializable {

    @Id
    private String id;
    private String descripcion;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public boolean equals(Object otro) {
        return otro instanceof Rol && Objects.equals(id, ((Rol) otro).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return id;
    }
}

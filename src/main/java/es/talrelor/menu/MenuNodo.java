/*
 * An entity whose stored fields are edited in the menu maintenance screen, while its children live
 * only in memory. Roles load eagerly, so they can still be read on the detached nodes that each
 * storage call returns.
 */
package es.talrelor.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.Transient;

/**
 * A menu entry, stored by id. Its command names the class of the option it opens; an entry with
 * roles opens only for users who hold one of them. Children are built in code and not stored.
 */
@Entity
public class MenuNodo implements Serializable {

    /**
     * Assigned, never generated: it must be set before storing, and storing again with the same id
     * replaces that row.
     */
    @Id
    private String id;
    private String descripcion;
    private String comando;
    private String link;
    @ManyToMany(fetch = FetchType.EAGER)
    private List<Rol> roles = new ArrayList<>();
    /**
     * A node read from storage starts with the empty list from this initializer.
     */
    @Transient
    private List<MenuNodo> hijos = new ArrayList<>();
    /**
     * Defaults: the entry is shown, not run on entry, and has no shortcut key (0).
     */
    private boolean visibleSwing = true;
    private boolean ejecutaralentrar = false;
    private Integer tecla = 0;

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

    public String getComando() {
        return comando;
    }

    public void setComando(String comando) {
        this.comando = comando;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * The live list, not a copy: changing it changes the node.
     */
    public List<Rol> getRoles() {
        return roles;
    }

    /**
     * Keeps the given list itself.
     */
    public void setRoles(List<Rol> roles) {
        this.roles = roles;
    }

    public List<MenuNodo> getHijos() {
        return hijos;
    }

    public void addHijo(MenuNodo hijo) {
        hijos.add(hijo);
    }

    public boolean getVisibleSwing() {
        return visibleSwing;
    }

    public void setVisibleSwing(boolean visibleSwing) {
        this.visibleSwing = visibleSwing;
    }

    public boolean isEjecutaralentrar() {
        return ejecutaralentrar;
    }

    public void setEjecutaralentrar(boolean ejecutaralentrar) {
        this.ejecutaralentrar = ejecutaralentrar;
    }

    public Integer getTecla() {
        return tecla;
    }

    public void setTecla(Integer tecla) {
        this.tecla = tecla;
    }
}

package es.talrelor.menu;

import java.io.Serializable;

/**
 * A top-level menu of a module: its id, its description and the node that holds its entries.
 */
public class MenuRaiz implements Serializable {

    private String id;
    private String descripcion;
    private MenuNodo menu;

    public void setId(String id) {
        this.id = id;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public MenuNodo getMenu() {
        return menu;
    }

    public void setMenu(MenuNodo menu) {
        this.menu = menu;
    }
}

package es.talrelor.menu;

import javax.swing.JMenu;

/**
 * Submenu built from a menu node with children; it shows the node's description.
 */
public class MenuNodoJMenu extends JMenu {

    private MenuNodo datos;

    public void setDatos(MenuNodo datos) {
        this.datos = datos;
        setText(datos.getDescripcion());
    }
}

package es.talrelor.menu;

import javax.swing.JMenuItem;

/**
 * Menu item built from a leaf menu node; it shows the node's description and hands the node to
 * whoever handles its selection.
 */
public class MenuNodoJMenuItem extends JMenuItem {

    private MenuNodo datos;

    public MenuNodo getDatos() {
        return datos;
    }

    public void setDatos(MenuNodo datos) {
        this.datos = datos;
        setText(datos.getDescripcion());
    }
}

/*
 * cargar flattens every menu root into nodos and fills the table in the same order, so a table row
 * is also the index of its node. Selecting a row copies that node into the fields. Guardar copies
 * the fields back, stores the node through the session's menu and reloads.
 */
package es.talrelor.menu;

import es.talrelor.Pantalla;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Maintenance of the menu: lists the session's entries and stores, for the chosen one, its
 * description, roles, visibility, run-on-entry flag and shortcut key (0: none). The menu built at
 * the next start reads what is stored.
 */
public class MenuMntoFrame extends Pantalla {

    private final JTextField descripcion = new JTextField();
    private final JList<Rol> roles = new JList<>();
    private final JCheckBox visible = new JCheckBox();
    private final JCheckBox ejecutaralentrar = new JCheckBox();
    private final JTextField tecla = new JTextField();
    private final JTable tabla = tabla("Id", "Descripción", "Comando");
    private final List<MenuNodo> nodos = new ArrayList<>();

    public MenuMntoFrame() {
        roles.setVisibleRowCount(4);
        campo("Descripción", descripcion);
        campo("Comportamientos funcionales", new JScrollPane(roles));
        campo("Visible", visible);
        campo("Ejecutar al entrar", ejecutaralentrar);
        campo("Tecla (0: ninguna)", tecla);
        boton("Guardar", this::guardar);
        tabla.getSelectionModel().addListSelectionListener(evt -> mostrar());
    }

    @Override
    protected void cargar() throws Exception {
        // The list offers every stored role, ordered by id.
        roles.setListData(getSesion().getMenu().getRoles().toArray(new Rol[0]));
        nodos.clear();
        for (MenuRaiz raiz : getSesion().getMenu().getMenuRaices()) {
            sumar(raiz.getMenu());
        }
        DefaultTableModel modelo = (DefaultTableModel) tabla.getModel();
        modelo.setRowCount(0);
        for (MenuNodo nodo : nodos) {
            modelo.addRow(new Object[]{nodo.getId(), nodo.getDescripcion(), nodo.getComando()});
        }
    }

    /**
     * Walks depth-first with each parent before its children: a root with children A and B, where
     * A has A1, gives root, A, A1, B.
     */
    private void sumar(MenuNodo nodo) {
        nodos.add(nodo);
        for (MenuNodo hijo : nodo.getHijos()) {
            sumar(hijo);
        }
    }

    private void mostrar() {
        // Clearing the table fires a selection change with no row chosen; this check skips it.
        if (tabla.getSelectedRow() >= 0) {
            MenuNodo nodo = nodos.get(tabla.getSelectedRow());
            descripcion.setText(nodo.getDescripcion());
            seleccionar(roles, nodo.getRoles());
            visible.setSelected(nodo.getVisibleSwing());
            ejecutaralentrar.setSelected(nodo.isEjecutaralentrar());
            tecla.setText(String.valueOf(nodo.getTecla()));
        }
    }

    private void guardar() throws Exception {
        int fila = tabla.getSelectedRow();
        if (fila < 0) {
            aviso("Elija una entrada del menú");
        } else if (!tecla.getText().trim().matches("\\d+")) {
            aviso("La tecla debe ser un número");
        } else {
            MenuNodo nodo = nodos.get(fila);
            nodo.setDescripcion(descripcion.getText());
            // The chosen roles come in list order; choosing none stores an empty list.
            nodo.setRoles(roles.getSelectedValuesList());
            nodo.setVisibleSwing(visible.isSelected());
            nodo.setEjecutaralentrar(ejecutaralentrar.isSelected());
            nodo.setTecla(Integer.valueOf(tecla.getText().trim()));
            getSesion().getMenu().guardar(nodo);
            // cargar rebuilds the rows from the menu roots, and the row is selected again by its
            // position.
            cargar();
            tabla.setRowSelectionInterval(fila, fila);
        }
    }
}

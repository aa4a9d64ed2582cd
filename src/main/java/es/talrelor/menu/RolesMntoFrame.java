/*
 * cargar loads the roles, ordered by id, into roles and into the table in the same order, so
 * mostrar indexes the list by the selected row. Guardar and Borrar build a fresh Rol from the
 * fields, not from the selected row, and then reload.
 */
package es.talrelor.menu;

import es.talrelor.Pantalla;

import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Maintenance of the stored roles: choosing a row shows it; Guardar adds or changes the role of
 * that id, Borrar deletes it.
 */
public class RolesMntoFrame extends Pantalla {

    private final JTextField id = new JTextField();
    private final JTextField descripcion = new JTextField();
    private final JTable tabla = tabla("Id", "Descripción");
    private List<Rol> roles;

    public RolesMntoFrame() {
        campo("Id", id);
        campo("Descripción", descripcion);
        boton("Guardar", this::guardar);
        boton("Borrar", this::borrar);
        tabla.getSelectionModel().addListSelectionListener(evt -> mostrar());
    }

    @Override
    protected void cargar() throws Exception {
        roles = getSesion().getMenu().getRoles();
        DefaultTableModel modelo = (DefaultTableModel) tabla.getModel();
        modelo.setRowCount(0);
        for (Rol rol : roles) {
            modelo.addRow(new Object[]{rol.getId(), rol.getDescripcion()});
        }
    }

    private void mostrar() {
        if (tabla.getSelectedRow() >= 0) {
            Rol rol = roles.get(tabla.getSelectedRow());
            id.setText(rol.getId());
            descripcion.setText(rol.getDescripcion());
        }
    }

    private Rol leer() {
        Rol rol = new Rol();
        // The id is trimmed; the description is stored as typed.
        rol.setId(id.getText().trim());
        rol.setDescripcion(descripcion.getText());
        return rol;
    }

    private void guardar() throws Exception {
        if (id.getText().trim().isEmpty()) {
            aviso("El id no puede estar vacío");
        } else {
            // merge inserts the role or overwrites the one with the same id.
            getSesion().getMenu().guardar(leer());
            cargar();
        }
    }

    private void borrar() throws Exception {
        // Deletes whatever role has the typed id, which need not be the selected row; an id with
        // no stored role removes nothing.
        getSesion().getMenu().borrar(leer());
        cargar();
    }
}

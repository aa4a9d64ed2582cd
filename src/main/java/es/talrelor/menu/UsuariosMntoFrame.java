/*
 * Screen for maintaining the stored users. cargar fills the role list from the menu's stored roles
 * and fills the table from the stored users, keeping that list in usuarios. Selecting a row copies
 * that user into the id, password and role fields. Guardar and Borrar build a user from the
 * fields, hand it to the stored users and then call cargar again, so the table always shows what
 * is stored.
 */
package es.talrelor.menu;

import es.talrelor.Pantalla;

import java.util.List;

import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Maintenance of the stored users: id, password and the roles held, chosen among the stored
 * roles. Guardar adds or changes the user of that id, Borrar deletes it.
 */
public class UsuariosMntoFrame extends Pantalla {

    private final JTextField id = new JTextField();
    private final JPasswordField clave = new JPasswordField();
    private final JList<Rol> roles = new JList<>();
    private final JTable tabla = tabla("Id", "Comportamientos funcionales");
    /**
     * Index-aligned with the table rows, because cargar adds one row per element in list order;
     * replaced on each cargar.
     */
    private List<Usuario> usuarios;

    public UsuariosMntoFrame() {
        roles.setVisibleRowCount(4);
        campo("Id", id);
        campo("Clave", clave);
        campo("Comportamientos funcionales", new JScrollPane(roles));
        boton("Guardar", this::guardar);
        boton("Borrar", this::borrar);
        // mostrar runs on every selection change, including the ones where no row is selected,
        // such as while cargar empties the table.
        tabla.getSelectionModel().addListSelectionListener(evt -> mostrar());
    }

    @Override
    protected void cargar() throws Exception {
        roles.setListData(getSesion().getMenu().getRoles().toArray(new Rol[0]));
        usuarios = getSesion().getUsuariosClaves().getUsuarios();
        DefaultTableModel modelo = (DefaultTableModel) tabla.getModel();
        // Emptying the model before refilling it keeps rows from piling up across the reloads
        // after each Guardar or Borrar.
        modelo.setRowCount(0);
        for (Usuario usuario : usuarios) {
            // The second column holds the role list itself, so the cell shows the list's text, as
            // in [ventas].
            modelo.addRow(new Object[]{usuario.getId(), usuario.getRoles()});
        }
    }

    private void mostrar() {
        if (tabla.getSelectedRow() >= 0) {
            // The selected row index is used directly on usuarios, which only works while rows and
            // list stay in the same order.
            Usuario usuario = usuarios.get(tabla.getSelectedRow());
            id.setText(usuario.getId());
            clave.setText(usuario.getClave());
            seleccionar(roles, usuario.getRoles());
        }
    }

    private Usuario leer() {
        Usuario usuario = new Usuario();
        usuario.setId(id.getText().trim());
        usuario.setClave(new String(clave.getPassword()));
        // Only the roles selected in the list go into the user; with none selected the user is
        // saved with no roles.
        usuario.setRoles(roles.getSelectedValuesList());
        return usuario;
    }

    private void guardar() throws Exception {
        // Only an empty or blank id is refused here; Borrar makes no such check.
        if (id.getText().trim().isEmpty()) {
            aviso("El id no puede estar vacío");
        } else {
            getSesion().getUsuariosClaves().guardar(leer());
            cargar();
        }
    }

    private void borrar() throws Exception {
        // The user to delete is built from the fields, so the id field, not the table selection,
        // decides which user is removed.
        getSesion().getUsuariosClaves().borrar(leer());
        cargar();
    }
}

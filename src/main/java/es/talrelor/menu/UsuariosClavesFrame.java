/*
 * Screen that changes a user's password. cargar fills the id from the session's login when someone
 * is logged in. Cambiar first compares the two new-password entries, then passes the id and the
 * current and new passwords to the stored users' cambiarClave, and reports each outcome in a
 * message.
 */
package es.talrelor.menu;

import es.talrelor.Pantalla;

import java.util.Arrays;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Change of a user's password, given the current one and the new one twice.
 */
public class UsuariosClavesFrame extends Pantalla {

    private final JTextField id = new JTextField(12);
    private final JPasswordField actual = new JPasswordField();
    private final JPasswordField nueva = new JPasswordField();
    private final JPasswordField repetida = new JPasswordField();

    public UsuariosClavesFrame() {
        campo("Usuario", id);
        campo("Clave actual", actual);
        campo("Clave nueva", nueva);
        campo("Repita la clave nueva", repetida);
        boton("Cambiar", this::cambiar);
    }

    @Override
    protected void cargar() throws Exception {
        UsuarioLoginPro login = getSesion().getUsuarioLogin();
        // With no login the id field is left as it is, so the user types it.
        if (login.isLoginado()) {
            id.setText(login.getLogin().getId());
        }
    }

    private void cambiar() throws Exception {
        // Arrays.equals compares the two char arrays element by element, so two empty entries
        // count as equal and go on to cambiarClave.
        if (!Arrays.equals(nueva.getPassword(), repetida.getPassword())) {
            aviso("La clave nueva y su repetición no coinciden");
        } else if (getSesion().getUsuariosClaves().cambiarClave(id.getText().trim(), new String(actual.getPassword()), new String(nueva.getPassword()))) {
            aviso("Clave cambiada");
        } else {
            aviso("Usuario o clave actual incorrectos");
        }
    }
}

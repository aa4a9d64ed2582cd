/*
 * Tests the maintenance screens for roles, users and the menu, and the password-change screen,
 * each opened as a tab of a freshly started main window. Text fields are found in component order,
 * so index 0 is the screen's first field. Results are checked against a new Programas session on
 * the same database or, for the menu, against a second main window started afterwards. aviso
 * presses a button on the event thread and returns the text of the message dialog the press opens.
 */
package es.talrelor.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import es.talrelor.Inicio;
import es.talrelor.PrincipalFrame;
import es.talrelor.Programas;
import es.talrelor.Prueba;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.Test;

public class MantenimientoTest extends Prueba {

    /**
     * Each call starts a new main window and returns the component of the tab that the menu entry
     * selects.
     */
    private static Component abrir(String entrada) throws Exception {
        PrincipalFrame principal = (PrincipalFrame) new Inicio().arrancar("es.talrelor.PrincipalFrame");
        boton(principal.getJMenuBar(), entrada).doClick();
        return principal.getTabPanel().getSelectedComponent();
    }

    /**
     * Presses a button that answers with a message, and returns the message.
     */
    private static String aviso(Component pantalla, String boton) throws Exception {
        // The answer is set up before pressing, because pulsar does not return until the modal
        // message is closed.
        CompletableFuture<List<String>> respuestas = responder(CERRAR);
        pulsar(boton(pantalla, boton));
        // Trimmed because the collected text ends with a newline after each label.
        return respuestas.get(10, TimeUnit.SECONDS).get(0).trim();
    }

    @Test
    public void rolesSeAnyadenCambianYBorran() throws Exception {
        Component roles = abrir("Mantenimiento de comportamientos funcionales");
        List<JTextField> campos = buscar(roles, JTextField.class);
        JTable tabla = buscar(roles, JTable.class).get(0);
        campos.get(0).setText("admin");
        campos.get(1).setText("Administración");
        boton(roles, "Guardar").doClick();
        campos.get(0).setText("ventas");
        campos.get(1).setText("Ventas");
        boton(roles, "Guardar").doClick();
        // Selecting row 1 loads ventas into the fields, so the next Guardar changes its
        // description instead of adding a role.
        tabla.setRowSelectionInterval(1, 1);
        campos.get(1).setText("Ventas y compras");
        boton(roles, "Guardar").doClick();
        tabla.setRowSelectionInterval(0, 0);
        // Deleting row 0, admin, leaves only ventas.
        boton(roles, "Borrar").doClick();

        assertEquals(1, tabla.getRowCount());
        List<Rol> guardados = new Programas().getRoles();
        assertEquals("[ventas]", guardados.toString());
        assertEquals("Ventas y compras", guardados.get(0).getDescripcion());
    }

    @Test
    public void usuariosSeAnyadenConRolesCambianYBorranPeroNoSinId() throws Exception {
        Programas sesion = new Programas();
        for (String id : new String[]{"admin", "ventas"}) {
            Rol rol = new Rol();
            rol.setId(id);
            sesion.guardar(rol);
        }
        Component usuarios = abrir("Mantenimiento de usuarios");
        List<JTextField> campos = buscar(usuarios, JTextField.class);
        JList<?> roles = buscar(usuarios, JList.class).get(0);
        JTable tabla = buscar(usuarios, JTable.class).get(0);
        // Only the password is filled in, so Guardar must refuse and store nothing.
        campos.get(1).setText("uno");
        assertEquals("El id no puede estar vacío", aviso(usuarios, "Guardar"));
        assertEquals(0, tabla.getRowCount());

        campos.get(0).setText("ana");
        // Index 1 of the role list is ventas, the second role stored.
        roles.setSelectedIndex(1);
        boton(usuarios, "Guardar").doClick();
        campos.get(0).setText("eva");
        // The role selection and the password uno are still in place, so eva is saved with ventas
        // and uno too.
        boton(usuarios, "Guardar").doClick();
        tabla.setRowSelectionInterval(0, 0);
        // Selecting ana's row puts her ventas role back as the list's only selection.
        assertArrayEquals(new int[]{1}, roles.getSelectedIndices());
        campos.get(1).setText("tres");
        boton(usuarios, "Guardar").doClick();
        tabla.setRowSelectionInterval(1, 1);
        // Row 1 is eva; selecting it loads her id into the field, and Borrar deletes by that id.
        boton(usuarios, "Borrar").doClick();

        assertEquals(1, tabla.getRowCount());
        assertEquals("[ventas]", tabla.getValueAt(0, 1).toString());
        UsuarioLoginPro login = new Programas().getUsuarioLogin();
        assertFalse(login.login("eva", "uno"));
        assertTrue(login.login("ana", "tres"));
        // sepermiten holds for a role list containing ana's ventas and fails for one with only
        // admin.
        assertTrue(login.sepermiten(sesion.getRoles().subList(1, 2)));
        assertFalse(login.sepermiten(sesion.getRoles().subList(0, 1)));
    }

    @Test
    public void elMenuGuardadoLlegaAlMenuSiguienteYLaTeclaHaDeSerUnNumero() throws Exception {
        Component menu = abrir("Mantenimiento del menú");
        JTable tabla = buscar(menu, JTable.class).get(0);
        List<JTextField> campos = buscar(menu, JTextField.class);
        List<JCheckBox> marcas = buscar(menu, JCheckBox.class);
        // Row 6 is archivo7, the password-change entry; fields 0 and 1 are its description and
        // key.
        assertEquals("archivo7", tabla.getValueAt(6, 0));
        tabla.setRowSelectionInterval(6, 6);
        campos.get(0).setText("Mi clave");
        campos.get(1).setText("K");
        // A key that isn't a number is refused with a message.
        assertEquals("La tecla debe ser un número", aviso(menu, "Guardar"));
        // The key field takes the numeric key code, here the code of K.
        campos.get(1).setText(String.valueOf(KeyEvent.VK_K));
        boton(menu, "Guardar").doClick();
        // Row 7 is archivo8, Calendario; the next window shows that clearing the first check box
        // drops it from the menu.
        tabla.setRowSelectionInterval(7, 7);
        marcas.get(0).setSelected(false);
        boton(menu, "Guardar").doClick();

        // A second main window is built from the stored menu, so it must show both changes.
        JMenu archivo = ((PrincipalFrame) new Inicio().arrancar("es.talrelor.PrincipalFrame")).getJMenuBar().getMenu(0);
        List<String> esperado = new ArrayList<>(ARCHIVO.subList(0, 6));
        esperado.set(5, "Mi clave");
        assertEquals(esperado, textos(archivo));
        // The stored key becomes an accelerator with Alt.
        assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_K, InputEvent.ALT_DOWN_MASK), ((JMenuItem) archivo.getMenuComponent(5)).getAccelerator());
    }

    @Test
    public void cambioDeClaveRechazaLaRepeticionDistintaYLaClaveActualMala() throws Exception {
        Programas sesion = new Programas();
        usuario(sesion, "ana", "uno");
        Component claves = abrir("Cambio clave usuario");
        List<JTextField> campos = buscar(claves, JTextField.class);
        campos.get(0).setText("ana");
        campos.get(1).setText("uno");
        campos.get(2).setText("dos");
        campos.get(3).setText("tres");
        // The new password and its repetition differ, so the screen refuses before checking the
        // user.
        assertEquals("La clave nueva y su repetición no coinciden", aviso(claves, "Cambiar"));
        campos.get(1).setText("mala");
        campos.get(3).setText("dos");
        // The repetition now matches, but the current password is wrong, which gives the other
        // refusal.
        assertEquals("Usuario o clave actual incorrectos", aviso(claves, "Cambiar"));
        campos.get(1).setText("uno");
        assertEquals("Clave cambiada", aviso(claves, "Cambiar"));

        // The old password no longer logs in, and the new one does.
        assertFalse(sesion.getUsuarioLogin().login("ana", "uno"));
        assertTrue(sesion.getUsuarioLogin().login("ana", "dos"));
    }
}

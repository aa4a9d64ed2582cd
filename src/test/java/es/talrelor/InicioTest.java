/*
 * Tests the start and end of the application. The main window shows its title, icon and Archivo
 * menu. The Principal1Frame variant leaves out entries marked invisible and opens the entries
 * marked to run on entry. Closing the window asks each running option whether it may quit and ends
 * the session only when all agree. Stored menu entries are prepared through a Programas session
 * that is closed with fin before the start.
 */
package es.talrelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.talrelor.menu.MenuNodo;
import es.talrelor.menu.UsuariosClavesFrame;

import java.awt.event.WindowEvent;
import java.security.Permission;

import javax.swing.JFrame;
import javax.swing.JMenu;

import org.junit.Test;

public class InicioTest extends Prueba {

    @Test
    public void abreLaVentanaPrincipalConElMenuArchivo() throws Exception {
        JFrame principal = (JFrame) new Inicio().arrancar("es.talrelor.PrincipalFrame");
        assertTrue(principal.isShowing());
        assertEquals("Empresa Ejemplo S.A.", principal.getTitle());
        assertNotNull(principal.getIconImage());
        JMenu archivo = principal.getJMenuBar().getMenu(0);
        assertEquals("Archivo", archivo.getText());
        // With no menu stored by the test, the Archivo entries are the seven in ARCHIVO.
        assertEquals(ARCHIVO, textos(archivo));
    }

    @Test
    public void principal1DejaFueraLoInvisibleYEjecutaAlEntrar() throws Exception {
        Programas sesion = new Programas();
        MenuNodo oculto = new MenuNodo();
        // archivo8 is the last Archivo entry, so hiding it leaves the first six.
        oculto.setId("archivo8");
        oculto.setVisibleSwing(false);
        MenuNodo alentrar = new MenuNodo();
        alentrar.setId("archivo7");
        alentrar.setDescripcion("Cambio clave usuario");
        // Because it is marked to run on entry, this entry's screen must be the tab selected right
        // after start.
        alentrar.setEjecutaralentrar(true);
        sesion.guardar(oculto);
        sesion.guardar(alentrar);
        sesion.fin();

        Principal1Frame principal = (Principal1Frame) new Inicio().arrancar("es.talrelor.Principal1Frame");
        assertEquals(ARCHIVO.subList(0, 6), textos(principal.getJMenuBar().getMenu(0)));
        assertTrue(principal.getTabPanel().getSelectedComponent() instanceof UsuariosClavesFrame);
    }

    @Test
    public void salirPreguntaALasOpcionesYTerminaLaSesion() throws Exception {
        PrincipalFrame principal = (PrincipalFrame) new Inicio().arrancar("es.talrelor.PrincipalFrame");
        // A running option whose puedosalir returns false must keep the window open when it is
        // closed.
        principal.getEnejecucion().put("ocupada", new Llamado() {
            public void inicio(Llamador padre) {
            }

            public void rellama() {
            }

            public void fin() {
            }

            public boolean puedosalir() {
                return false;
            }
        });
        // WINDOW_CLOSING goes through the frame's close handling just as the title bar's close
        // button does.
        principal.dispatchEvent(new WindowEvent(principal, WindowEvent.WINDOW_CLOSING));
        assertTrue(principal.isShowing());

        principal.getEnejecucion().clear();
        // This security manager allows everything except exit, which it turns into an exception
        // carrying the status, so the test sees System.exit(0) without the JVM stopping.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permiso) {
            }

            @Override
            public void checkExit(int estado) {
                throw new SecurityException("exit " + estado);
            }
        });
        try {
            boton(principal.getJMenuBar(), "Salir").doClick();
            fail("El programa no terminó");
        } catch (SecurityException ex) {
            assertEquals("exit 0", ex.getMessage());
        } finally {
            // Removed in finally so that later tests run without it.
            System.setSecurityManager(null);
        }
        try {
            // After Salir the session has ended, so using it throws IllegalStateException with a
            // message.
            principal.getSesion().getMenu().getRoles();
            fail("La sesión sigue abierta");
        } catch (IllegalStateException ex) {
            assertFalse(ex.getMessage().isEmpty());
        }
    }
}

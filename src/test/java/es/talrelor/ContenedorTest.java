/*
 * Tests how the main window opens menu options as tabs. An option opened twice reuses its tab, and
 * closing a tab removes the option from the running ones. An option that can't be created shows
 * the error dialog, and an entry with roles asks for a login and opens only for a user holding one
 * of them. Each test starts the application through Inicio.arrancar, drives it through its menu
 * buttons and answers modal dialogs with responder.
 */
package es.talrelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import es.talrelor.calendario.CalendarioFrame;
import es.talrelor.menu.MenuNodo;
import es.talrelor.menu.MenuNodoJMenuItem;
import es.talrelor.menu.RolesMntoFrame;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;

import org.junit.Test;

public class ContenedorTest extends Prueba {

    @Test
    public void abreLaOpcionComoPestanyaUnaSolaVezYLaCierra() throws Exception {
        PrincipalFrame principal = (PrincipalFrame) new Inicio().arrancar("es.talrelor.PrincipalFrame");
        boton(principal.getJMenuBar(), "Mantenimiento de comportamientos funcionales").doClick();
        // The selected tab component is kept so the test can later check that reopening brings
        // back this same instance.
        Object roles = principal.getTabPanel().getSelectedComponent();
        assertTrue(roles instanceof RolesMntoFrame);
        boton(principal.getJMenuBar(), "Mantenimiento de usuarios").doClick();
        boton(principal.getJMenuBar(), "Mantenimiento de comportamientos funcionales").doClick();
        // There are two tabs, roles and users: the second click on roles selected the existing tab
        // instead of adding a third.
        assertEquals(2, principal.getTabPanel().getTabCount());
        assertSame(roles, principal.getTabPanel().getSelectedComponent());

        ((JInternalFrame) roles).doDefaultCloseAction();
        assertEquals(1, principal.getTabPanel().getTabCount());
        assertFalse(principal.getEnejecucion().containsKey(RolesMntoFrame.class.getName()));
    }

    @Test
    public void unaOpcionQueNoSePuedeCrearMuestraElError() throws Exception {
        PrincipalFrame principal = (PrincipalFrame) new Inicio().arrancar("es.talrelor.PrincipalFrame");
        MenuNodoJMenuItem item = (MenuNodoJMenuItem) boton(principal.getJMenuBar(), "Calendario");
        // Pointing the entry at a class that doesn't exist makes opening it fail with
        // ClassNotFoundException.
        item.getDatos().setComando("es.talrelor.NoExiste");
        // The answer is set up before pressing, because pulsar does not return until the modal
        // error dialog is closed.
        CompletableFuture<List<String>> respuestas = responder(dialogo -> boton(dialogo, "Ignorar").doClick());
        pulsar(item);
        String texto = respuestas.get(10, TimeUnit.SECONDS).get(0);
        // The dialog text includes the cause chain, so the missing class appears in its Caused by
        // line.
        assertTrue(texto, texto.contains("Caused by: java.lang.ClassNotFoundException: es.talrelor.NoExiste"));
        assertEquals(0, principal.getTabPanel().getTabCount());
    }

    @Test
    public void unaEntradaConRolesPideElAccesoYSoloAbreAQuienLosTiene() throws Exception {
        Programas sesion = new Programas();
        usuario(sesion, "ana", "uno", "admin");
        usuario(sesion, "luis", "dos", "ventas");
        MenuNodo calendario = new MenuNodo();
        calendario.setId("archivo8");
        calendario.setDescripcion("Calendario");
        // Calendario is restricted to the first of the stored roles, which the test needs to be
        // ana's admin and not luis's ventas.
        calendario.getRoles().add(sesion.getRoles().get(0));
        sesion.guardar(calendario);
        sesion.fin();

        PrincipalFrame principal = (PrincipalFrame) new Inicio().arrancar("es.talrelor.PrincipalFrame");
        // The first answer logs in as luis and the second closes the refusal that follows; index 1
        // is the refusal's text.
        CompletableFuture<List<String>> respuestas = responder(entrar("luis", "dos"), CERRAR);
        pulsar(boton(principal.getJMenuBar(), "Calendario"));
        assertTrue(respuestas.get(10, TimeUnit.SECONDS).get(1).startsWith("No tiene permiso"));
        assertEquals(0, principal.getTabPanel().getTabCount());

        // ana logs in through Acceso usuarios beforehand, so the later click on Calendario opens
        // it with no dialog.
        respuestas = responder(entrar("ana", "uno"));
        pulsar(boton(principal.getJMenuBar(), "Acceso usuarios"));
        // Waiting on the answers ensures the login has finished before Calendario is clicked.
        respuestas.get(10, TimeUnit.SECONDS);
        boton(principal.getJMenuBar(), "Calendario").doClick();
        assertTrue(principal.getTabPanel().getSelectedComponent() instanceof CalendarioFrame);
    }

    @Test
    public void accesoUsuariosRechazaLaClaveMalaYPoneElUsuarioEnElTitulo() throws Exception {
        Programas sesion = new Programas();
        usuario(sesion, "ana", "uno");
        sesion.fin();
        Principal1Frame principal = (Principal1Frame) new Inicio().arrancar("es.talrelor.Principal1Frame");
        // Login attempts alternate with closing the refusal message: a wrong password, then an
        // empty id, then the right pair.
        CompletableFuture<List<String>> respuestas = responder(entrar("ana", "mala"), CERRAR, entrar("", "uno"), CERRAR, entrar("ana", "uno"));
        pulsar(boton(principal.getJMenuBar(), "Acceso usuarios"));
        List<String> textos = respuestas.get(10, TimeUnit.SECONDS);
        assertTrue(textos.get(1).startsWith("Usuario o clave incorrectos"));
        assertTrue(textos.get(3).startsWith("Usuario o clave incorrectos"));
        // A successful login appends the user id to the window title.
        assertEquals("Empresa Ejemplo S.A. - ana", principal.getTitle());
        // Logging in opens no option, so nothing is running.
        assertTrue(principal.getEnejecucion().isEmpty());
    }
}

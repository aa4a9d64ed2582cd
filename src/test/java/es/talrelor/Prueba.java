package es.talrelor;

import es.talrelor.menu.Rol;
import es.talrelor.menu.Usuario;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;

/**
 * Base of the tests: each test gets a new in-memory database, and its windows are closed after it.
 * Modal dialogs are answered from another thread while the test waits on them.
 */
public abstract class Prueba {

    public static final Consumer<JDialog> CERRAR = dialogo -> dialogo.setVisible(false);
    private static int bases;

    @Before
    public void nuevaBase() {
        System.setProperty("javax.persistence.jdbc.url", "jdbc:h2:mem:prueba" + (++bases) + ";DB_CLOSE_DELAY=-1");
    }

    @After
    public void cerrarVentanas() {
        for (Window ventana : Window.getWindows()) {
            ventana.dispose();
        }
    }

    public static <T> List<T> buscar(Component componente, Class<T> tipo) {
        List<T> ret = new ArrayList<>();
        if (tipo.isInstance(componente)) {
            ret.add(tipo.cast(componente));
        }
        Component[] hijos = componente instanceof JMenu ? ((JMenu) componente).getMenuComponents()
                : componente instanceof Container ? ((Container) componente).getComponents() : new Component[0];
        for (Component hijo : hijos) {
            ret.addAll(buscar(hijo, tipo));
        }
        return ret;
    }

    public static AbstractButton boton(Component componente, String texto) {
        for (AbstractButton boton : buscar(componente, AbstractButton.class)) {
            if (texto.equals(boton.getText())) {
                return boton;
            }
        }
        throw new AssertionError("No hay botón " + texto);
    }

    /**
     * Presses the button on the event thread, as a user does. A modal dialog that it opens runs its
     * loop there, so an answer from {@link #responder} can't hide the dialog before its loop starts,
     * which would leave the loop waiting for ever.
     */
    public static void pulsar(AbstractButton boton) throws Exception {
        SwingUtilities.invokeAndWait(boton::doClick);
    }

    /**
     * Answers, in order, the modal dialogs that open next: each action runs on the event thread on
     * a newly shown dialog. Completes with the text of each dialog's labels and text areas.
     */
    @SafeVarargs
    public static CompletableFuture<List<String>> responder(Consumer<JDialog>... acciones) {
        return CompletableFuture.supplyAsync(() -> {
            List<String> textos = new ArrayList<>();
            JDialog anterior = null;
            for (Consumer<JDialog> accion : acciones) {
                JDialog dialogo = esperar(anterior);
                StringBuilder texto = new StringBuilder();
                for (JLabel etiqueta : buscar(dialogo, JLabel.class)) {
                    texto.append(etiqueta.getText() == null ? "" : etiqueta.getText() + "\n");
                }
                for (JTextComponent area : buscar(dialogo, JTextComponent.class)) {
                    texto.append(area.getText()).append('\n');
                }
                textos.add(texto.toString());
                SwingUtilities.invokeLater(() -> accion.accept(dialogo));
                anterior = dialogo;
            }
            return textos;
        });
    }

    private static JDialog esperar(JDialog anterior) {
        for (int i = 0; i < 200; i++) {
            for (Window ventana : Window.getWindows()) {
                if (ventana instanceof JDialog && ventana.isShowing() && ventana != anterior) {
                    return (JDialog) ventana;
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                throw new IllegalStateException(ex);
            }
        }
        throw new AssertionError("No se abrió ningún diálogo");
    }

    /**
     * Answers the login dialog with this user id and password.
     */
    public static Consumer<JDialog> entrar(String id, String clave) {
        return dialogo -> {
            List<JTextComponent> campos = buscar(dialogo, JTextComponent.class);
            campos.get(0).setText(id);
            campos.get(1).setText(clave);
            boton(dialogo, "Aceptar").doClick();
        };
    }

    /**
     * Stores a user with the given password and roles, storing the roles too.
     */
    public static void usuario(ProgramasPro sesion, String id, String clave, String... roles) throws Exception {
        Usuario usuario = new Usuario();
        usuario.setId(id);
        usuario.setClave(clave);
        for (String idrol : roles) {
            Rol rol = new Rol();
            rol.setId(idrol);
            sesion.getMenu().guardar(rol);
            usuario.getRoles().add(rol);
        }
        sesion.getUsuariosClaves().guardar(usuario);
    }

    public static List<String> textos(JMenu menu) {
        List<String> ret = new ArrayList<>();
        for (Component item : menu.getMenuComponents()) {
            ret.add(((AbstractButton) item).getText());
        }
        return ret;
    }

    public static final List<String> ARCHIVO = List.of("Salir", "Mantenimiento de comportamientos funcionales",
            "Mantenimiento del menú", "Mantenimiento de usuarios", "Acceso usuarios", "Cambio clave usuario", "Calendario");
}

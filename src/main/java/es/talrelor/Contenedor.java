/*
 * Keeps a registry of open Llamado objects keyed by class name, and opens menu commands into it.
 * ejecutar brings forward an object that is already registered and calls rellama on it. Otherwise
 * it checks permission with sepermite, creates the class named by the command through reflection,
 * and hands it to sumar. sumar places the object in the tab panel or titles its window, registers
 * it and calls inicio. remover takes out both the tab and the registry entry. The subclass
 * supplies the tab panel, the session and the main frame.
 */
package es.talrelor;

import es.talrelor.menu.MenuNodo;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public abstract class Contenedor implements Contenible {

    /**
     * Created lazily by getEnejecucion. The keys are class names, and these equal the command
     * because each object is created from that name.
     */
    private Map<String, Llamado> enejecucion;

    @Override
    public Map<String, Llamado> getEnejecucion() {
        if (enejecucion == null) {
            enejecucion = new HashMap<String, Llamado>();
        }
        return enejecucion;
    }

    @Override
    public void ejecutar(MenuNodo mitem) throws Exception {
        String comando = mitem.getComando();
        // A command that is already running is not opened a second time; if it is a tab, that tab
        // is selected again.
        if (getEnejecucion().containsKey(comando)) {
            Llamado objeto = getEnejecucion().get(comando);
            if (objeto instanceof JInternalFrame || objeto instanceof JPanel) {
                getTabPanel().setSelectedComponent((Component)objeto);
            }
            objeto.rellama();
        } else {
            // Reflection needs a public no-argument constructor, and any failure to load or build
            // the class propagates to the caller.
            if (sepermite(mitem)) {
                // The command is the class name of the option to open
                Llamado objeto = (Llamado) Class.forName(comando).newInstance();
                sumar(objeto, mitem);
                // Selection has to come after sumar, because the tab pane can only select a
                // component it already holds.
                if (objeto instanceof JInternalFrame || objeto instanceof JPanel) {
                    getTabPanel().setSelectedComponent((Component)objeto);
                }
            }
        }
    }

    @Override
    public boolean sepermite(MenuNodo mitem) throws Exception {
        boolean ret = false;
        // An option with an empty role list is open to everyone, and no login is asked for.
        if (mitem.getRoles().size() < 1) {
            ret = true;
        } else {
            // If nobody is logged in, the login dialog is opened through this same ejecutar before
            // the roles are checked.
            if (!((ProgramasPro) getSesion()).getUsuarioLogin().isLoginado()) {
                MenuNodo menulogin = new MenuNodo();
                menulogin.setComando("es.talrelor.menu.UsuarioLoginDialog");
                menulogin.setDescripcion("Acceso usuarios");
                ejecutar(menulogin);
            }
            ret = ((ProgramasPro) getSesion()).getUsuarioLogin().sepermiten(mitem.getRoles());
            if (!ret) {
                JOptionPane.showMessageDialog(null, "No tiene permiso para ejecutar esta opci\u0102\u00b3n");
            }
        }
        return ret;
    }
    protected abstract JFrame getPrincipalFrame();

    private void sumar(Llamado objeto, MenuNodo mitem) {
        String comando = objeto.getClass().getName();
        if (objeto instanceof JInternalFrame) {
            getTabPanel().addTab(mitem.getDescripcion(), (JInternalFrame) objeto);
            ((JInternalFrame) objeto).setTitle(mitem.getDescripcion());
        }
        if (objeto instanceof JPanel) {
            getTabPanel().addTab(mitem.getDescripcion(), (JPanel) objeto);
        }
        if (objeto instanceof JFrame) {
            ((JFrame) objeto).setTitle(mitem.getDescripcion());
            ((JFrame) objeto).setIconImage(getPrincipalFrame().getIconImage());
        }
        if (objeto instanceof JDialog) {
            ((JDialog) objeto).setTitle(mitem.getDescripcion());
            ((JDialog) objeto).setIconImage(getPrincipalFrame().getIconImage());
        }

        // The object is registered before inicio runs, so it can already be found while it starts;
        // inicio receives this container as its Llamador.
        getEnejecucion().put(comando, objeto);
        objeto.inicio(this);
    }

    @Override
    public void remover(Llamado hijo) {
        String clase = hijo.getClass().getName();
        if (hijo instanceof JInternalFrame) {
            getTabPanel().remove((JInternalFrame) hijo);
        }
        if (hijo instanceof JPanel) {
            getTabPanel().remove((JPanel) hijo);
        }
        if (getEnejecucion().containsKey(clase)) {
            getEnejecucion().remove(clase);
        }
    }
}

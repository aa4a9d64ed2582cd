package es.talrelor;

import es.talrelor.menu.MenuNodo;

import java.util.Map;

import javax.swing.JTabbedPane;

/**
 * Llamador that runs menu entries, keeps the running options by class name and shows them in its
 * tab panel.
 */
public interface Contenible extends Llamador {

    public Map<String, Llamado> getEnejecucion();

    public void ejecutar(MenuNodo mitem) throws Throwable;

    public boolean sepermite(MenuNodo mitem) throws Exception;

    public JTabbedPane getTabPanel();
}

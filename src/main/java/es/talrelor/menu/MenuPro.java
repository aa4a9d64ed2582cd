package es.talrelor.menu;

import java.net.URL;
import java.util.List;

/**
 * The menu of a session and its permissions: the roots to show, the icon of the main window, the
 * stored roles and the stored entries.
 */
public interface MenuPro {

    URL getIcon();

    List<MenuRaiz> getMenuRaices() throws Exception;

    List<Rol> getRoles() throws Exception;

    void guardar(Rol rol) throws Exception;

    void borrar(Rol rol) throws Exception;

    void guardar(MenuNodo nodo) throws Exception;
}

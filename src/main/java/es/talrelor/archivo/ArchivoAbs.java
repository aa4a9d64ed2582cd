/*
 * Builds a menu definition the first time it is requested and caches it: one root named Archivo
 * whose node holds seven child entries for exit, roles, menu, users, login, password change and
 * calendar. Each node is first requested from the subclass through get by a fixed id, so a node it
 * returns keeps its own description, and a default node is created only when get returns null.
 * Command and link are then assigned on every node whatever its origin, so those two values always
 * come from this code. Later calls return the cached list.
 */
package es.talrelor.archivo;

import es.talrelor.Modulable;
import es.talrelor.menu.MenuNodo;
import es.talrelor.menu.MenuRaiz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class ArchivoAbs implements ArchivoPro, Modulable, Serializable {
    /**
     * Null until the first getDefMenu call fills it.
     */
    private List<MenuRaiz> defMenu;


    public ArchivoAbs() {
        super();
    }

    @Override
    public List<MenuRaiz> getDefMenu() throws Exception {
        if (defMenu == null) {
            defMenu = new ArrayList<>();
            // The list is assigned before this call, so if crearArchivo throws, the field keeps an
            // empty list and later calls return it without rebuilding.
            defMenu.add(crearArchivo());
        }
        return defMenu;
    }

    private MenuRaiz crearArchivo() throws Exception {
        MenuRaiz miapl = new MenuRaiz();
        miapl.setDescripcion("Archivo");
        miapl.setId("archivo");

        // A non-null result from the subclass is reused as is; null means a default node is built
        // here.
        MenuNodo padre = get("archivo0");
        if (padre == null) {
            padre = new MenuNodo();
            padre.setId("archivo0");
            padre.setDescripcion("Archivo");
        }
        // Cleared even on a node returned by get, so the root never keeps a command or link from
        // that source.
        padre.setComando("");
        padre.setLink("");
        miapl.setMenu(padre);

        MenuNodo hijo = get("archivo1");
        if (hijo == null) {
            hijo = new MenuNodo();
            hijo.setId("archivo1");
            hijo.setDescripcion("Salir");
        }
        // The other entries use class names as commands, while this one uses a plain word; each
        // link points to the matching xhtml page.
        hijo.setComando("salir");
        hijo.setLink("./salir.xhtml");
        // Children appear in the order addHijo is called here.
        padre.addHijo(hijo);


        hijo = get("archivo3");
        if (hijo == null) {
            hijo = new MenuNodo();
            hijo.setId("archivo3");
            hijo.setDescripcion("Mantenimiento de comportamientos funcionales");
        }
        hijo.setComando("es.talrelor.menu.RolesMntoFrame");
        hijo.setLink("./rolesMnto.xhtml");
        padre.addHijo(hijo);

        hijo = get("archivo4");
        if (hijo == null) {
            hijo = new MenuNodo();
            hijo.setId("archivo4");
            hijo.setDescripcion("Mantenimiento del menú");
        }
        // Unlike the other entries, the description is reassigned even on a node returned by get,
        // so this entry's text is always fixed here.
        hijo.setDescripcion("Mantenimiento del menú");
        hijo.setComando("es.talrelor.menu.MenuMntoFrame");
        hijo.setLink("./menuMnto.xhtml");
        padre.addHijo(hijo);

        hijo = get("archivo5");
        if (hijo == null) {
            hijo = new MenuNodo();
            hijo.setId("archivo5");
            hijo.setDescripcion("Mantenimiento de usuarios");
        }
        hijo.setComando("es.talrelor.menu.UsuariosMntoFrame");
        hijo.setLink("./usuariosMnto.xhtml");
        padre.addHijo(hijo);

        hijo = get("archivo6");
        if (hijo == null) {
            hijo = new MenuNodo();
            hijo.setId("archivo6");
            hijo.setDescripcion("Acceso usuarios");
        }
        hijo.setComando("es.talrelor.menu.UsuarioLoginDialog");
        hijo.setLink("./usuariosLogin.xhtml");
        padre.addHijo(hijo);

        hijo = get("archivo7");
        if (hijo == null) {
            hijo = new MenuNodo();
            hijo.setId("archivo7");
            hijo.setDescripcion("Cambio clave usuario");
        }
        hijo.setComando("es.talrelor.menu.UsuariosClavesFrame");
        hijo.setLink("./usuariosClaves.xhtml");
        padre.addHijo(hijo);

        hijo = get("archivo8");
        if (hijo == null) {
            hijo = new MenuNodo();
            hijo.setId("archivo8");
            hijo.setDescripcion("Calendario");
        }
        hijo.setComando("es.talrelor.calendario.CalendarioFrame");
        hijo.setLink("./calendario.xhtml");
        padre.addHijo(hijo);

        return miapl;
    }

    /**
     * Lookup of an existing node by id; returning null makes crearArchivo create a default node
     * for that id.
     */
    protected abstract MenuNodo get(String id) throws Exception;
}

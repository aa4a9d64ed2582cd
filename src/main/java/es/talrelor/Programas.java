/*
 * The three services share the single Almacen field, and the reads and writes of roles and menu
 * entries go through it as well. Once fin closes it, the EntityManagerFactory refuses any further
 * storage call.
 */
package es.talrelor;

import es.talrelor.archivo.ArchivoAbs;
import es.talrelor.calendario.Calendario;
import es.talrelor.calendario.CalendarioPro;
import es.talrelor.menu.MenuNodo;
import es.talrelor.menu.MenuPro;
import es.talrelor.menu.MenuRaiz;
import es.talrelor.menu.Rol;
import es.talrelor.menu.UsuarioLogin;
import es.talrelor.menu.UsuarioLoginPro;
import es.talrelor.menu.UsuariosClaves;
import es.talrelor.menu.UsuariosClavesPro;

import java.net.URL;
import java.util.List;

/**
 * The program's session: the "Archivo" menu over the stored entries, with the login, the users and
 * the calendar, all kept in one storage that fin closes.
 */
public class Programas extends ArchivoAbs implements ProgramasPro, MenuPro {

    /**
     * Declared before the services because field initializers run in order; placed after them, the
     * services would receive null.
     */
    private final Almacen almacen = new Almacen();
    private final UsuarioLoginPro usuarioLogin = new UsuarioLogin(almacen);
    private final UsuariosClavesPro usuariosClaves = new UsuariosClaves(almacen);
    private final CalendarioPro calendario = new Calendario(almacen);

    @Override
    public String getTitulo() {
        return "Empresa Ejemplo S.A.";
    }

    @Override
    public String getIconStr() {
        return "/es/talrelor/resources/Alfa0.jpg";
    }

    @Override
    public String getTema() {
        return "Metal";
    }

    @Override
    public MenuPro getMenu() {
        return this;
    }

    @Override
    public void fin() {
        almacen.cerrar();
    }

    @Override
    public UsuarioLoginPro getUsuarioLogin() {
        return usuarioLogin;
    }

    @Override
    public UsuariosClavesPro getUsuariosClaves() {
        return usuariosClaves;
    }

    @Override
    public CalendarioPro getCalendario() {
        return calendario;
    }

    @Override
    public URL getIcon() {
        // The leading slash resolves the path from the classpath root; getResource gives null if
        // the image is missing.
        return getClass().getResource(getIconStr());
    }

    @Override
    public List<MenuRaiz> getMenuRaices() throws Exception {
        return getDefMenu();
    }

    @Override
    public List<Rol> getRoles() {
        // An empty condition loads every role, ordered by id.
        return almacen.lista(Rol.class, "");
    }

    @Override
    public void guardar(Rol rol) {
        almacen.guardar(rol);
    }

    @Override
    public void borrar(Rol rol) {
        // Deletes by id alone, so the given role needs only its id set; an id with no stored row
        // removes nothing.
        almacen.borrar(Rol.class, rol.getId());
    }

    @Override
    public void guardar(MenuNodo nodo) {
        // merge inserts the node or replaces the stored one with the same id; the transient
        // children are not written.
        almacen.guardar(nodo);
    }

    @Override
    protected MenuNodo get(String id) {
        return almacen.buscar(MenuNodo.class, id);
    }
}

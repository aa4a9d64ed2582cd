/*
 * Each method is a single storage call, except cambiarClave, which reads the user and writes it
 * back.
 */
package es.talrelor.menu;

import es.talrelor.Almacen;

import java.util.List;

/**
 * Users and passwords kept in the session's storage.
 */
public class UsuariosClaves implements UsuariosClavesPro {

    private final Almacen almacen;

    public UsuariosClaves(Almacen almacen) {
        this.almacen = almacen;
    }

    @Override
    public List<Usuario> getUsuarios() throws Exception {
        // Every user, ordered by id.
        return almacen.lista(Usuario.class, "");
    }

    @Override
    public void guardar(Usuario usuario) throws Exception {
        almacen.guardar(usuario);
    }

    @Override
    public void borrar(Usuario usuario) throws Exception {
        almacen.borrar(Usuario.class, usuario.getId());
    }

    @Override
    public boolean cambiarClave(String id, String actual, String nueva) throws Exception {
        Usuario usuario = almacen.buscar(Usuario.class, id);
        // Uses the same exact comparison as login: with no such user or a wrong current password
        // it returns false and stores nothing.
        boolean ret = usuario != null && usuario.getClave().equals(actual);
        if (ret) {
            usuario.setClave(nueva);
            // merge writes the whole detached user, including its roles.
            almacen.guardar(usuario);
        }
        return ret;
    }
}

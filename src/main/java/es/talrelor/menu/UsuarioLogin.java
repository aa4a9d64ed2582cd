/*
 * login loads the user by id and compares the passwords exactly; sepermiten then tests the kept
 * user's roles against the roles given.
 */
package es.talrelor.menu;

import es.talrelor.Almacen;

import java.util.Collections;
import java.util.List;

/**
 * Login against the stored users. A refused login keeps whoever was logged in before.
 */
public class UsuarioLogin implements UsuarioLoginPro {

    private final Almacen almacen;
    private Usuario login;

    public UsuarioLogin(Almacen almacen) {
        this.almacen = almacen;
    }

    @Override
    public boolean login(String id, String clave) throws Exception {
        Usuario usuario = almacen.buscar(Usuario.class, id);
        boolean ret = usuario != null && usuario.getClave().equals(clave);
        if (ret) {
            // The user kept is the one read at this login, so later changes to its stored roles
            // take effect only at the next login.
            login = usuario;
        }
        return ret;
    }

    @Override
    public boolean isLoginado() {
        return login != null;
    }

    @Override
    public Usuario getLogin() {
        return login;
    }

    @Override
    public boolean sepermiten(List<Rol> roles) {
        // True only when at least one role is shared, compared by id; an empty role list never
        // passes.
        return isLoginado() && !Collections.disjoint(login.getRoles(), roles);
    }
}

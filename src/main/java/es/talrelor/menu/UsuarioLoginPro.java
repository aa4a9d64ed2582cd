package es.talrelor.menu;

import java.util.List;

/**
 * Who is logged in to the session, and what that user may run.
 */
public interface UsuarioLoginPro {

    boolean login(String id, String clave) throws Exception;

    boolean isLoginado();

    Usuario getLogin();

    boolean sepermiten(List<Rol> roles);
}

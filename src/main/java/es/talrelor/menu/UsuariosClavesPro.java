package es.talrelor.menu;

import java.util.List;

/**
 * The stored users and their passwords.
 */
public interface UsuariosClavesPro {

    List<Usuario> getUsuarios() throws Exception;

    void guardar(Usuario usuario) throws Exception;

    void borrar(Usuario usuario) throws Exception;

    /**
     * Returns false, changing nothing, when the user is not stored or actual is not its password.
     */
    boolean cambiarClave(String id, String actual, String nueva) throws Exception;
}

/*
 * Lets a child reach its host's session, removal and error reporting.
 */
package es.talrelor;

import java.io.Serializable;

public interface Llamador extends Serializable {

    public Object getSesion();

    public void remover(Llamado hijo);

    public void error(Exception excepcion);
}

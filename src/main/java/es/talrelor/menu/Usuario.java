/*
 * An entity keyed by the login id that holds the password as given and the user's roles. Roles
 * load eagerly, so the detached user kept after login can still be checked against a menu entry's
 * roles.
 */
package es.talrelor.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;

/**
 * A user who logs in with id and password and holds roles.
 */
@Entity
public class Usuario implements Serializable {

    @Id
    private String id;
    /**
     * Compared with equals at login and when the password changes.
     */
    private String clave;
    @ManyToMany(fetch = FetchType.EAGER)
    private List<Rol> roles = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public List<Rol> getRoles() {
        return roles;
    }

    public void setRoles(List<Rol> roles) {
        this.roles = roles;
    }
}

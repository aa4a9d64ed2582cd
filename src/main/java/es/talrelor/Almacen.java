package es.talrelor;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.TypedQuery;

/**
 * Storage of the session: the persistence unit "talrelor". System properties override the unit's
 * settings, so -Djavax.persistence.jdbc.url chooses the database. Every call uses its own
 * EntityManager, so what it returns is detached.
 */
public class Almacen {

    private final EntityManagerFactory emf = Persistence.createEntityManagerFactory("talrelor", System.getProperties());

    public <T> T buscar(Class<T> clase, Object id) {
        EntityManager em = emf.createEntityManager();
        try {
            return em.find(clase, id);
        } finally {
            em.close();
        }
    }

    /**
     * Rows of clase ordered by id; condicion is JPQL over the alias x with positional parameters
     * ?1, ?2... filled from valores, or empty for all rows.
     */
    public <T> List<T> lista(Class<T> clase, String condicion, Object... valores) {
        EntityManager em = emf.createEntityManager();
        try {
            TypedQuery<T> query = em.createQuery("select x from " + clase.getSimpleName() + " x " + condicion + " order by x.id", clase);
            for (int i = 0; i < valores.length; i++) {
                query.setParameter(i + 1, valores[i]);
            }
            return query.getResultList();
        } finally {
            em.close();
        }
    }

    public void guardar(Object... objetos) {
        EntityManager em = emf.createEntityManager();
        try {
            em.getTransaction().begin();
            for (Object objeto : objetos) {
                em.merge(objeto);
            }
            em.getTransaction().commit();
        } finally {
            em.close();
        }
    }

    public void borrar(Class<?> clase, Object id) {
        EntityManager em = emf.createEntityManager();
        try {
            em.getTransaction().begin();
            Object objeto = em.find(clase, id);
            if (objeto != null) {
                em.remove(objeto);
            }
            em.getTransaction().commit();
        } finally {
            em.close();
        }
    }

    public void cerrar() {
        emf.close();
    }
}

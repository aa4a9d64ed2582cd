/*
 * Tests that an address embedded in an entity is stored and read back with its defaults: street
 * type CALLE, province C00, a non-null phone value and the municipality with id 1. Sede is an
 * entity declared only for this test, and the persistence unit is built with Sede added to it.
 */
package es.talrelor.domicilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import es.talrelor.Prueba;

import java.util.Collections;
import java.util.Properties;

import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Id;
import javax.persistence.Persistence;

import org.junit.Test;

public class DomicilioTest extends Prueba {

    /**
     * An owner of an address, as the entities that embed one.
     */
    @Entity
    public static class Sede {

        @Id
        private Long id = 1L;
        @Embedded
        private Domicilio domicilio = new Domicilio();
    }

    @Test
    public void unDomicilioConSusValoresPorDefectoSeGuardaConSuMunicipio() {
        Properties ajustes = new Properties();
        ajustes.putAll(System.getProperties());
        // The system properties, including the in-memory database URL set before each test, are
        // passed on, and the Hibernate setting adds Sede to the classes the unit loads.
        ajustes.put("hibernate.ejb.loaded.classes", Collections.singletonList(Sede.class));
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("talrelor", ajustes);
        Sede sede = new Sede();
        sede.domicilio.setVia("Mayor");
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        em.persist(sede);
        em.getTransaction().commit();
        // Closing the first manager makes the find below use a new persistence context, so the
        // values come from the database.
        em.close();

        em = emf.createEntityManager();
        Domicilio leido = em.find(Sede.class, 1L).domicilio;
        assertEquals("Mayor", leido.getVia());
        assertEquals(TipoVia.CALLE, leido.getTipoVia());
        assertEquals(TipoProvincia.C00, leido.getCodProvincia());
        assertNotNull(leido.getTelefonos());
        // The default municipality is the stored Poblaciones row with id 1.
        assertEquals(em.find(Poblaciones.class, 1L), leido.getMunicipio());
        em.close();
        emf.close();
    }
}

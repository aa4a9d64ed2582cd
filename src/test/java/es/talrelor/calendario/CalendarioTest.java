/*
 * Tests the calendar. Through the screen, a year's days are listed, one day is marked as a holiday
 * and saved, and a new session reads it back. On Dia directly, the weekday and day-type texts are
 * derived from the date, a Sunday comes out as Festivo without being marked, accion toggles the
 * holiday mark, and a Dia survives serialization.
 */
package es.talrelor.calendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import es.talrelor.Inicio;
import es.talrelor.PrincipalFrame;
import es.talrelor.Programas;
import es.talrelor.Prueba;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JSpinner;
import javax.swing.JTable;

import org.junit.Test;

public class CalendarioTest extends Prueba {

    @Test
    public void unDiaMarcadoFestivoSeGuardaYSeVuelveALeer() throws Exception {
        PrincipalFrame principal = (PrincipalFrame) new Inicio().arrancar("es.talrelor.PrincipalFrame");
        boton(principal.getJMenuBar(), "Calendario").doClick();
        Component calendario = principal.getTabPanel().getSelectedComponent();
        // Setting the year spinner to 2026 lists that year; 2026 is not a leap year, so there are
        // 365 rows.
        buscar(calendario, JSpinner.class).get(0).setValue(2026);
        JTable tabla = buscar(calendario, JTable.class).get(0);
        assertEquals(365, tabla.getRowCount());
        // Row 4 is the fifth day of the year, January 5, 2026, a Monday.
        tabla.setRowSelectionInterval(4, 4);
        // The button flips the selected day, so this working Monday becomes Festivo in column 3.
        boton(calendario, "Festivo / laborable").doClick();
        assertEquals("Lunes", tabla.getValueAt(4, 2));
        assertEquals("Festivo", tabla.getValueAt(4, 3));
        boton(calendario, "Guardar").doClick();

        // A new Programas reads the same in-memory database, so this checks what was stored, not
        // the screen's copy.
        List<Dia> dias = new Programas().getCalendario().getDias(2026);
        assertTrue(dias.get(4).isFestivo());
        assertFalse(dias.get(5).isFestivo());
        // The day of the month is a two-digit text: the fifth reads "05".
        assertEquals("05", dias.get(4).getDiaDelMes());
    }

    @Test
    public void elDomingoSiempreEsFestivoYAccionCambiaElFestivo() throws Exception {
        Dia domingo = new Dia();
        // January 4, 2026 is a Sunday and is Festivo with no call to accion.
        domingo.setId(new GregorianCalendar(2026, GregorianCalendar.JANUARY, 4).getTime());
        assertEquals("Domingo", domingo.getDiaSemana());
        assertEquals("Festivo", domingo.getTipoDia());
        Dia martes = new Dia();
        martes.setId(new GregorianCalendar(2026, GregorianCalendar.JANUARY, 6).getTime());
        assertEquals("Martes", martes.getDiaSemana());
        assertEquals("Laborable", martes.getTipoDia());
        // accion marks the day as touched by the user and flips it between Laborable and Festivo.
        martes.accion();
        assertTrue(martes.isTouchByUser());
        assertEquals("Festivo", martes.getTipoDia());
        martes.accion();
        assertEquals("Laborable", martes.getTipoDia());

        // A round trip through Java serialization must keep the derived weekday and day-of-month
        // texts.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(martes);
        Dia leido = (Dia) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("Martes", leido.getDiaSemana());
        assertEquals("06", leido.getDiaDelMes());
    }
}

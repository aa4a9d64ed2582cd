/*
 * getDias fills a whole year, taking stored days by their Date id. guardar writes back just the
 * days flagged as touched and clears those flags once they are stored.
 */
package es.talrelor.calendario;

import es.talrelor.Almacen;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calendar kept in the session's storage, where only the days ever saved stand.
 */
public class Calendario implements CalendarioPro {

    private final Almacen almacen;

    public Calendario(Almacen almacen) {
        this.almacen = almacen;
    }

    /**
     * Every day of the year in order: the stored one where there is one, else a new working day.
     */
    @Override
    public List<Dia> getDias(int anyo) throws Exception {
        // Built at local midnight; each step of this calendar yields a day's id, so a stored day
        // is found only when its id is that same instant.
        GregorianCalendar fecha = new GregorianCalendar(anyo, GregorianCalendar.JANUARY, 1);
        Date desde = fecha.getTime();
        Date hasta = new GregorianCalendar(anyo, GregorianCalendar.DECEMBER, 31).getTime();
        Map<Date, Dia> guardados = new HashMap<>();
        // between includes both ends, so 1 January and 31 December at midnight both count.
        for (Dia dia : almacen.lista(Dia.class, "where x.id between ?1 and ?2", desde, hasta)) {
            guardados.put(dia.getId(), dia);
        }
        List<Dia> ret = new ArrayList<>();
        // Stops when the year rolls over: 365 days, or 366 in a leap year such as 2024.
        while (fecha.get(GregorianCalendar.YEAR) == anyo) {
            Dia dia = guardados.get(fecha.getTime());
            if (dia == null) {
                dia = new Dia();
                dia.setId(fecha.getTime());
            }
            ret.add(dia);
            fecha.add(GregorianCalendar.DAY_OF_MONTH, 1);
        }
        return ret;
    }

    @Override
    public void guardar(List<Dia> dias) throws Exception {
        List<Dia> tocados = new ArrayList<>();
        for (Dia dia : dias) {
            if (dia.isTouchByUser()) {
                tocados.add(dia);
            }
        }
        // toArray gives Object[], which binds as the varargs array itself, so every touched day is
        // merged in one transaction.
        almacen.guardar(tocados.toArray());
        // Flags are cleared only after the commit; if guardar throws, they stay set and the next
        // save tries those days again.
        for (Dia dia : tocados) {
            dia.setTouchByUser(false);
        }
    }
}

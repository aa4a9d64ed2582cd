/*
 * cargar replaces dias and rebuilds the table in the same order, so row i always shows
 * dias.get(i); cambiar and Guardar rely on that.
 */
package es.talrelor.calendario;

import es.talrelor.Pantalla;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.DefaultTableModel;

/**
 * The days of the chosen year with their weekday and type. "Festivo / laborable" toggles the
 * chosen days; Guardar stores the days toggled.
 */
public class CalendarioFrame extends Pantalla {

    /**
     * Starts at the current year and is bounded to 1900 through 2999.
     */
    private final JSpinner anyo = new JSpinner(new SpinnerNumberModel(new GregorianCalendar().get(Calendar.YEAR), 1900, 2999, 1));
    private final JTable tabla = tabla("Mes", "Día", "Día de la semana", "Tipo");
    private List<Dia> dias;

    public CalendarioFrame() {
        // The pattern # shows the year without a grouping separator.
        anyo.setEditor(new JSpinner.NumberEditor(anyo, "#"));
        // Changing the year reloads, which drops toggles that have not been saved yet.
        anyo.addChangeListener(evt -> hacer(this::cargar));
        campo("Año", anyo);
        boton("Festivo / laborable", this::cambiar);
        boton("Guardar", () -> getSesion().getCalendario().guardar(dias));
    }

    @Override
    protected void cargar() throws Exception {
        dias = getSesion().getCalendario().getDias((Integer) anyo.getValue());
        DefaultTableModel modelo = (DefaultTableModel) tabla.getModel();
        modelo.setRowCount(0);
        GregorianCalendar fecha = new GregorianCalendar();
        for (Dia dia : dias) {
            fecha.setTime(dia.getId());
            // Calendar.MONTH counts from 0, hence the +1.
            modelo.addRow(new Object[]{fecha.get(Calendar.MONTH) + 1, dia.getDiaDelMes(), dia.getDiaSemana(), dia.getTipoDia()});
        }
    }

    private void cambiar() {
        // Rows are never sorted, so a view row is also the index into dias.
        for (int fila : tabla.getSelectedRows()) {
            dias.get(fila).accion();
            // setValueAt writes straight to the model, so the non-editable cells still update;
            // column 3 is Tipo.
            tabla.setValueAt(dias.get(fila).getTipoDia(), fila, 3);
        }
    }
}

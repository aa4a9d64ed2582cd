/*
 * Tests the error dialog. Its text area shows the exception and its cause in the standard
 * stack-trace form, with the cause's frames shared with the outer exception folded into a "... n
 * more" line. Ignorar hides the dialog, and a long trace gets a text area taller than all its
 * lines, with the caret left at the start.
 */
package es.talrelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ErroresDialogoTest extends Prueba {

    /**
     * Creating the cause in its own method gives it exactly two frames of its own, this method and
     * the calling test line, before the frames it shares with the outer exception.
     */
    private static Exception fallar() {
        return new IllegalStateException("dentro");
    }

    @Test
    public void muestraLaCausaSinRepetirLosMarcosComunesEIgnorarLoOculta() throws Exception {
        Exception causa = fallar();
        Exception ex = new Exception("fuera", causa);
        ErroresDialogo dialogo = new ErroresDialogo(null, "Prueba", false, ex);
        dialogo.sevea();
        String texto = buscar(dialogo, JTextArea.class).get(0).getText();
        assertTrue(texto, texto.startsWith("java.lang.Exception: fuera\n\tat es.talrelor.ErroresDialogoTest.muestraLaCausa"));
        StackTraceElement[] marcos = causa.getStackTrace();
        // With two frames of its own, the rest of the cause's trace folds into marcos.length - 2
        // shared frames.
        assertTrue(texto, texto.endsWith("Caused by: java.lang.IllegalStateException: dentro\n\tat " + marcos[0]
                + "\n\tat " + marcos[1] + "\n\t... " + (marcos.length - 2) + " more\n"));
        boton(dialogo, "Ignorar").doClick();
        assertFalse(dialogo.isVisible());

        Exception larga = new Exception("larga");
        // A hundred copies of one frame give a trace of more than a hundred lines.
        larga.setStackTrace(Collections.nCopies(100, marcos[0]).toArray(new StackTraceElement[0]));
        ErroresDialogo otro = new ErroresDialogo(null, "Prueba", false, larga);
        // invokeAndWait returns only once sevea has finished on the event thread, so the size and
        // caret are settled before the checks.
        SwingUtilities.invokeAndWait(otro::sevea);
        JTextArea saco = buscar(otro, JTextArea.class).get(0);
        assertTrue(saco.getPreferredSize().height > 100 * saco.getFontMetrics(saco.getFont()).getHeight());
        // Caret at 0 keeps the view at the top of the trace.
        assertEquals(0, saco.getCaretPosition());
    }
}

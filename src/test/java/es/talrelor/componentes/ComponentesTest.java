/*
 * Tests two panels. CabecerasPanel writes each edit of its date field, ruling check boxes and text
 * area straight into the Cabeceras it was given, and setDatos makes it show another one's values.
 * ImagenPanel stretches its image over the whole panel, paints it at its own size when set to
 * real, and paints white when there is no image. pintar renders a panel into an image so that
 * single pixels can be checked.
 */
package es.talrelor.componentes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import es.talrelor.Prueba;
import es.talrelor.util.Cabeceras;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JTextArea;

import org.junit.Test;

public class ComponentesTest extends Prueba {

    @Test
    public void cabecerasPanelEscribeEnSusCabecerasYMuestraLasQueSeLeDan() {
        Cabeceras primera = new Cabeceras();
        CabecerasPanel panel = new CabecerasPanel();
        panel.setDatos(primera);
        JFormattedTextField fecha = buscar(panel, JFormattedTextField.class).get(0);
        // The check boxes come in component order: index 0 is vertical ruling and index 1
        // horizontal, as the assertions show.
        List<JCheckBox> pautados = buscar(panel, JCheckBox.class);
        JTextArea texto = buscar(panel, JTextArea.class).get(0);
        Date diecisiete = new GregorianCalendar(2026, GregorianCalendar.DECEMBER, 17).getTime();
        fecha.setValue(diecisiete);
        // doClick, rather than setSelected, runs the box's action listeners as a user's click
        // would.
        pautados.get(1).doClick();
        texto.setText("Listado");
        // The values reach primera with no save step, so the panel writes to its Cabeceras as the
        // fields change.
        assertEquals(diecisiete, primera.getFechacabecera());
        assertFalse(primera.isPautadovertical());
        assertTrue(primera.isPautadohorizontal());
        assertEquals("Listado", primera.getTextolistado());

        Cabeceras segunda = new Cabeceras();
        segunda.setFechacabecera(new GregorianCalendar(2027, GregorianCalendar.JANUARY, 2).getTime());
        segunda.setPautadovertical(true);
        segunda.setTextolistado("Otro");
        panel.setDatos(segunda);
        // The date field shows day, month and year as eight digits with no separators: January 2,
        // 2027 becomes 02012027.
        assertEquals("02012027", fecha.getText());
        assertTrue(pautados.get(0).isSelected());
        // Horizontal ruling was left false in segunda, so the box clicked earlier is cleared.
        assertFalse(pautados.get(1).isSelected());
        assertEquals("Otro", texto.getText());
    }

    @Test
    public void imagenPanelEstiraLaImagenOLaPintaASuTamanyoYSinImagenPintaLaDeSerie() {
        BufferedImage roja = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
        Graphics g = roja.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 2, 2);
        g.dispose();
        ImagenPanel panel = new ImagenPanel();
        panel.setSize(40, 30);
        panel.setImage(roja);
        // The 2x2 red image stretched to 40x30 reaches the bottom-right pixel at 39,29.
        assertEquals(Color.RED.getRGB(), pintar(panel).getRGB(39, 29));
        panel.setReal(true);
        assertEquals(Color.RED.getRGB(), pintar(panel).getRGB(1, 1));
        // At real size the image covers only pixels 0 to 1, so pixel 2,2 stays fully transparent,
        // which is 0 in ARGB.
        assertEquals(0, pintar(panel).getRGB(2, 2));
        panel.setImage(null);
        assertEquals(Color.WHITE.getRGB(), pintar(panel).getRGB(39, 29));
    }

    private static BufferedImage pintar(JComponent panel) {
        // A new ARGB image starts fully transparent, so any pixel the panel doesn't paint reads as
        // 0.
        BufferedImage lienzo = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics g = lienzo.createGraphics();
        panel.paint(g);
        g.dispose();
        return lienzo;
    }
}

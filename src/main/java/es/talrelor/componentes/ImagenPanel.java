package es.talrelor.componentes;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Loads and paints an image in it, scaled to the panel or in its actual size.
 * It is also possible to get and set the image in the property.
 */
public class ImagenPanel extends JPanel {

    /**
     * Creates the panel
     *
     */
    public ImagenPanel() {
        initComponents();
    }

    // Swing creado en tiempo de ejecución
    private void initComponents() {
        // Not opaque, so any part of the panel the image does not cover shows the parent's
        // background.
        setOpaque(false);
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 400, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 300, Short.MAX_VALUE));
    }
    private boolean real = false;
    public static final String PROP_REAL = "real";

    /**
     * Validate if to paint the image in actual size
     *
     * @return
     */
    public boolean isReal() {
        return real;
    }

    /**
     * Defines if the image should be painted in actual size
     *
     */
    public void setReal(boolean real) {
        boolean oldReal = this.real;
        this.real = real;
        firePropertyChange(PROP_REAL, oldReal, real);
    }
    /**
     * Holds the image icon to paint on the panel
     *
     */
    private ImageIcon imagen;
    public static final String PROP_IMAGEN = "Imagen";

    /**
     * Gets the image icon contained on this panel
     *
     * @return
     */
    public ImageIcon getImagen() {
        // A null image is lazily replaced by the bundled ImagenPanel.gif, so after setImagen(null)
        // the default picture is shown again.
        if (imagen == null) {
            imagen = new ImageIcon(getClass().getResource("/es/talrelor/componentes/ImagenPanel.gif")); // NOI18N
        }
        return imagen;
    }

    /**
     * Sets an icon containing the image
     *
     * @param Imagen
     */
    public void setImagen(ImageIcon Imagen) {
        ImageIcon oldImagen = imagen;
        imagen = Imagen;
        firePropertyChange(PROP_IMAGEN, oldImagen, Imagen);
    }

    /**
     * Refreshes the state of the image
     *
     */
    public void refresh() {
        // A null old value forces the event even when the image object has not changed.
        firePropertyChange(PROP_IMAGEN, null, imagen);
        repaint();
    }

    /**
     * Returns the image loaded in the panel
     *
     * @return
     */
    public Image getImage() {
        return getImagen().getImage();
    }

    /**
     * Sets an icon based on the given image
     *
     * @param image
     */
    public void setImage(Image image) {
        if (image != null) {
            this.setImagen(new ImageIcon(image));
        } else {
            this.setImagen(null);
        }
    }

    /**
     * Method to paint the image on the panel
     *
     * @param g
     */
    @Override
    public void paint(Graphics g) {
        // getImagen also fills the field, so the direct reads of imagen below see the same icon.
        if (getImagen() != null) {
            int w = getWidth();
            int h = getHeight();
            // By default the image is stretched to the panel. When real is set, it is drawn at its
            // own pixel size from the top-left corner.
            if (real) {
                w = imagen.getIconWidth();
                h = imagen.getIconHeight();
            }

            g.drawImage(imagen.getImage(), 0, 0, w, h, this);
        }
        // The panel is painted after the image, so borders and child components appear on top of
        // it.
        super.paint(g);
    }
}

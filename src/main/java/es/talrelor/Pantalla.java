/*
 * Subclasses build their form in the constructor through campo, boton and tabla; inicio then
 * stores the caller, runs cargar through hacer and shows the frame. getSesion works only after
 * inicio, since it goes through the stored caller. Subclass field initializers that call tabla run
 * after this constructor, so the panels already stand in the content pane.
 */
package es.talrelor;

import es.talrelor.menu.Rol;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableModel;

/**
 * Base of the options shown as a tab. It keeps its caller, reaches the session through it and,
 * when closed, hands itself back. Fields stand in a grid on top, a table in the middle and the
 * buttons below; what fails in an action goes to the caller's error.
 */
public abstract class Pantalla extends JInternalFrame implements Llamado {

    public interface Accion {

        void hacer() throws Exception;
    }

    private Llamador padre;
    private final JPanel campos = new JPanel(new GridBagLayout());
    private final JPanel botones = new JPanel();

    public Pantalla() {
        super("", true, true, true, true);
        // The frame does not close itself; the closing listener below calls fin, so the caller
        // decides what becomes of it.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameClosing(InternalFrameEvent evt) {
                fin();
            }
        });
        getContentPane().add(campos, BorderLayout.NORTH);
        getContentPane().add(botones, BorderLayout.SOUTH);
    }

    /**
     * Fills the screen from the session.
     */
    protected abstract void cargar() throws Exception;

    /**
     * Casts what the caller returns, so a caller whose session is not a ProgramasPro makes this
     * throw ClassCastException.
     */
    protected ProgramasPro getSesion() {
        return (ProgramasPro) padre.getSesion();
    }

    /**
     * Any Exception, checked or runtime, is handed to padre.error; an Error still propagates.
     */
    protected void hacer(Accion accion) {
        try {
            accion.hacer();
        } catch (Exception ex) {
            padre.error(ex);
        }
    }

    /**
     * The label goes in column 0, anchored at the start; the component goes in column 1, stretched
     * horizontally and taking all extra width through weightx 1.
     */
    protected void campo(String etiqueta, JComponent componente) {
        GridBagConstraints sitio = new GridBagConstraints();
        sitio.gridx = 0;
        sitio.anchor = GridBagConstraints.LINE_START;
        campos.add(new JLabel(etiqueta), sitio);
        sitio.gridx = 1;
        sitio.weightx = 1;
        sitio.fill = GridBagConstraints.HORIZONTAL;
        campos.add(componente, sitio);
    }

    protected void boton(String texto, Accion accion) {
        JButton boton = new JButton(texto);
        boton.addActionListener(evt -> hacer(accion));
        botones.add(boton);
    }

    /**
     * The user can never edit the cells and can choose only one row at a time. The table fills the
     * center of the content pane and is returned so that the subclass keeps it.
     */
    protected JTable tabla(String... columnas) {
        JTable tabla = new JTable(new DefaultTableModel(columnas, 0) {
            @Override
            public boolean isCellEditable(int fila, int columna) {
                return false;
            }
        });
        tabla.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getContentPane().add(new JScrollPane(tabla), BorderLayout.CENTER);
        return tabla;
    }

    protected void aviso(String mensaje) {
        JOptionPane.showMessageDialog(this, mensaje);
    }

    /**
     * Selects in lista exactly the roles held in roles.
     */
    protected static void seleccionar(JList<Rol> lista, List<Rol> roles) {
        // Matching uses Rol.equals, which compares ids, so roles loaded in separate calls still
        // select the right rows.
        lista.clearSelection();
        for (int i = 0; i < lista.getModel().getSize(); i++) {
            if (roles.contains(lista.getModel().getElementAt(i))) {
                lista.addSelectionInterval(i, i);
            }
        }
    }

    @Override
    public void inicio(Llamador padre) {
        // padre must be set before cargar, which reaches the session through it; if cargar fails,
        // the error is shown and the frame still appears.
        this.padre = padre;
        hacer(this::cargar);
        setVisible(true);
    }

    @Override
    public void rellama() {
        setVisible(true);
    }

    @Override
    public void fin() {
        // Only tells the caller; hiding or disposing the frame is left to it.
        padre.remover(this);
    }

    @Override
    public boolean puedosalir() {
        return true;
    }
}

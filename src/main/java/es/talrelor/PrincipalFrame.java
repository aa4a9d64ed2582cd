/*
 * Main application window that turns the session's menu tree into a Swing menu bar and runs the
 * chosen entries, hosting the programs they open as tabs in a scrolling tabbed pane. inicio must
 * be called first: it stores the caller whose session supplies the menu, title and icon, then
 * builds the bar by recursing through crear and colocaitem. Choosing an item goes through
 * procesaritem to ejecutar, which hands the node to the inner MiContenedor. Tab access, the map of
 * running children, permission checks and removal are delegated to it too. Closing the window runs
 * fin, which leaves only if every running child allows it.
 */
package es.talrelor;

import es.talrelor.menu.MenuNodo;
import es.talrelor.menu.MenuNodoJMenu;
import es.talrelor.menu.MenuNodoJMenuItem;
import es.talrelor.menu.MenuPro;
import es.talrelor.menu.MenuRaiz;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.WindowEvent;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

/**
 * Acts both as a program launched by a caller and as a container launching children, with most of
 * the container work delegated to auxiliar.
 */
public class PrincipalFrame extends javax.swing.JFrame implements
        Llamado,
        Contenible {

    private ImageIcon imageIcon1;
    private JMenuBar jMenuBar1;
    private JTabbedPane pestanyas;

    public PrincipalFrame() {
        initComponents();
        this.setExtendedState(Frame.MAXIMIZED_BOTH);
        // auxiliar is created only after the components, so the delegating methods must not be
        // reached from initComponents.
        auxiliar = new MiContenedor(this);
    }

    /**
     * Centres the frame on screen, first clamping its size to the screen so the offsets never go
     * negative; a 1024x800 frame on a 1920x1080 screen lands at (448, 140). The clamped size only
     * feeds the offsets, the frame itself is not resized.
     */
    private void centrar() {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        imageIcon1 = new javax.swing.ImageIcon();
        pestanyas = new javax.swing.JTabbedPane();
        jMenuBar1 = new javax.swing.JMenuBar();

        // Closing does nothing by itself; the listener below sends it to fin, so the frame only
        // goes away when puedosalir agrees.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setLocationByPlatform(true);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        pestanyas.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
        pestanyas.setPreferredSize(new java.awt.Dimension(1024, 800));

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The tabs prefer 825x624 inside the container gaps and may grow without limit; the
        // constructor then maximises the frame anyway.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(pestanyas, GroupLayout.DEFAULT_SIZE, 825, Short.MAX_VALUE).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(pestanyas, GroupLayout.DEFAULT_SIZE, 624, Short.MAX_VALUE).addContainerGap()));
        pack();
    }//GEN-END:initComponents

    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        fin();
    }//GEN-LAST:event_formWindowClosing

    /**
     * Access to all visible data on the menu
     *
     * @return
     */
    public MenuPro getDatos() {
        return datos;
    }
    /**
     * Structured data contained in the menu and associated permission
     */
    private MenuPro datos;
    public static final String PROP_DATOS = "datos";

    /**
     * Sets the menu data
     *
     * @param Datos
     */
    public void setDatos(MenuPro Datos) {
        MenuPro oldDatos = datos;
        datos = Datos;
        // Notifies property listeners of the datos change under PROP_DATOS.
        firePropertyChange(PROP_DATOS, oldDatos, Datos);
    }

    public void refresh() {
        // Passing null as the old value makes the event fire even when datos is the same object,
        // which a change between equal values would suppress.
        firePropertyChange(PROP_DATOS, null, datos);
    }

    /**
     * Swing components generation and visibility management
     *
     * @param este
     */
    private JMenuItem crear(MenuNodo este) {
        JMenuItem ret;
        if (este.getHijos().size() > 0) {//crear un submenú
            MenuNodoJMenu jMenu = new MenuNodoJMenu();
            jMenu.setDatos(este);
            for (int i = 0; i < este.getHijos().size(); i++) {
                if (este.getHijos().get(i).getVisibleSwing()) {
                    jMenu.add(crear(este.getHijos().get(i)));
                }
            }
            ret = jMenu;
        } else {//crear un item de menú
            MenuNodoJMenuItem jMenuItem = new MenuNodoJMenuItem();
            jMenuItem.setDatos(este);
            colocaitem(jMenuItem, este);
            ret = jMenuItem;
        }
        if (este.isEjecutaralentrar()) {
            try {
                ejecutar(este);
                // Recorded so inicio can minimise the frame once it is shown.
                ejecutadoinicial = true;
            } catch (Throwable ex) {
                Logger.getLogger(PrincipalFrame.class.getName()).log(Level.SEVERE, null, ex);
                this.error(new Exception(ex));
            }
        }
        return ret;
    }

    /**
     * Organize each item and set the shortcut
     *
     * @param item
     * @param este
     */
    private void colocaitem(MenuNodoJMenuItem item, MenuNodo este) {
        item.setDatos(este);
        // A key code of 0 means no shortcut; otherwise the node's key plus Alt triggers the item
        // on key press.
        if (este.getTecla() != 0) {
            item.setAccelerator(KeyStroke.getKeyStroke(este.getTecla(),
                    InputEvent.ALT_MASK,
                    false));
        }
        item.addActionListener(
                new java.awt.event.ActionListener() {

                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        procesaritem(e);
                    }
                });
    }

    /**
     * Capture the selection of the option started
     *
     * @param e
     */
    private void procesaritem(ActionEvent e) {
        // The cast holds because this listener is only attached, in colocaitem, to
        // MenuNodoJMenuItem instances.
        MenuNodoJMenuItem item = (MenuNodoJMenuItem) e.getSource();
        MenuNodo mitem = item.getDatos();
        // The command salir, ignoring surrounding spaces, closes through fin instead of being
        // executed.
        if (mitem.getComando().trim().equals("salir")) {
            fin();
        } else {
            try {
                ejecutar(mitem);
            } catch (Throwable ex) {
                Logger.getLogger(PrincipalFrame.class.getName()).log(Level.SEVERE, null, ex);
                this.error(new Exception(ex));
            }
        }
    }

    /**
     * finish this process: verify if it is run, and that revert to the parent,
     * deleting itself of him.
     */
    @Override
    public void fin() {
        // Hands itself to the caller for removal only when every running child allows it;
        // otherwise the window stays open.
        if (this.puedosalir()) {
            padre.remover(this);
        }
    }
    /**
     * Application to caller method
     *
     */
    private Llamador padre;
    private boolean ejecutadoinicial = false;

    /**
     * This method start the internal data and components
     *
     * @param padre Who returns all the data and managed
     */
    @Override
    public void inicio(Llamador padre) {
        try {
            // padre must be stored first: the session read next, and the session and errors of
            // MiContenedor, all go through it.
            this.padre = padre;
            ProgramasPro progs = (ProgramasPro) padre.getSesion();
            this.setDatos(progs.getMenu());
            this.setTitle(progs.getTitulo());
            this.setIconImage(new ImageIcon(getDatos().getIcon()).getImage());
            // Only roots whose node is visible get a top-level menu, built in list order.
            for (int i = 0; i < getDatos().getMenuRaices().size(); i++) {
                MenuRaiz apl = getDatos().getMenuRaices().get(i);
                MenuNodo este = apl.getMenu();
                if (este.getVisibleSwing()) {
                    jMenuBar1.add(crear(este));
                }
            }
            this.setVisible(true);
            // If some node already ran on entry, the frame is minimised right after being shown.
            if (ejecutadoinicial) {
                this.setState(Frame.ICONIFIED);
            }
        } catch (Exception ex) {
            // Failures while building are logged and shown in the error dialog; the menu bar may
            // be left with only the menus added so far.
            Logger.getLogger(PrincipalFrame.class.getName()).log(Level.SEVERE, null, ex);
            this.error(ex);
        }
    }

    /**
     * Sends the control again to this window, coming from a later
     *
     */
    @Override
    public void rellama() {
        this.setVisible(true);
    }

    /**
     * Detects the possibility of closing. Checks the running children
     *
     * @return
     */
    @Override
    public boolean puedosalir() {
        // Asks each running child in turn and stops at the first refusal; with no running children
        // the answer is true.
        boolean ret = true;
        for (Llamado uno : getEnejecucion().values()) {
            ret = uno.puedosalir();
            if (!ret) {
                break;
            }
        }
        return ret;
    }
    /**
     * Auxiliary container to assist in simulating multiple inheritance needed
     * for this program
     */
    private Contenedor auxiliar;

    /**
     * Run the rules of the menu entries
     *
     * @param mitem
     */
    @Override
    public void ejecutar(MenuNodo mitem) throws Throwable {
        Cursor antes = this.getCursor();
        // The previous cursor is restored in finally, so it comes back even when execution throws.
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        try {
            auxiliar.ejecutar(mitem);
        } finally {
            this.setCursor(antes);
        }
    }

    /**
     * Remove a finished Llamado
     *
     * @param hijo
     */
    @Override
    public void remover(Llamado hijo) {
        auxiliar.remover(hijo);
    }

    /**
     * Implements the method to access the main container of the panel
     *
     * @return
     */
    @Override
    public JTabbedPane getTabPanel() {
        return auxiliar.getTabPanel();
    }

    @Override
    public Map<String, Llamado> getEnejecucion() {
        return auxiliar.getEnejecucion();
    }

    /**
     * Supplies Contenedor with this frame's tab pane and session, and reports errors to padre
     * rather than to this frame's own dialog; its session and error methods need inicio to have
     * set padre.
     */
    private class MiContenedor extends Contenedor {

        private PrincipalFrame este;

        public MiContenedor(PrincipalFrame este) {
            this.este = este;
        }

        @Override
        public JTabbedPane getTabPanel() {
            return PrincipalFrame.this.pestanyas;
        }

        @Override
        public ProgramasPro getSesion() {
            return (ProgramasPro) PrincipalFrame.this.padre.getSesion();
        }

        @Override
        public void error(Exception ex) {
            PrincipalFrame.this.padre.error(ex);

        }

        @Override
        protected PrincipalFrame getPrincipalFrame() {
            return este;
        }
    }

    @Override
    public ProgramasPro getSesion() {
        return (ProgramasPro) auxiliar.getSesion();
    }

    @Override
    public void error(Exception ex) {
        // Shows the exception in an ErroresDialogo owned by this frame and titled with the frame's
        // title.
        new ErroresDialogo(this, getTitle(), true, ex).sevea();
    }

    @Override
    public boolean sepermite(MenuNodo mitem) throws Exception {
        return auxiliar.sepermite(mitem);
    }
}

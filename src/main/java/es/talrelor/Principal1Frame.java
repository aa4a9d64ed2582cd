/*
 * Serves as the main application window and hosts every option the menu opens. inicio takes its
 * session from the Llamador as both Modulable and Programable, sets the title and icon, and builds
 * the menu bar recursively through crear. A chosen menu item goes to procesaritem and then to
 * ejecutar, which shows a wait cursor and delegates to the inner MiContenedor. MiContenedor keeps
 * the registry of running children, shows them in the pestanyas tabs, and forwards the session and
 * errors to padre. Because of that, inicio or inicioNoVisible must run before any menu action,
 * getSesion or fin is used. fin removes the window from its Llamador only when every running child
 * agrees through puedosalir.
 */
package es.talrelor;

import es.talrelor.menu.MenuNodo;
import es.talrelor.menu.MenuNodoJMenu;
import es.talrelor.menu.MenuNodoJMenuItem;
import es.talrelor.menu.MenuRaiz;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

public class Principal1Frame extends javax.swing.JFrame implements Llamado, Contenible {

    /**
     * Set only by inicio and inicioNoVisible. The session lookup, MiContenedor's error forwarding
     * and fin all read it.
     */
    private Llamador padre;
    /**
     * Children opened through this object receive it, not the frame, as their Llamador, so their
     * remover calls reach it directly.
     */
    private Contenedor auxiliar;

    /**
     * Creates new form Principal1Frame
     */
    public Principal1Frame() {
        initComponents();
        this.setExtendedState(JFrame.MAXIMIZED_BOTH);
        auxiliar = new MiContenedor(this);
    }

// <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        imageIcon1 = new javax.swing.ImageIcon();
        pestanyas = new javax.swing.JTabbedPane();
        jMenuBar1 = new javax.swing.JMenuBar();

        // The close button does nothing by itself; the listener below sends it to fin, so running
        // children can refuse to close.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Empresa Ejemplo S.A.");
        // A default icon, which inicio replaces when the program's own icon resource is found.
        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/es/talrelor/resources/Alfa0.jpg")).getImage());
        setLocationByPlatform(true);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Many open options stay on one scrollable row of tabs.
        pestanyas.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
        pestanyas.setPreferredSize(new java.awt.Dimension(800, 600));
        getContentPane().add(pestanyas, java.awt.BorderLayout.CENTER);

        jMenuBar1.setMaximumSize(new java.awt.Dimension(32767, 32767));
        jMenuBar1.setMinimumSize(new java.awt.Dimension(500, 20));
        jMenuBar1.setPreferredSize(new java.awt.Dimension(700, 20));
        setJMenuBar(jMenuBar1);

        pack();
    }// </editor-fold>                        

    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        fin();
    }
    // Variables declaration - do not modify                     
    private javax.swing.ImageIcon imageIcon1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JTabbedPane pestanyas;
    // End of variables declaration                   
    /**
     * Holds value of property datos.
     */
    private Modulable datos;

    /**
     * Getter for property datos.
     *
     * @return Value of property datos.
     */
    public Modulable getDatos() {
        return this.datos;
    }

    /**
     * Setter for property datos.
     *
     * @param datos New value of property datos.
     */
    public void setDatos(Modulable datos) {
        Modulable oldDatos = this.datos;
        this.datos = datos;
        // No event is fired when the old and new values are the same object.
        firePropertyChange(PROP_DATOS, oldDatos, datos);
    }

    /**
     * Name of property datos.
     */
    public static final String PROP_DATOS = "datos";

    /**
     * Accessor for the propertyChange firing.
     */
    public void refresh() {
        // Passing null as the old value makes the event fire whenever datos is not null, even
        // though datos itself did not change.
        firePropertyChange(PROP_DATOS, null, datos);
    }

    /**
     * A node that has children becomes a MenuNodoJMenu filled with its visible children, built
     * recursively. A leaf becomes an item with an accelerator and a listener.
     */
    private JMenuItem crear(MenuNodo este) {
        JMenuItem ret;
        
        if (este.getHijos().size() > 0) {
            MenuNodoJMenu jMenu = new MenuNodoJMenu();
            jMenu.setDatos(este);
            for (int i = 0; i < este.getHijos().size(); i++) {
                // A hidden child is skipped together with its whole subtree, including any
                // execute-on-entry flags inside it.
                if (este.getHijos().get(i).getVisibleSwing()) {
                    jMenu.add(crear(este.getHijos().get(i)));
                }
            }
            ret = jMenu;
        } else {
            MenuNodoJMenuItem jMenuItem = new MenuNodoJMenuItem();
            jMenuItem.setDatos(este);
            colocaitem(jMenuItem, este);
            ret = jMenuItem;
        }
        // Runs while the menu is being built, for branches as well as leaves. A failure is logged
        // and shown, and the rest of the menu is still built.
        if(este.isEjecutaralentrar()) {
           try {
               ejecutar(este);
           } catch (Throwable ex) {
               Logger.getLogger(Principal1Frame.class.getName()).log(Level.SEVERE, null, ex);
               error(new Exception(ex));
           }
        }
        return ret;
    }

    private void colocaitem(MenuNodoJMenuItem item, MenuNodo este) {
        item.setDatos(este);
        // A key code of 0 leaves the item without a shortcut; for example, KeyEvent.VK_A would
        // give Alt+A.
        if (este.getTecla().intValue() != 0) {
            item.setAccelerator(KeyStroke.getKeyStroke(este.getTecla().intValue(), ActionEvent.ALT_MASK, false));
        }
        item.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                procesaritem(e);
            }
        });

    }

    private void procesaritem(java.awt.event.ActionEvent e) {
        // colocaitem registers this listener only on MenuNodoJMenuItem objects, so the source is
        // always one of those.
        MenuNodoJMenuItem item = (MenuNodoJMenuItem) e.getSource();
        MenuNodo mitem = item.getDatos();
        // The "salir" command, after trimming, closes through fin instead of loading a class.
        if (mitem.getComando().trim().equals("salir")) {
            fin();
        } else {
            try {
                ejecutar(mitem);
           } catch (Throwable ex) {
               Logger.getLogger(Principal1Frame.class.getName()).log(Level.SEVERE, null, ex);
               error(new Exception(ex));
           }
        }
    }

    @Override
    public void fin() {
        // If any child refuses, nothing happens and the window stays open.
        if (puedosalir()) {
            padre.remover(this);
        }
    }

    @Override
    public void inicio(Llamador padre) {
        try {
            this.padre = padre;
            Modulable progs = (Modulable) padre.getSesion();
            setDatos(progs);
            Programable programa = (Programable) progs;
            setTitle(programa.getTitulo());
            URL resource = getClass().getResource(programa.getIconStr());
            // If the icon resource is missing, the default icon from initComponents is kept.
            if (resource != null) {
                setIconImage(new javax.swing.ImageIcon(resource).getImage());
            }
            for (int i = 0; i < getDatos().getDefMenu().size(); i++) {
                MenuRaiz apl = getDatos().getDefMenu().get(i);
                MenuNodo este = apl.getMenu();
                if (este.getVisibleSwing()) {
                    jMenuBar1.add(crear(este));
                }
            }
            // The window is shown only after the whole menu bar has been built.
            this.setVisible(true);
        } catch (Exception ex) {
            Logger.getLogger(Principal1Frame.class.getName()).log(Level.SEVERE, null, ex);
            error(ex);
        }

    }

    /**
     * Same setup as inicio, but the window stays hidden; rellama can show it later.
     */
    public void inicioNoVisible(Llamador padre) {
        try {
            this.padre = padre;
            Modulable progs = (Modulable) padre.getSesion();
            setDatos(progs);
            Programable programa = (Programable) progs;
            setTitle(programa.getTitulo());
            URL resource = getClass().getResource(programa.getIconStr());
            if (resource != null) {
                setIconImage(new javax.swing.ImageIcon(resource).getImage());
            }
            for (int i = 0; i < getDatos().getDefMenu().size(); i++) {
                MenuRaiz apl = getDatos().getDefMenu().get(i);
                MenuNodo este = apl.getMenu();
                if (este.getVisibleSwing()) {
                    jMenuBar1.add(crear(este));
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(Principal1Frame.class.getName()).log(Level.SEVERE, null, ex);
            error(ex);
        }

    }

    @Override
    public void rellama() {
        this.setVisible(true);
    }

    @Override
    public boolean puedosalir() {
        boolean ret = true;
        // Stops at the first child that refuses. With no running children, the result is true.
        for (Llamado uno : getEnejecucion().values()) {
            ret = uno.puedosalir();
            if (!ret) {
                break;
            }
        }

        return ret;
    }


    /**
     * Adapts Contenedor to this frame: the tab panel is pestanyas, and the session and errors go
     * to padre. The frame's own error, by contrast, opens a dialog.
     */
    private class MiContenedor extends Contenedor {

        private Principal1Frame este;

        public MiContenedor(Principal1Frame este) {
            this.este = este;
        }

        @Override
        public JTabbedPane getTabPanel() {
            return pestanyas;
        }

        @Override
        public Modulable getSesion() {
            return (Modulable) padre.getSesion();
        }

        @Override
        public void error(Exception ex) {
            padre.error(ex);
        }

        @Override
        protected Principal1Frame getPrincipalFrame() {
            return este;
        }
    }

    @Override
    public void ejecutar(MenuNodo mitem) throws Throwable {
        Cursor antes = this.getCursor();
        // The cursor saved here is restored in the finally block even when opening the option
        // fails.
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        try {
            auxiliar.ejecutar(mitem);
            ProgramasPro sesion = (ProgramasPro) getSesion();
            // Once a user is logged in, the title becomes the session title, a dash and the login
            // id, for example "Title - id".
            if (sesion.getUsuarioLogin().isLoginado()) {
                this.setTitle(sesion.getTitulo() + " - " + sesion.getUsuarioLogin().getLogin().getId());
            }
        } finally {
            this.setCursor(antes);
        }
    }

    @Override
    public void remover(Llamado hijo) {
        auxiliar.remover(hijo);
    }

    @Override
    public JTabbedPane getTabPanel() {
        return auxiliar.getTabPanel();
    }

    @Override
    public Map<String, Llamado> getEnejecucion() {
        return auxiliar.getEnejecucion();
    }

    @Override
    public Programable getSesion() {
        return (Programable) auxiliar.getSesion();
    }

    @Override
    public void error(Exception ex) {
        // The dialog is modal and uses the frame's current title.
        new ErroresDialogo(this, this.getTitle(), true, ex).sevea();
    }

    @Override
    public boolean sepermite(MenuNodo mitem) throws Exception {
        return auxiliar.sepermite(mitem);
    }

}

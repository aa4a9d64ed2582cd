/*
 * inicio stores the caller and shows the dialog. aceptar asks the session's UsuarioLogin to check
 * the fields and calls fin on success. Each way out, whether the close box, Cancelar or a good
 * login, goes through fin, which tells the caller and disposes the dialog.
 */
package es.talrelor.menu;

import es.talrelor.Llamado;
import es.talrelor.Llamador;
import es.talrelor.ProgramasPro;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Modal login: user id and password checked against the stored users. A refused login says so and
 * the dialog stays; a good one logs the session in and closes it.
 */
public class UsuarioLoginDialog extends JDialog implements Llamado {

    private Llamador padre;
    private final JTextField id = new JTextField(12);
    private final JPasswordField clave = new JPasswordField(12);

    public UsuarioLoginDialog() {
        setModal(true);
        // Closing the window is routed to fin, so the caller always hears of it.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                fin();
            }
        });
        // Two columns with as many rows as needed and gaps of 4 pixels.
        JPanel campos = new JPanel(new GridLayout(0, 2, 4, 4));
        campos.add(new JLabel("Usuario"));
        campos.add(id);
        campos.add(new JLabel("Clave"));
        campos.add(clave);
        JButton aceptar = new JButton("Aceptar");
        aceptar.addActionListener(evt -> aceptar());
        JButton cancelar = new JButton("Cancelar");
        cancelar.addActionListener(evt -> fin());
        JPanel botones = new JPanel();
        botones.add(aceptar);
        botones.add(cancelar);
        getContentPane().add(campos, BorderLayout.CENTER);
        getContentPane().add(botones, BorderLayout.SOUTH);
        // Enter in either field presses Aceptar.
        getRootPane().setDefaultButton(aceptar);
        // Sized here, so the centering in inicio uses the real size.
        pack();
    }

    private void aceptar() {
        try {
            // The id is trimmed and the password taken as typed. A failure in the session or
            // storage goes to the caller's error, and the dialog stays open.
            if (((ProgramasPro) padre.getSesion()).getUsuarioLogin().login(id.getText().trim(), new String(clave.getPassword()))) {
                fin();
            } else {
                JOptionPane.showMessageDialog(this, "Usuario o clave incorrectos");
            }
        } catch (Exception ex) {
            padre.error(ex);
        }
    }

    /**
     * Blocks until the dialog closes.
     */
    @Override
    public void inicio(Llamador padre) {
        // Set before setVisible, because the modal call returns only when the dialog closes, and
        // aceptar needs padre in the meantime.
        this.padre = padre;
        setLocationRelativeTo(null);
        setVisible(true);
    }

    @Override
    public void rellama() {
        setVisible(true);
    }

    @Override
    public void fin() {
        padre.remover(this);
        // dispose ends the modal setVisible in inicio, which returns control to whoever started
        // the dialog.
        dispose();
    }

    @Override
    public boolean puedosalir() {
        return true;
    }
}

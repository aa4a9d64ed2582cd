/*
 * Form panel that edits a Cabeceras object: a date field, two checkboxes and a free text area are
 * bound read-write through Beans Binding to properties of the panel's datos. The bindings are
 * created and bound once in the constructor with this panel as source, so they follow whatever
 * object setDatos installs by way of the datos property change it fires; assigning the field
 * directly would bypass them. Edits made in the components are written back into the current
 * Cabeceras.
 */
package es.talrelor.componentes;

import es.talrelor.util.Cabeceras;

import java.text.SimpleDateFormat;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * Edits the header data used in the listings
 */
public class CabecerasPanel extends JPanel {

    private JCheckBox jCheckBox1;
    private JCheckBox jCheckBox2;
    private JFormattedTextField jFormattedTextField1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;
    private BindingGroup bindingGroup;

    /**
     * Creates the panel and initializes its components
     *
     */
    public CabecerasPanel() {
        initComponents();
    }

    private void initComponents() {
        // Every binding is collected in this group so that all of them are bound together at the
        // end.
        bindingGroup = new BindingGroup();

        jLabel1 = new JLabel();
        jFormattedTextField1 = new JFormattedTextField();
        jCheckBox1 = new JCheckBox();
        jCheckBox2 = new JCheckBox();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();

        jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel1.setText("Fecha de emisión");

        // The field shows and parses dates as eight digits, day, month and four-digit year, with
        // no separators; its value is what the binding reads and writes.
        jFormattedTextField1.setFormatterFactory(new DefaultFormatterFactory(new DateFormatter(new SimpleDateFormat("ddMMyyyy"))));
        // The EL path resolves datos.fechacabecera on this panel, so when datos changes the field
        // shows the new object's date.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${datos.fechacabecera}"), jFormattedTextField1, BeanProperty.create("value"));
        bindingGroup.addBinding(binding);

        jCheckBox1.setText("Pautado vertical");
        // The checkbox selection and the pautadovertical property of datos update each other.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${datos.pautadovertical}"), jCheckBox1, BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        jCheckBox2.setText("Pautado Horizontal");
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${datos.pautadohorizontal}"), jCheckBox2, BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        jLabel2.setText("Texto para incluir en la cabecera del listado");

        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        // The area's text and textolistado update each other.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${datos.textolistado}"), jTextArea1, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        jScrollPane1.setViewportView(jTextArea1);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Top row holds a fixed 95-pixel label, a fixed 90-pixel date field and both checkboxes,
        // the second taking spare width; the caption and text area below prefer 449 pixels and
        // stretch.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jCheckBox1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jCheckBox2, GroupLayout.PREFERRED_SIZE, 126, Short.MAX_VALUE))
                .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)).addContainerGap()));
        // The first row is aligned on text baseline; extra height goes to the bottom gap, leaving
        // the text area at its preferred five rows.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jCheckBox1).addComponent(jCheckBox2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Bound last, once all four bindings are in the group and the layout is built.
        bindingGroup.bind();
    }
    /**
     * get all form values and data to print
     *
     * @return
     */
    public Cabeceras getDatos() {
        return datos;
    }

    /**
     * Sets the form values and data to print
     *
     * @param Datos
     */
    public void setDatos(Cabeceras Datos) {
        Cabeceras oldDatos = datos;
        datos = Datos;
        // Firing the datos change is what makes the bindings re-read the four properties from the
        // new object.
        firePropertyChange(PROP_DATOS, oldDatos, Datos);
    }
    /**
     * The Cabeceras object the bindings read from and write into.
     */
    private Cabeceras datos;
    public static final String PROP_DATOS = "datos";
}

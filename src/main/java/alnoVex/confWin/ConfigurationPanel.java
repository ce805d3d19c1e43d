/*
 * Lays out label and editor pairs in a two-column grid, each editor starting from the current
 * value in RCONS or APPCONS, and writes them all back when Apply is pressed. The fields are never
 * refreshed after construction, so they show the values as they were when the panel was built.
 */
package alnoVex.confWin;

import alnoVex.APPCONS;
import alnoVex.GRAFCONS;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import receiver.RCONS;

/**
 * Edits the values that APPCONS writes on exit. Apply stores them; a delay that is not a number
 * changes nothing.
 */
public class ConfigurationPanel extends JPanel {

  /**
   * If RCONS.MODEL is not one of these items, setSelectedItem in the constructor leaves the first
   * item selected.
   */
  private JComboBox<String>
    model = new JComboBox<String>(new String[]{"AOR-SR2000A", "AOR-SR2000"});

  private JTextField
    vDelay = new JTextField("" + RCONS.V_DELAY),
    snDelay = new JTextField("" + APPCONS.SNDELAY),
    swDelay = new JTextField("" + APPCONS.SWDELAY);

  private JCheckBox
    demo = new JCheckBox("", APPCONS.DEMO),
    qStart = new JCheckBox("", APPCONS.QSTART);

  public ConfigurationPanel(){
    // GridLayout(0, 2) fills rows left to right, so the add order below puts each label beside the
    // editor after it, and fixes the component indexes: 3 is the VX delay field and 13 is Apply.
    super(new GridLayout(0, 2));
    model.setSelectedItem(RCONS.MODEL);
    JButton apply = new JButton("Apply");
    apply.addActionListener(e -> apply());
    add(new JLabel(" Receiver model"));
    add(model);
    add(new JLabel(" Delay after VX (ms)"));
    add(vDelay);
    add(new JLabel(" Spectrum delay (ms)"));
    add(snDelay);
    add(new JLabel(" Wide spectrum delay (ms)"));
    add(swDelay);
    add(new JLabel(" Demo mode"));
    add(demo);
    add(new JLabel(" Quick start"));
    add(qStart);
    add(new JLabel());
    add(apply);
  }

  private void
    apply(){
    try {
      // All three numbers are parsed before anything is assigned, so one bad field leaves every
      // setting unchanged, the model and check boxes included. For example, a wide delay of "abc"
      // keeps V_DELAY at its old value even though its field says 300.
      int v = Integer.parseInt(vDelay.getText().trim());
      int sn = Integer.parseInt(snDelay.getText().trim());
      int sw = Integer.parseInt(swDelay.getText().trim());
      RCONS.MODEL = (String)model.getSelectedItem();
      RCONS.V_DELAY = v;
      APPCONS.SNDELAY = sn;
      APPCONS.SWDELAY = sw;
      APPCONS.DEMO = demo.isSelected();
      APPCONS.QSTART = qStart.isSelected();
    } catch (Exception e){
      GRAFCONS.out.println("EXCEPTION:" + e);
    }
  }
}

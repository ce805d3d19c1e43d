/*
 * Shows the receiver's mode as a combo box of RCONS.MODES, whose index is the MD digit, and sends
 * MD when another mode is picked.
 */
package alnoVex.vfoWin;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import receiver.RCONS;
import receiver.Receiver;

/**
 * The active VFO's mode; choosing one sends it to the receiver.
 */
public class VfoBar extends JPanel {

  private Receiver
    re;

  private JComboBox<String>
    mode = new JComboBox<String>(RCONS.MODES);

  public VfoBar(Receiver re){
    this.re = re;
    // show_values runs before the listener is added, so filling the box during construction sends
    // nothing. Later calls from VfoSel do fire the listener, and the index comparison then keeps
    // it from sending MD again.
    show_values();
    mode.addActionListener(e -> {
      if(mode.getSelectedIndex()!=re.get_mode())
        re.command_MD(mode.getSelectedIndex());
    });
    add(new JLabel("Mode"));
    add(mode);
  }

  public void
    show_values(){
    mode.setSelectedIndex(re.get_mode());
  }
}

/*
 * Makes one toggle button per letter in RCONS.VFOS, grouped so that one is pressed. Pressing a
 * button selects that VFO, reads its status back with RX, and refreshes the spectrum points and
 * the frequency and mode panels.
 */
package alnoVex.vfoWin;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import receiver.RCONS;
import receiver.Receiver;

/**
 * A button per VFO, the active one pressed.
 */
public class VfoSel extends JPanel {

  public VfoSel(Receiver re, VfoFreq vfq, VfoBar vfb){
    ButtonGroup bg = new ButtonGroup();
    JToggleButton[] b = new JToggleButton[RCONS.VFOS.length()];
    for(int k=0;k<b.length;k++){
      // The lambda needs an effectively final copy of k.
      int v = k;
      b[k] = new JToggleButton("" + RCONS.VFOS.charAt(k), k==re.get_vfoAct());
      b[k].addActionListener(e -> {
        re.command_VX(v);
        re.command_RX();
        re.updateSprFreqs();
        vfq.show_values();
        vfb.show_values();
        // The pressed button is set to the VFO the receiver reports, so when VX fails the
        // previously active button is pressed again.
        b[re.get_vfoAct()].setSelected(true);
      });
      bg.add(b[k]);
      add(b[k]);
    }
  }
}

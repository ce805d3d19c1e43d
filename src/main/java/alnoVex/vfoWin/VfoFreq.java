/*
 * Shows the receiver's frequency in MHz in a text field. Enter tunes to the typed MHz value and
 * recentres the spectrum points.
 */
package alnoVex.vfoWin;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import receiver.Receiver;

/**
 * The active VFO's frequency in MHz. Enter with a new number tunes the receiver.
 */
public class VfoFreq extends JPanel {

  private Receiver
    re;

  private JTextField
    freq = new JTextField(10);

  public VfoFreq(Receiver re){
    this.re = re;
    freq.setFont(new Font(Font.MONOSPACED, Font.BOLD, 22));
    freq.addActionListener(e -> tune());
    add(freq);
    add(new JLabel("MHz"));
    show_values();
  }

  // a field that is not a number is refused and the receiver's frequency shown again
  private void
    tune(){
    try {
      // MHz to Hz with rounding: 145.1 becomes 145100000. A failed command leaves freq unchanged.
      re.command_RF(Math.round(Double.parseDouble(freq.getText().trim()) * 1e6));
      re.updateSprFreqs();
    } catch (NumberFormatException e){
      System.out.println("EXCEPTION:" + e);
    }
    // Runs after both success and refusal, so "14x" is replaced by the receiver's current
    // frequency, such as 145.1.
    show_values();
  }

  public void
    show_values(){
    freq.setText("" + re.get_freq() / 1e6);
  }
}

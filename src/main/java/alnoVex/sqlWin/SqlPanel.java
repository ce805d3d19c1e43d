/*
 * One slider from 0 to LEVEL_MAX serves both squelch and volume, chosen by the volume flag. A
 * command is sent only once the slider is released, not for every value it passes while dragged.
 */
package alnoVex.sqlWin;

import javax.swing.JPanel;
import javax.swing.JSlider;

import receiver.RCONS;
import receiver.Receiver;

/**
 * A slider over the squelch, which starts at the receiver's value; moving it sends SQ.
 */
public class SqlPanel extends JPanel {

  public SqlPanel(Receiver re){
    this(re, false);
  }

  // the volume panel is the same slider sending VL
  protected SqlPanel(Receiver re, boolean volume){
    JSlider js = new JSlider(0, RCONS.LEVEL_MAX, volume ? re.get_vol() : re.get_sql());
    // 999/3 = 333, so labels fall at 0, 333, 666 and 999.
    js.setMajorTickSpacing(RCONS.LEVEL_MAX / 3);
    js.setPaintLabels(true);
    js.addChangeListener(e -> {
      if(!js.getValueIsAdjusting()){
        if(volume)
          re.command_VL(js.getValue());
        else
          re.command_SQ(js.getValue());
      }
    });
    add(js);
  }
}

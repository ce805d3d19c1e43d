/*
 * Reuses SqlPanel's slider with the volume flag set, so it starts from get_vol and sends
 * command_VL.
 */
package alnoVex.sqlWin;

import receiver.Receiver;

/**
 * A slider over the volume, which starts at the receiver's value; moving it sends VL.
 */
public class VolPanel extends SqlPanel {

  public VolPanel(Receiver re){
    super(re, true);
  }
}

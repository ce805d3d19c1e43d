/*
 * Hands a window's closing event to the FrameReceiver it was built with, by calling its appClosing
 * method.
 */
package alnoVex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the main window asks to exit.
 */
public class ConfirmClose extends WindowAdapter {

  private FrameReceiver
    fr;

  public ConfirmClose(FrameReceiver fr){
    this.fr = fr;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    fr.appClosing();
  }
}

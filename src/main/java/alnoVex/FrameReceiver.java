/*
 * Serves as the entry point that loads all configuration, builds the main window and manages the
 * lifetime of the receiver connection. The constructor reads FILECONS first, because its paths
 * locate the application, language, communication and window settings. It then creates the
 * desktop, menu bar and close listener. FrameReceiver_go opens the receiver and completes the
 * desktop. frameReceiver_stop saves layout and settings before exiting.
 */
package alnoVex;

import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import receiver.RCONS;
import receiver.Receiver;

import receiverCom.COMMCONS;

public class FrameReceiver  {

  DesktopRec
      dr;

  private Receiver
      re = null;

  private MenuBarRec
      jm;

  private ConfirmClose
      cc;

  private JFrame
      jf;

  public FrameReceiver() {

    FILECONS.read_values(FILECONS.FILE_FILENAME);

    APPCONS.read_values(FILECONS.APP_FILENAME);

    SC.read_values(FILECONS.LANG_FILENAME);

    COMMCONS.read_values(FILECONS.COMM_FILENAME);

    GRAFCONS.read_values(FILECONS.WIN_FILENAME);

    dr = new DesktopRec(this);

    // The title relies on SC and RCONS.MODEL having been loaded by the reads above.
    jf = new JFrame(SC.Desktop_control + RCONS.MODEL + SC.receiver);
    jf.setBounds(
        GRAFCONS.DESK_INI[0], GRAFCONS.DESK_INI[1],
        GRAFCONS.DESK_INI[2], GRAFCONS.DESK_INI[3]);
    jf.setContentPane(dr);

    jm = new MenuBarRec(dr);
    jf.setJMenuBar(jm);

    GRAFCONS.out.println(SC.APPLICATION_RUNNING);

    cc = new ConfirmClose(this);
    jf.addWindowListener(cc);
    // Swing does nothing on close, so closing is handled only by the ConfirmClose listener.
    jf.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

    jf.setVisible(true);

    if (APPCONS.QSTART)
      FrameReceiver_go();
  }

  public void FrameReceiver_go() {
    re = new Receiver();
    // In demo mode or with the AOR-SR2000 model, the state is forced to 0 both before and after
    // OMXX, so a state of -1 cannot stop startup.
    boolean demoOR2000 =
        APPCONS.DEMO || RCONS.MODEL.equals("AOR-SR2000");
    if (demoOR2000) {
      re.set_state(0);
    }
    if (re.get_state() != -1) {
      re.command_OMXX(0);
      if (demoOR2000) {
        re.set_state(0);
      }
    }
    else {
      GRAFCONS.out.println(SC.RECEIVER_NOT_CONNECTED);
    }
    // Only a state other than -1 goes on to RX, spectrum frequency setup, the desktop's second
    // phase and the menu's second phase.
    if (re.get_state() != -1) {
      re.command_RX();
      re.updateSprFreqs();
      dr.DesktopRec_go(re);
      jm.second_phase();
      GRAFCONS.out.println(SC.RECEIVER_OK);
    }
    else
      GRAFCONS.out.println(SC.RECEIVER_NOT_CONNECTED);
  }

  public void frameReceiver_stop() {
    // Settings are saved only if a receiver was created, but the process exits in either case.
    // allData must run before GRAFCONS.write_values so that the saved layout is current.
    if (re != null) {
        // copy all panels data (if needed)
        dr.allData();
        // write values file
        GRAFCONS.write_values(FILECONS.WIN_FILENAME);
        // write values file
        APPCONS.write_values(FILECONS.APP_FILENAME);
        // close all childs
        dr.switch_off();
        // close connection
        re.command_EX();
        try {
          re.get_commChannel().close();
        } catch (Exception e) {
          System.out.println(e);
        }
      }
    System.exit(0);
  }

  public void appClosing() {
    int r = JOptionPane.showConfirmDialog(null,
        SC.Close_window_and_exit,
        SC.Confirm,
        JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
    if (r == JOptionPane.YES_OPTION) {
      frameReceiver_stop();
    }
  }

  public ConfirmClose get_Confirm_Close() {
   return cc;
  }

  public Rectangle getBounds() {
    return jf.getBounds();
  }

  public static void
      main(String[] args) {
    new FrameReceiver();
  }
}

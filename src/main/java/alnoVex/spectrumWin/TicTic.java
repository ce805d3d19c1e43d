/*
 * A daemon thread, so it never keeps the JVM alive, that loops forever and sends SD only while the
 * spectrum frame is showing. Each round picks its delay from the current span: spans of at least
 * SPANS[SPAN_WIDE], 2000 kHz, wait SWDELAY. Commands from here and from the window thread are
 * serialized by CommChannel.send, which is synchronized.
 */
package alnoVex.spectrumWin;

import alnoVex.APPCONS;

import javax.swing.JInternalFrame;

import receiver.RCONS;
import receiver.Receiver;

/**
 * Refreshes the spectrum: while its frame is showing it asks the receiver for the levels and
 * repaints, then waits SWDELAY ms for a wide span and SNDELAY ms otherwise.
 */
public class TicTic extends Thread {

  private SpectrumSplitOption
    sso;

  private JInternalFrame
    jf;

  private Receiver
    re;

  public TicTic(SpectrumSplitOption sso, JInternalFrame jf, Receiver re){
    this.sso = sso;
    this.jf = jf;
    this.re = re;
    setDaemon(true);
  }

  @Override
  public void run(){
    while(true){
      if(jf.isShowing()){
        re.command_SD();
        sso.repaint();
      }
      try {
        Thread.sleep(re.get_span()>=RCONS.SPANS[RCONS.SPAN_WIDE] ?
          APPCONS.SWDELAY : APPCONS.SNDELAY);
      } catch (Exception e){
        System.out.println("EXCEPTION:" + e);
      }
    }
  }
}

/*
 * Opens the port named in COMMCONS when constructed, with 8 data bits, one stop bit and no parity,
 * and throws if the port does not open. send writes a command and collects the answer byte by byte
 * up to the line feed.
 */
package receiverCom;

import com.fazecast.jSerialComm.SerialPort;

/**
 * The serial line to the receiver: a command goes out ending with CR and its answer is one line
 * ending with CR LF.
 */
public class CommChannel {

  private SerialPort
    sp;

  public CommChannel() throws Exception {
    sp = SerialPort.getCommPort(COMMCONS.PORT);
    sp.setComPortParameters(COMMCONS.BAUD, 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);
    // Semi-blocking reads return as soon as one byte arrives, or after TIMEOUT ms with nothing.
    sp.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, COMMCONS.TIMEOUT, 0);
    if(!sp.openPort())
      throw new Exception("port " + COMMCONS.PORT + " does not open");
  }

  /**
   * Shared by the window thread and the spectrum thread, so one command and its answer go
   * together. No answer line within TIMEOUT throws.
   */
  public synchronized String
    send(String command) throws Exception {
    // b is reused below as the one-byte read buffer; only b[0] is read.
    byte[] b = (command + "\r").getBytes();
    sp.writeBytes(b, b.length);
    StringBuilder sb = new StringBuilder();
    // The deadline covers the whole answer, not each byte, so a line that never ends still fails
    // after TIMEOUT ms.
    long end = System.currentTimeMillis() + COMMCONS.TIMEOUT;
    while(true){
      if(sp.readBytes(b, 1)<1 || System.currentTimeMillis()>end)
        throw new Exception("no answer to " + command);
      // The CR before the LF was appended and is removed by trim, along with any surrounding
      // spaces.
      if(b[0]=='\n')
        return sb.toString().trim();
      sb.append((char)b[0]);
    }
  }

  public void
    close(){
    sp.closePort();
  }
}

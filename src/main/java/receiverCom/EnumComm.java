/*
 * Lists the system path of every serial port jSerialComm finds, in its order, or gives an empty
 * array when there are none.
 */
package receiverCom;

import com.fazecast.jSerialComm.SerialPort;

public class EnumComm {

  /**
   * The names of the machine's ports, as jSerialComm lists them.
   */
  public static String[]
    enumerateSerialParallelPorts(){
    SerialPort[] sp = SerialPort.getCommPorts();
    String[] p = new String[sp.length];
    for(int k=0;k<sp.length;k++)
      p[k] = sp[k].getSystemPortPath();
    return p;
  }
}

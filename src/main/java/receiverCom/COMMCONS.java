/*
 * Holds the serial port name, speed and answer timeout that CommChannel reads when it opens the
 * port; read_values overwrites them by field name.
 */
package receiverCom;

import alnoVex.GRAFCONS;

/**
 * Serial line settings, read from FILECONS.COMM_FILENAME with the line rules of APPCONS.
 */
public class COMMCONS {

  public static String
    PORT = "/dev/ttyUSB0";

  public static int
    BAUD = 9600;

  // ms to wait for an answer
  public static int
    TIMEOUT = 2000;

  public static void
    read_values(String nf){
    GRAFCONS.read_fields(COMMCONS.class, nf);
  }
}

/*
 * Holds the receiver settings and the fixed tables that the panels and Receiver share.
 */
package receiver;

/**
 * Receiver constants. MODEL and V_DELAY are read and written by APPCONS.
 */
public class RCONS {

  // one of AOR-SR2000A or AOR-SR2000
  public static String
    MODEL = "AOR-SR2000A";

  // ms to wait after a VX command
  public static int
    V_DELAY = 200;

  public final static String
    VFOS = "ABCDE";

  // the MD digit is the index
  public final static String[]
    MODES = {"FM", "WFM", "AM", "USB", "LSB", "CW"};

  // squelch and volume have three digits on the wire
  public final static int
    LEVEL_MAX = 999;

  // spectrum spans in kHz, the index of the first wide one, and the number of points
  public final static int[]
    SPANS = {100, 200, 500, 1000, 2000, 5000, 10000};

  /**
   * SPAN_WIDE and SPAN_INI index SPANS: wide spans start at 2000 kHz and the first span shown is
   * 1000 kHz. 101 points make 100 steps, for example 10 kHz apart at 1000 kHz.
   */
  public final static int
    SPAN_WIDE = 4,
    SPAN_INI = 3,
    SPR_POINTS = 101;
}

/*
 * Keeps the texts the user sees as public static String fields. read_values overwrites them by
 * name through GRAFCONS.read_fields, so a key in the file must equal the field name exactly, case
 * included.
 */
package alnoVex;

/**
 * Interface strings, in English unless the language file FILECONS.LANG_FILENAME sets them with
 * key=value lines whose key is the field's name.
 */
public class SC {

  public static String
    Desktop_control = "Desktop control of ",
    receiver = " receiver",
    APPLICATION_RUNNING = "Application running.",
    RECEIVER_NOT_CONNECTED = "Receiver not connected!",
    RECEIVER_OK = "Receiver connected.",
    Close_window_and_exit = "Close window and exit?",
    Confirm = "Confirm",
    About = "About";

  public static void
    read_values(String nf){
    GRAFCONS.read_fields(SC.class, nf);
  }
}

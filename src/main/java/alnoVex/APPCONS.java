/*
 * Holds application-wide settings as mutable static fields and stores them in a simple key=value
 * text file. read_values parses the file line by line, skipping blank lines and lines beginning
 * with '#'. Each recognised key is assigned either to a field here or to RCONS.MODEL and
 * RCONS.V_DELAY. write_values writes the same keys, with comment headers, so a later read restores
 * them. Both methods print any exception and return, and fields assigned before the failure keep
 * their new values.
 */
package alnoVex;

import java.io.File;
import java.io.PrintStream;
import java.util.Scanner;

import receiver.RCONS;

public class APPCONS {
  
  public final static String
    NAME_APPLICATION = "SR20cntrl receiver control software",
    VERSION = "vers. 0.6 (jan 2009)",
    AUTHOR = "www.radio-control.example";
  
  public static boolean DEBUG = false;
  
  /**
   * Set from the DEMO key; FrameReceiver treats it like the AOR-SR2000 model, forcing the receiver
   * state to 0 during startup.
   */
  public static boolean DEMO = false;
  
   /**
    * When true, the FrameReceiver constructor connects to the receiver right away instead of
    * waiting for the menu command.
    */
   public static boolean QSTART = false;
  
  // delay for (non wide mode) spectrum frame refresh 
  public static int SNDELAY = 50;
  
  // delay for (wide mode) spectrum frame refresh
  public static int SWDELAY = 100;



  public static void
    read_values(String nf){
    File f = new File(nf);
    // A missing file is ignored, so the defaults above stay in effect.
    if(f.exists()){
      try (Scanner scf = new Scanner(f)) {
        while(scf.hasNextLine()){
          String line = scf.nextLine().trim();
          if(line.length()>0){
            if(line.charAt(0)=='#')
              continue;
            // Only the first '=' splits the line, so everything after it, including further '='
            // characters, becomes the value.
            int pos = line.indexOf('=');
            if(pos!=-1){
              String
                nameConst = line.substring(0, pos).trim(),
                value   = line.substring(pos+1).trim();
              // Unknown keys are ignored, and SWVDELAY is accepted as another name for SWDELAY. A
              // non-numeric delay makes parseInt throw, which abandons the rest of the file.
              // parseBoolean yields true only for "true" in any letter case.
              if(nameConst.equals("RMODEL"))
                RCONS.MODEL      = value.trim();
              else if(nameConst.equals("VDELAY"))
                RCONS.V_DELAY      = Integer.parseInt(value);
              else if(nameConst.equals("SNDELAY"))
                SNDELAY      = Integer.parseInt(value);
              else if(nameConst.equals("SWDELAY") || nameConst.equals("SWVDELAY"))
                SWDELAY      = Integer.parseInt(value);
              else if(nameConst.equals("DEMO"))
                DEMO      = Boolean.parseBoolean(value);
              else if(nameConst.equals("QSTART"))
                QSTART      = Boolean.parseBoolean(value);
            }
          }
        }
      } catch (Exception e){
        System.out.println("EXCEPTION:" + e);
      }
    }
  }
  
  public static void
    write_values(String nf){
    File f = new File(nf);
    // PrintStream creates or truncates the file. The key names written here must match those
    // read_values recognises, or the settings will not round-trip.
    try (PrintStream ps=new PrintStream(f)) {
      ps.println("######################################");
      ps.println("# " + NAME_APPLICATION);
      ps.println("#        " + VERSION);
      ps.println("#           " + AUTHOR);    
      ps.println("######################################");
      ps.println("#        - APPLICATION VALUES -");
      ps.println("######################################");
      ps.println("# Receiver model:");
      ps.println("# One of AOR-SR2000A or AOR-SR2000");
      ps.println("RMODEL=" + RCONS.MODEL);
      ps.println("#");
      ps.println("# Delay after VX command:");
      ps.println("VDELAY=" + RCONS.V_DELAY);
      ps.println("#");
      ps.println("# Minimum refresh delay for spectrum window");
      ps.println("# (NON wide mode span values)");
      ps.println("SNDELAY=" + SNDELAY);
      ps.println("#");
      ps.println("# Minimum refresh delay for spectrum window");
      ps.println("# (wide mode span values)");
      ps.println("SWDELAY=" + SWDELAY);
      ps.println("#");
      ps.println("# Demo mode:");
      ps.println("DEMO=" + DEMO);
      ps.println("#");
      ps.println("# Quick start (direct receiver connection):");
      ps.println("QSTART=" + QSTART);
      ps.println("#");
      ps.println("######################################");
      ps.println("#           " + AUTHOR);
      ps.println("######################################");
    } catch (Exception e){
      System.out.println("EXCEPTION:" + e);
    }
  }  
}

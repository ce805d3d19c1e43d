/*
 * Holds window layouts and menu labels as public static fields, and saves and loads the int-array
 * layouts by reflection. write_values walks every public int[] field and prints it as a
 * NAME=comma-list line. read_values sends the same file back through read_fields, which SC and
 * COMMCONS also call for their own classes. read_fields fills existing arrays in place, so code
 * that kept a reference to an array sees the loaded values.
 */
package alnoVex;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Scanner;

import receiver.RCONS;

/**
 * Window constants. The layout arrays are x, y, width, height and a visible flag; they are read
 * from and written to FILECONS.WIN_FILENAME, a NAME=x,y,w,h,v line each.
 */
public class GRAFCONS {

  public static int[]
    DESK_INI    = {0, 0, 1024, 768, 1},
    CNF_INI     = {0, 0, 300, 230, 1},
    TRA_INI     = {0, 230, 480, 250, 1},
    HLP_INI     = {150, 60, 500, 400, 0},
    VFO_FRQ_INI = {300, 0, 260, 80, 1},
    VFO_OP_INI  = {300, 80, 260, 70, 1},
    VFO_SEL_INI = {300, 150, 260, 80, 1},
    SQL_INI     = {560, 0, 260, 75, 1},
    VOL_INI     = {560, 75, 260, 75, 1},
    SPR_INI     = {480, 230, 530, 470, 1},
    // spectrum: index of the span in RCONS.SPANS and position of the divider
    SPR_OPT     = {RCONS.SPAN_INI, 430};

  /**
   * MenuBarRec pairs MENUS[m] with the m-th SUB_ array, and a label's position sets the action
   * command its item sends, so reordering a list changes the commands.
   */
  public final static String[]
    MENUS = {"Application", "Configuration", "VFO", "Spectrum", "Squelch and volume", "Tools",
      "Help"},
    SUB_APP = {"Connect", "Exit"},
    SUB_CONF = {"Configuration"},
    SUB_VFO = {"Frequency", "Bar", "Select"},
    SUB_SPR = {"Spectrum"},
    SUB_SQL = {"Squelch", "Volume"},
    SUB_TLS = {"Terminal", "Ports"},
    SUB_HLP = {"Help", "About"};

  // where the program prints; DesktopRec points it at the terminal
  public static PrintStream
    out = System.out;

  public static void
    read_values(String nf){
    read_fields(GRAFCONS.class, nf);
  }

  public static void
    write_values(String nf){
    try (PrintStream ps = new PrintStream(new File(nf))) {
      ps.println("# " + APPCONS.NAME_APPLICATION + ": x,y,width,height,visible");
      // Every public int[] field is written, SPR_OPT included, so a new layout array is saved with
      // no other change; the String[] menu arrays fail the type test and are skipped.
      for(Field fd : GRAFCONS.class.getFields())
        if(fd.getType()==int[].class){
          String v = "";
          for(int x : (int[])fd.get(null))
            v += "," + x;
          // substring(1) drops the comma in front of the first number, so TRA_INI's defaults give
          // TRA_INI=0,230,480,250,1.
          ps.println(fd.getName() + "=" + v.substring(1));
        }
    } catch (Exception e){
      // A failure only prints and keeps the lines already written; try-with-resources still closes
      // the stream.
      System.out.println("EXCEPTION:" + e);
    }
  }

  /**
   * Reads key=value lines with the line rules of APPCONS and sets the public static field of c
   * that the key names: a String, an int, or an int array from comma separated values.
   */
  public static void
    read_fields(Class<?> c, String nf){
    File f = new File(nf);
    // A missing file leaves every field at its current value without any message.
    if(f.exists()){
      try (Scanner scf = new Scanner(f)) {
        while(scf.hasNextLine()){
          String line = scf.nextLine().trim();
          int pos = line.indexOf('=');
          // The split is at the first '=', so a value may itself hold '=': About=About it=1 sets
          // About to "About it=1". Comment lines and lines with no '=' are skipped.
          if(line.startsWith("#") || pos==-1)
            continue;
          String
            name = line.substring(0, pos).trim(),
            value = line.substring(pos+1).trim();
          // A key that names no public field is ignored, and fields of types other than String,
          // int and int[] are never set.
          for(Field fd : c.getFields())
            if(fd.getName().equals(name)){
              if(fd.getType()==String.class)
                fd.set(null, value);
              else if(fd.getType()==int.class)
                fd.setInt(null, Integer.parseInt(value));
              else if(fd.getType()==int[].class){
                // Only as many values as the array already has are read: extra values are ignored,
                // and too few throw, which ends the read at this line.
                int[] a = (int[])fd.get(null);
                String[] v = value.split(",");
                for(int k=0;k<a.length;k++)
                  a[k] = Integer.parseInt(v[k].trim());
              }
            }
        }
      } catch (Exception e){
        // One exception, such as a number that does not parse, ends the whole file: earlier lines
        // keep their effect and later ones are not read.
        System.out.println("EXCEPTION:" + e);
      }
    }
  }
}

/*
 * Holds, as static fields with defaults, the paths of the other configuration files, the help page
 * and the image directory. read_values can override them from a key=value file whose values are
 * quoted. FrameReceiver reads this file first, so the paths it sets decide where all remaining
 * settings are loaded from.
 */
package alnoVex;

import java.io.File;
import java.util.Scanner;

public class FILECONS {   
  // window interface constants
  //
  public static String
    WIN_FILENAME = "./conf/WINCONS.ini";
  // application constants
  //
  public static String
    APP_FILENAME = "./conf/APPCONS.ini";
  // locale constants
  //
  public static String
     LANG_FILENAME = "./conf/lng_english.ini";
   // communication constants
  //
  public static String
     COMM_FILENAME = "./conf/COMMCONS.ini";
   // help file
  //
  public static String
      HELP_FILENAME = "./conf/Help.html";
    // images dir
  //
  public static String
      IMG_DIRNAME = "./images";
  // files constants
  //
  public static String
    FILE_FILENAME = "./conf/FILECONS.ini";
       
  
  public static void
    read_values (String nf) {
    File f = new File(nf);
    if(f.exists()){
      try (Scanner scf = new Scanner(f)) {
        while(scf.hasNextLine()){
          String line = scf.nextLine().trim();
          if(line.length()>0){
            if(line.charAt(0)=='#')
              continue;
            int pos = line.indexOf('=');
            if(pos!=-1){
              // Each value is taken to be quoted, and its first and last characters are always
              // dropped. So "./conf/a.ini" becomes ./conf/a.ini, while an unquoted value loses
              // real characters. An empty value throws, which stops reading the rest of the file.
              String
                nameConst = line.substring(0, pos).trim(),
                value   = line.substring(pos+1).trim();
              // strip the surrounding quotes
              value = value.substring(1, value.length()-1);
              // FILE_FILENAME is not among the accepted keys, so this file cannot change its own
              // path.
              if(nameConst.equals("WIN_FILENAME"))
                WIN_FILENAME = value;
              else if(nameConst.equals("APP_FILENAME"))
                APP_FILENAME = value;
              else if(nameConst.equals("LANG_FILENAME"))
                LANG_FILENAME = value;
              else if(nameConst.equals("COMM_FILENAME"))
                COMM_FILENAME = value;
              else if(nameConst.equals("HELP_FILENAME"))
                HELP_FILENAME = value;
              else if(nameConst.equals("IMG_DIRNAME"))
                IMG_DIRNAME = value;
            }
          }
        }
      } catch (Exception e){
        System.out.println("EXCEPTION:" + e);
      }
    }
  }
}

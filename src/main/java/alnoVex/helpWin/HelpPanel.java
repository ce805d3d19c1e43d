/*
 * Loads the help HTML file into a read-only JEditorPane inside the scroll pane; if loading fails,
 * the error is printed and the pane is shown anyway.
 */
package alnoVex.helpWin;

import alnoVex.FILECONS;

import java.io.File;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * Shows the HTML help file FILECONS.HELP_FILENAME, read-only.
 */
public class HelpPanel extends JScrollPane {

  public HelpPanel(){
    JEditorPane ep = new JEditorPane();
    ep.setEditable(false);
    try {
      ep.setPage(new File(FILECONS.HELP_FILENAME).toURI().toURL());
    } catch (Exception e){
      System.out.println("EXCEPTION:" + e);
    }
    setViewportView(ep);
  }
}

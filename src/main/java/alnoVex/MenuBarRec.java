/*
 * Builds the main menu bar from the GRAFCONS label arrays, with DesktopRec as the listener of
 * every item. The VFO, Spectrum and Squelch menus stay disabled until second_phase runs.
 */
package alnoVex;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * One menu per GRAFCONS.MENUS entry. An item's action command is its menu's letter and its
 * number, for example "V2", which DesktopRec.actionPerformed decodes.
 */
public class MenuBarRec extends JMenuBar {

  public MenuBarRec(DesktopRec dr){
    // The order must match GRAFCONS.MENUS, since both are indexed by m.
    String[][] items = {GRAFCONS.SUB_APP, GRAFCONS.SUB_CONF, GRAFCONS.SUB_VFO,
      GRAFCONS.SUB_SPR, GRAFCONS.SUB_SQL, GRAFCONS.SUB_TLS, GRAFCONS.SUB_HLP};
    for(int m=0;m<items.length;m++){
      JMenu jm = new JMenu(GRAFCONS.MENUS[m]);
      for(int i=0;i<items[m].length;i++){
        JMenuItem ji = new JMenuItem(items[m][i]);
        // The menu index picks a letter and the item index follows it: m=2, i=1 gives "V1" for
        // Bar.
        ji.setActionCommand("" + "ACVSQTH".charAt(m) + i);
        ji.addActionListener(dr);
        jm.add(ji);
      }
      add(jm);
    }
    // the VFO, Spectrum and Squelch frames are built only by DesktopRec_go
    for(int m=2;m<5;m++)
      getMenu(m).setEnabled(false);
  }

  /**
   * After the receiver frames are built: their menus are enabled and Connect is disabled, because
   * DesktopRec_go may run only once.
   */
  public void
    second_phase(){
    for(int m=2;m<5;m++)
      getMenu(m).setEnabled(true);
    // Item 0 of menu 0 is Connect.
    getMenu(0).getItem(0).setEnabled(false);
  }
}

/*
 * Builds the desktop of internal frames that form the receiver control window and keeps their
 * layout in GRAFCONS. The constructor creates the frames that need no receiver (configuration,
 * terminal and help) and redirects GRAFCONS.out to the terminal area. DesktopRec_go later adds the
 * VFO, spectrum, squelch and volume frames once a Receiver exists. Menu commands reach
 * actionPerformed as a letter plus a digit and are passed either to FrameReceiver or to
 * executeAction, which toggles frames. Before shutdown, allData copies each frame's position, size
 * and visibility back into the GRAFCONS arrays so they can be saved.
 */
package alnoVex;

import alnoVex.confWin.ConfigurationPanel;
import alnoVex.helpWin.HelpPanel;
import alnoVex.spectrumWin.SpectrumSplitOption;
import alnoVex.spectrumWin.TicTic;
import alnoVex.sqlWin.SqlPanel;
import alnoVex.sqlWin.VolPanel;
import alnoVex.toolsWin.TermPanel;
import alnoVex.vfoWin.VfoBar;
import alnoVex.vfoWin.VfoFreq;
import alnoVex.vfoWin.VfoSel;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import receiver.Receiver;

import receiverCom.EnumComm;

public class DesktopRec extends JDesktopPane implements ActionListener {
  
  /**
   * The frames filled in by DesktopRec_go stay null until the receiver connects, which is why
   * switch_off and allBounds check each frame for null.
   */
  private JInternalFrame
    jCF, jfF, jfB, jfS, jsW, jVL, jSQ, jtP, jhP;
  
  private ConfigurationPanel
    cnf;
  
  private VfoFreq
    vfq;
  
  private VfoBar
    vfb;
  
  private VfoSel
    vfs;
  
  private SpectrumSplitOption
    sso;
  
  private VolPanel
    vlp;
  
  private SqlPanel
    sqp;
  
  private TermPanel
    trp;
  
  private HelpPanel
    hlp;
  
  /**
   * The owning frame, used for the main window bounds and for the start and close commands of menu
   * 'A'.
   */
  private FrameReceiver
    fr;
  
  public DesktopRec (FrameReceiver fr){
    
    this.fr = fr;
    
    // Each *_INI array holds x, y, width and height, followed by a visibility flag at index 4
    // where 1 means shown.
    setBounds(
      GRAFCONS.DESK_INI[0], GRAFCONS.DESK_INI[1],
      GRAFCONS.DESK_INI[2], GRAFCONS.DESK_INI[3]);
   
    // - CONFIGURATION PANEL ---
    cnf = new ConfigurationPanel();
    String menuName =
      GRAFCONS.MENUS[1] + ": " + GRAFCONS.SUB_CONF[0];
    // Arguments: resizable, closable, not maximizable, iconifiable.
    jCF = new JInternalFrame(menuName, true, true, false, true);
    // Closing only hides the frame, so executeAction can show it again with its panel and contents
    // intact.
    jCF.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
    jCF.setBounds(
      GRAFCONS.CNF_INI[0], GRAFCONS.CNF_INI[1],
      GRAFCONS.CNF_INI[2], GRAFCONS.CNF_INI[3]);
    jCF.setContentPane(cnf);
    jCF.setVisible(GRAFCONS.CNF_INI[4]==1);
    add(jCF);
    
    // - TERMINAL PANEL ---
    trp = new TermPanel();
    menuName = GRAFCONS.MENUS[5] + ": " + GRAFCONS.SUB_TLS[0];
    jtP = new JInternalFrame(menuName, true, true, false, true);
    jtP.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
    jtP.setBounds(
      GRAFCONS.TRA_INI[0], GRAFCONS.TRA_INI[1],
      GRAFCONS.TRA_INI[2], GRAFCONS.TRA_INI[3]);
    jtP.setContentPane(trp);
    jtP.setVisible(GRAFCONS.TRA_INI[4]==1);
    add(jtP);    
    // - set print to this panel -----------------------------------------
    GRAFCONS.out = trp.get_termArea();
    // -------------------------------------------------------------------

    // - HELP PANEL ---
    hlp = new HelpPanel();
    menuName = GRAFCONS.MENUS[6] + ": " + GRAFCONS.SUB_HLP[0];
    jhP = new JInternalFrame(menuName, true, true, false, true);
    jhP.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
    jhP.setBounds(
      GRAFCONS.HLP_INI[0], GRAFCONS.HLP_INI[1],
      GRAFCONS.HLP_INI[2], GRAFCONS.HLP_INI[3]);
    jhP.setContentPane(hlp);
    jhP.setVisible(GRAFCONS.HLP_INI[4]==1);
    add(jhP);
  }
  
  /**
   * Call this once the Receiver is usable. Every panel gets the same Receiver. VfoSel is also
   * given the frequency and bar panels, and SpectrumSplitOption the frequency panel, so these
   * panels act on one another.
   */
  public void
    DesktopRec_go (Receiver re){
    
    // - VFO FREQ PANEL ---------------
    vfq = new VfoFreq(re);
    // - VFO BAR PANEL ---
    vfb = new VfoBar(re);
    // - VFO SELECT PANEL ---
    vfs = new VfoSel(re, vfq, vfb);
    // - SPECTRUM PANEL -
    sso = new SpectrumSplitOption(re, vfq);
    // - VOL PANEL  -----------------
    vlp = new VolPanel(re);
     // - SQL PANEL  -----------------
    sqp = new SqlPanel(re);
    
    String menuName =
      GRAFCONS.MENUS[2] + ": " + GRAFCONS.SUB_VFO[0];
    jfF = new JInternalFrame(menuName, true, true, false, true);
    jfF.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
    jfF.setBounds(
      GRAFCONS.VFO_FRQ_INI[0], GRAFCONS.VFO_FRQ_INI[1],
      GRAFCONS.VFO_FRQ_INI[2], GRAFCONS.VFO_FRQ_INI[3]);
    jfF.setContentPane(vfq);
    add(jfF);
    jfF.setVisible(GRAFCONS.VFO_FRQ_INI[4]==1);
    
    menuName = GRAFCONS.MENUS[2] + ": " + GRAFCONS.SUB_VFO[1];
    jfB = new JInternalFrame(menuName, true, true, false, true);
    jfB.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
    jfB.setBounds(
      GRAFCONS.VFO_OP_INI[0], GRAFCONS.VFO_OP_INI[1],
      GRAFCONS.VFO_OP_INI[2], GRAFCONS.VFO_OP_INI[3]);
    jfB.setContentPane(vfb);
    add(jfB);
    jfB.setVisible(GRAFCONS.VFO_OP_INI[4]==1);    
    
    menuName = GRAFCONS.MENUS[2] + ": " + GRAFCONS.SUB_VFO[2];
    jfS = new JInternalFrame(menuName, true, true, false, true);
    jfS.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
    jfS.setBounds(
      GRAFCONS.VFO_SEL_INI[0], GRAFCONS.VFO_SEL_INI[1],
      GRAFCONS.VFO_SEL_INI[2], GRAFCONS.VFO_SEL_INI[3]);
    jfS.setContentPane(vfs);
    add(jfS); 
    jfS.setVisible(GRAFCONS.VFO_SEL_INI[4]==1);
    
    menuName = GRAFCONS.MENUS[3] + ": " + GRAFCONS.SUB_SPR[0];
    // The spectrum frame is the only one created as maximizable (fourth argument true).
    jsW = new JInternalFrame(menuName, true, true, true, true);
    jsW.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
    jsW.setBounds(
      GRAFCONS.SPR_INI[0], GRAFCONS.SPR_INI[1],
      GRAFCONS.SPR_INI[2], GRAFCONS.SPR_INI[3]);
    jsW.setContentPane(sso);
    add(jsW);
    jsW.setVisible(GRAFCONS.SPR_INI[4]==1);
    // A TicTic is built from the spectrum panel, its frame and the receiver, and is started once
    // the spectrum frame is on the desktop.
    TicTic tic1 = new TicTic(sso, jsW, re);
    tic1.start();
    
    menuName =
      GRAFCONS.MENUS[4] + ": " + GRAFCONS.SUB_SQL[0];
    jSQ = new JInternalFrame(menuName, true, true, false, true);
    jSQ.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
    jSQ.setBounds(
      GRAFCONS.SQL_INI[0], GRAFCONS.SQL_INI[1],
      GRAFCONS.SQL_INI[2], GRAFCONS.SQL_INI[3]);
    jSQ.setContentPane(sqp);
    add(jSQ);
    jSQ.setVisible(GRAFCONS.SQL_INI[4]==1);
    
    menuName = GRAFCONS.MENUS[4] + ": " + GRAFCONS.SUB_SQL[1];
    jVL = new JInternalFrame(menuName, true, true, false, true);
    jVL.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
    jVL.setBounds(
      GRAFCONS.VOL_INI[0], GRAFCONS.VOL_INI[1],
      GRAFCONS.VOL_INI[2], GRAFCONS.VOL_INI[3]);
    jVL.setContentPane(vlp);
    add(jVL);
    jVL.setVisible(GRAFCONS.VOL_INI[4]==1);
  }
  
  /**
   * c selects the menu group and i the entry within it, and a pair with no matching case does
   * nothing. Most entries toggle a frame based on isShowing rather than isVisible, so a frame
   * whose parent is not showing counts as hidden and is set visible.
   */
  public void
    executeAction (char c, int i){
      if(c=='C'){
        switch (i){
          case 0:
            if(jCF.isShowing())
              jCF.setVisible(false);
            else
              jCF.setVisible(true);
            break;
        }
      }
      else if(c=='V'){
        switch (i){
          case 0:
            if(jfF.isShowing())
              jfF.setVisible(false);
            else
              jfF.setVisible(true);  
            break;
          case 1:
            if(jfB.isShowing())
              jfB.setVisible(false);
            else
              jfB.setVisible(true);  
            break;
          case 2:
            if(jfS.isShowing())
              jfS.setVisible(false);
            else
              jfS.setVisible(true);  
            break;
        }      
      }
      
      else if(c=='S'){
        switch (i){
          case 0:
            if(jsW.isShowing())
              jsW.setVisible(false);
            else
              jsW.setVisible(true);  
            break;
        }      
      }
      
      else if(c=='T'){
        switch (i){
          case 0:
            if(jtP.isShowing())
              jtP.setVisible(false);
            else
              jtP.setVisible(true);  
            break;
          case 1:
            // T1 always shows the terminal first, then lists the ports found by EnumComm, numbered
            // from 1. For example, two ports print "(2) SERIAL & PARALLEL PORTS:" followed by each
            // name with (1) and (2).
            jtP.setVisible(true);  
            String[] p = EnumComm.enumerateSerialParallelPorts();
              GRAFCONS.out.println();
              GRAFCONS.out.println("(" + p.length + ") " +
                "SERIAL & PARALLEL PORTS:");
              GRAFCONS.out.println("===========================");
              for(int k=0;k<p.length;k++)
                GRAFCONS.out.println(p[k] + " (" + (k+1) + ")");
              GRAFCONS.out.println("===========================");
            break;
        }      
      }
      
     else if(c=='Q'){
        switch (i){
          case 0:
            if(jSQ.isShowing())
              jSQ.setVisible(false);
            else
              jSQ.setVisible(true);  
            break;
          case 1:
            if(jVL.isShowing())
              jVL.setVisible(false);
            else
              jVL.setVisible(true);  
            break;
        }      
      }
      
      else if(c=='H'){
        switch (i){
          case 0:
            if(jhP.isShowing())
              jhP.setVisible(false);
            else
              jhP.setVisible(true);  
            break;
          case 1:
            // H1 builds the about text from the APPCONS name, version and author, each on its own
            // line.
            String msg = " " + APPCONS.NAME_APPLICATION + "\n " +
                 APPCONS.VERSION + "\n " + APPCONS.AUTHOR;
            JOptionPane.showMessageDialog(
              null, msg, SC.About,
              JOptionPane.INFORMATION_MESSAGE);
            break;
        }      
    }
  }
  
  /**
   * Hides every frame; the overload below skips frames that are still null because DesktopRec_go
   * never ran.
   */
  public void
    switch_off(){
    switch_off(jCF);
    switch_off(jfF);
    switch_off(jfB);
    switch_off(jfS);
    switch_off(jsW);
    switch_off(jVL);
    switch_off(jSQ);
    switch_off(jtP);
    switch_off(jhP);
  }
    
  private void
    switch_off(JInternalFrame jx){
      if(jx!=null){
        if(jx.isShowing())
        jx.setVisible(false);
    }
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    // The command must be at least two characters long, or charAt(1) throws
    // StringIndexOutOfBoundsException. For example, "V2" gives menu 'V' and i = '2' - '0' = 2,
    // which toggles the VFO select frame.
    String op = e.getActionCommand().trim();
    char menu = op.charAt(0);
    int i = op.charAt(1) - '0';
		switch (menu){
      // "A0" starts the receiver connection; any other digit under 'A' asks for confirmation to
      // close the application.
      case 'A':
        if(i==0)
          fr.FrameReceiver_go();
        else
          fr.appClosing();
        break;
      case 'C':
      case 'S':
      case 'V':
      case 'H':
      case 'T':
      case 'Q':
        executeAction(menu, i);
        break;
		}
	}  
  
  /**
   * Bounds are copied first, then the spectrum panel, if it exists, is asked to copy its own data.
   */
  public void
    allData () {
    allBounds();
    if(sso!=null)
      sso.allData ();
  }
   
  /**
   * The desktop entry takes its bounds from the outer window through fr.getBounds, and its
   * visibility flag is forced to 1. Frames never created are left with their loaded values.
   */
  public void
    allBounds () {
       // - APPLICATION ---
    Rectangle r = fr.getBounds();
    GRAFCONS.DESK_INI[0] = (int)Math.round(r.getX());
    GRAFCONS.DESK_INI[1] = (int)Math.round(r.getY());
    GRAFCONS.DESK_INI[2] = (int)Math.round(r.getWidth());
    GRAFCONS.DESK_INI[3] = (int)Math.round(r.getHeight());
    
    GRAFCONS.DESK_INI[4] = 1;    
    
    if(jCF!=null)
      simpleBound(GRAFCONS.CNF_INI, jCF);
    if(jfF!=null)
      simpleBound(GRAFCONS.VFO_FRQ_INI, jfF);
    if(jfB!=null)
      simpleBound(GRAFCONS.VFO_OP_INI, jfB);
    if(jfS!=null)
      simpleBound(GRAFCONS.VFO_SEL_INI, jfS);
    if(jsW!=null)
       simpleBound(GRAFCONS.SPR_INI, jsW);    
    if(jVL!=null)
      simpleBound(GRAFCONS.VOL_INI, jVL);
    if(jSQ!=null)
       simpleBound(GRAFCONS.SQL_INI, jSQ);
    if(jtP!=null)
       simpleBound(GRAFCONS.TRA_INI, jtP);
    if(jhP!=null)
       simpleBound(GRAFCONS.HLP_INI, jhP);      
   }
  
  /**
   * Writes into the caller's array in place, so the GRAFCONS array itself is updated. For example,
   * a hidden frame at (10, 20) sized 300x200 gives {10, 20, 300, 200, 0}.
   */
  private void
    simpleBound (int[] elem, JInternalFrame jW) {
    Rectangle r = jW.getBounds();
      elem[0] = (int)Math.round(r.getX());
      elem[1] = (int)Math.round(r.getY());
      elem[2] = (int)Math.round(r.getWidth());
      elem[3] = (int)Math.round(r.getHeight());
      if(jW.isShowing())
        elem[4] = 1;
      else
        elem[4] = 0;
  }
}

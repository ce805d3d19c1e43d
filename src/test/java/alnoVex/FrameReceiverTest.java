/*
 * Drives the real frames and Receiver against the script stubs/receiver.sh, run behind a
 * pseudo-terminal in target/t, so the tests need bash and whatever tools the script uses. Before
 * each test, every settings path points at a file that is never written and the static settings
 * are reset, because the classes keep their values in static fields that the tests change. One
 * connected FrameReceiver is shared by every test that needs a receiver, so state a test leaves in
 * it carries over to later ones. The helpers find panels and frames by class in the component
 * tree.
 */
package alnoVex;

import static org.junit.Assert.*;

import alnoVex.confWin.ConfigurationPanel;
import alnoVex.helpWin.HelpPanel;
import alnoVex.spectrumWin.SpectrumSplitOption;
import alnoVex.sqlWin.SqlPanel;
import alnoVex.sqlWin.VolPanel;
import alnoVex.toolsWin.TermPanel;
import alnoVex.vfoWin.VfoBar;
import alnoVex.vfoWin.VfoFreq;
import alnoVex.vfoWin.VfoSel;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.swing.*;

import org.junit.*;

import receiver.RCONS;
import receiver.Receiver;
import receiverCom.COMMCONS;

/**
 * The jobs as the program joins them, against the receiver stand-in stubs/receiver.sh.
 */
public class FrameReceiverTest {

  static String dir = new File("target/t").getAbsolutePath();

  static Process stub;

  static FrameReceiver con;

  // starts a program that makes a pseudo-terminal at link, and waits for the link
  static Process pty(String link, String... cmd) throws Exception {
    // The old link is removed first so the wait sees only the new one. The wait gives up after 100
    // tries of 100 ms and returns even if no link appeared.
    new File(link).delete();
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    for(int k=0;k<100 && !new File(link).exists();k++)
      Thread.sleep(100);
    return p;
  }

  @BeforeClass
  public static void stand_in() throws Exception {
    new File(dir).mkdirs();
    stub = pty(dir + "/rx", "bash", "stubs/receiver.sh", dir + "/rx");
  }

  @AfterClass
  public static void stop() {
    stub.destroy();
  }

  @Before
  public void defaults() {
    // A file named none is never written here, so reading it leaves defaults in place.
    FILECONS.FILE_FILENAME = FILECONS.APP_FILENAME = FILECONS.LANG_FILENAME =
      FILECONS.COMM_FILENAME = FILECONS.WIN_FILENAME = dir + "/none";
    RCONS.MODEL = "AOR-SR2000A";
    RCONS.V_DELAY = 200;
    APPCONS.DEMO = APPCONS.QSTART = false;
    COMMCONS.PORT = dir + "/rx";
    COMMCONS.TIMEOUT = 2000;
  }

  /**
   * Depth-first, matching the exact class and not subclasses, so looking for SqlPanel.class passes
   * over VolPanel.
   */
  static <T> T find(Container c, Class<T> t) {
    for(Component k : c.getComponents()){
      if(k.getClass()==t)
        return t.cast(k);
      T r = k instanceof Container ? find((Container)k, t) : null;
      if(r!=null)
        return r;
    }
    return null;
  }

  static JInternalFrame internal(Container c, Class<?> panel) {
    Object k = find(c, panel);
    // getAncestorOfClass gives null when the panel sits in no internal frame.
    return (JInternalFrame)SwingUtilities.getAncestorOfClass(JInternalFrame.class, (Component)k);
  }

  static JFrame frame(FrameReceiver fr) {
    return (JFrame)SwingUtilities.getWindowAncestor(fr.dr);
  }

  static String term(FrameReceiver fr) {
    return find(fr.dr, JTextArea.class).getText();
  }

  // the program's own receiver, connected to the stand-in once for all the tests that need it
  static Receiver connected() throws Exception {
    if(con==null){
      con = new FrameReceiver();
      con.FrameReceiver_go();
    }
    // re is private in FrameReceiver, so it is read by reflection.
    Field f = FrameReceiver.class.getDeclaredField("re");
    f.setAccessible(true);
    return (Receiver)f.get(con);
  }

  static void write(String name, String text) throws Exception {
    PrintStream ps = new PrintStream(dir + "/" + name);
    ps.print(text);
    ps.close();
  }

  @Test
  public void start_shows_desktop() {
    FrameReceiver fr = new FrameReceiver();
    JFrame jf = frame(fr);
    assertEquals("Desktop control of AOR-SR2000A receiver", jf.getTitle());
    assertEquals(GRAFCONS.DESK_INI[2], jf.getWidth());
    // Before connecting there are three internal frames, holding ConfigurationPanel, TermPanel and
    // HelpPanel.
    assertEquals(3, fr.dr.getAllFrames().length);
    JInternalFrame j = internal(fr.dr, ConfigurationPanel.class);
    assertEquals(GRAFCONS.CNF_INI[0], j.getX());
    assertEquals(GRAFCONS.CNF_INI[4]==1, j.isVisible());
    assertTrue(term(fr).contains(SC.APPLICATION_RUNNING));
  }

  @Test
  public void settings_are_read_at_start() throws Exception {
    write("FILECONS.ini", "# paths\nAPP_FILENAME = \"" + dir + "/A.ini\"\nLANG_FILENAME=\"" +
      dir + "/L.ini\"\nCOMM_FILENAME=\"" + dir + "/C.ini\"\nWIN_FILENAME=\"" + dir + "/W.ini\"\n");
    write("A.ini", "RMODEL=AOR-SR2000\nSNDELAY=70\n");
    // "About it=1" checks the split at the first '=', and "not a line" is skipped because it has
    // no '='.
    write("L.ini", "About=About it=1\nnot a line\n");
    // BAUD=x fails to parse and ends the read, so TIMEOUT is set and PORT is not.
    write("C.ini", "TIMEOUT=1500\nBAUD=x\nPORT=never\n");
    // UNKNOWN names no field and is ignored.
    write("W.ini", "CNF_INI=5,6,200,150,0\nUNKNOWN=1\n");
    FILECONS.FILE_FILENAME = dir + "/FILECONS.ini";
    FrameReceiver fr = new FrameReceiver();
    assertEquals(dir + "/W.ini", FILECONS.WIN_FILENAME);
    assertEquals("Desktop control of AOR-SR2000 receiver", frame(fr).getTitle());
    assertEquals(70, APPCONS.SNDELAY);
    assertEquals("About it=1", SC.About);
    // a bad number ends the read, keeping what came before it
    assertEquals(1500, COMMCONS.TIMEOUT);
    assertEquals(dir + "/rx", COMMCONS.PORT);
    assertArrayEquals(new int[]{5, 6, 200, 150, 0}, GRAFCONS.CNF_INI);
    // CNF_INI is static and was changed in place, so its visible flag is restored for the tests
    // that follow.
    GRAFCONS.CNF_INI[4] = 1;
  }

  @Test
  public void menus_show_frames_and_ports() {
    FrameReceiver fr = new FrameReceiver();
    JMenuBar jm = frame(fr).getJMenuBar();
    assertFalse(jm.getMenu(2).isEnabled());
    Class<?>[] panels = {ConfigurationPanel.class, TermPanel.class, HelpPanel.class};
    for(int m=0;m<3;m++){
      JInternalFrame jf = internal(fr.dr, panels[m]);
      boolean shown = jf.isVisible();
      // Menus 1, 5 and 6 hold the items for the configuration, terminal and help frames; each
      // click must flip that frame's visibility.
      jm.getMenu(new int[]{1, 5, 6}[m]).getItem(0).doClick();
      assertNotEquals(shown, jf.isVisible());
    }
    jm.getMenu(5).getItem(1).doClick();
    assertTrue(term(fr).contains("SERIAL & PARALLEL PORTS"));
  }

  @Test
  public void configuration_applies_and_refuses_a_non_number() {
    ConfigurationPanel cnf = new ConfigurationPanel();
    // The indexes follow ConfigurationPanel's add order: 3 is the VX delay, 7 the wide spectrum
    // delay, 9 the demo check box and 13 Apply.
    JButton apply = (JButton)cnf.getComponent(13);
    ((JTextField)cnf.getComponent(3)).setText("300");
    ((JTextField)cnf.getComponent(7)).setText("abc");
    ((JCheckBox)cnf.getComponent(9)).setSelected(true);
    apply.doClick();
    // Because of "abc", apply kept every old value, the demo check box included.
    assertEquals(200, RCONS.V_DELAY);
    assertFalse(APPCONS.DEMO);
    ((JTextField)cnf.getComponent(7)).setText("120");
    apply.doClick();
    assertEquals(300, RCONS.V_DELAY);
    assertEquals(120, APPCONS.SWDELAY);
    assertTrue(APPCONS.DEMO);
  }

  @Test
  public void settings_written_on_exit_are_read_back() throws Exception {
    connected();
    internal(con.dr, VfoFreq.class).setBounds(11, 12, 213, 214);
    find(con.dr, JList.class).setSelectedIndex(1);
    con.dr.allData();
    GRAFCONS.write_values(dir + "/W2.ini");
    // Zeroing these before reading back shows that the values come from the file.
    GRAFCONS.VFO_FRQ_INI[0] = GRAFCONS.SPR_OPT[0] = 0;
    GRAFCONS.read_values(dir + "/W2.ini");
    assertArrayEquals(new int[]{11, 12, 213, 214, 1}, GRAFCONS.VFO_FRQ_INI);
    assertEquals(1, GRAFCONS.SPR_OPT[0]);
    RCONS.MODEL = "AOR-SR2000";
    APPCONS.SWDELAY = 111;
    APPCONS.QSTART = true;
    APPCONS.write_values(dir + "/A2.ini");
    // defaults() resets RCONS.MODEL and QSTART is not reset, so the asserts below show what the
    // file restores.
    defaults();
    APPCONS.SWDELAY = 0;
    APPCONS.read_values(dir + "/A2.ini");
    assertEquals("AOR-SR2000", RCONS.MODEL);
    assertEquals(111, APPCONS.SWDELAY);
    assertTrue(APPCONS.QSTART);
  }

  @Test
  public void connect_builds_receiver_frames() throws Exception {
    assertEquals(0, connected().get_state());
    // Connecting adds six frames to the three there at start.
    assertEquals(9, con.dr.getAllFrames().length);
    JMenuBar jm = frame(con).getJMenuBar();
    assertTrue(jm.getMenu(2).isEnabled());
    assertFalse(jm.getMenu(0).getItem(0).isEnabled());
    assertTrue(term(con).contains(SC.RECEIVER_OK));
  }

  @Test
  public void no_receiver_builds_nothing_unless_demo() {
    // With no port to open, connecting builds no frames and reports RECEIVER_NOT_CONNECTED; demo
    // mode builds the receiver frames anyway.
    COMMCONS.PORT = dir + "/none";
    FrameReceiver fr = new FrameReceiver();
    fr.FrameReceiver_go();
    assertEquals(3, fr.dr.getAllFrames().length);
    assertTrue(term(fr).contains(SC.RECEIVER_NOT_CONNECTED));
    APPCONS.DEMO = true;
    fr = new FrameReceiver();
    fr.FrameReceiver_go();
    assertEquals(9, fr.dr.getAllFrames().length);
    fr.dr.switch_off();
  }

  @Test
  public void a_command_without_answer_fails() throws Exception {
    // A pseudo-terminal whose other end never answers, so every command waits out TIMEOUT.
    Process p = pty(dir + "/mute", "socat", "PTY,link=" + dir + "/mute,raw,echo=0", "EXEC:sleep 9");
    COMMCONS.PORT = dir + "/mute";
    COMMCONS.TIMEOUT = 300;
    Receiver re = new Receiver();
    assertEquals(0, re.get_state());
    int[] lv = re.get_sprLevels();
    re.command_SD();
    re.command_RX();
    assertEquals(-1, re.get_state());
    // The failures leave the frequency at its default and sprLevels as the very same array.
    assertEquals(145500000, re.get_freq());
    assertSame(lv, re.get_sprLevels());
    re.get_commChannel().close();
    p.destroy();
  }

  @Test
  public void vfo_select_shows_its_frequency_and_mode() throws Exception {
    Receiver re = connected();
    VfoSel vfs = find(con.dr, VfoSel.class);
    JTextField freq = find(find(con.dr, VfoFreq.class), JTextField.class);
    JComboBox<?> mode = find(find(con.dr, VfoBar.class), JComboBox.class);
    ((AbstractButton)vfs.getComponent(0)).doClick();
    freq.setText("145.1");
    freq.postActionEvent();
    mode.setSelectedIndex(2);
    // Point 50 of 101 is the centre, so it equals the tuned frequency.
    assertEquals(145100000, re.get_sprFreqs()[RCONS.SPR_POINTS / 2]);
    ((AbstractButton)vfs.getComponent(1)).doClick();
    freq.setText("433.7");
    freq.postActionEvent();
    mode.setSelectedIndex(0);
    ((AbstractButton)vfs.getComponent(0)).doClick();
    assertEquals("145.1", freq.getText());
    assertEquals(2, mode.getSelectedIndex());
    // A non-number is refused and the field shows the frequency again.
    freq.setText("14x");
    freq.postActionEvent();
    assertEquals("145.1", freq.getText());
    ((AbstractButton)vfs.getComponent(1)).doClick();
    assertEquals("433.7", freq.getText());
    assertEquals(0, mode.getSelectedIndex());
    assertEquals(1, re.get_vfoAct());
  }

  @Test
  public void squelch_and_volume_reach_the_receiver() throws Exception {
    Receiver re = connected();
    // setValue outside a drag fires the listener with getValueIsAdjusting false, so each command
    // is sent at once; RX then reads both values back.
    find(find(con.dr, SqlPanel.class), JSlider.class).setValue(123);
    find(find(con.dr, VolPanel.class), JSlider.class).setValue(456);
    re.command_RX();
    assertEquals(123, re.get_sql());
    assertEquals(456, re.get_vol());
  }

  @Test
  public void spectrum_shows_levels_tunes_by_click_and_changes_span() throws Exception {
    Receiver re = connected();
    JTextField freq = find(find(con.dr, VfoFreq.class), JTextField.class);
    freq.setText("145.5");
    freq.postActionEvent();
    find(con.dr, JList.class).setSelectedIndex(3);
    // Index 3 is 1000 kHz, so the first and last points are 1000000 Hz apart.
    assertEquals(1000000, re.get_sprFreqs()[RCONS.SPR_POINTS - 1] - re.get_sprFreqs()[0]);
    // the stand-in has a carrier at 145.3 MHz, the 30th point, and none at 145.5 MHz
    for(int k=0;k<50 && re.get_sprLevels()[30]<60;k++)
      Thread.sleep(100);
    // Point 30 lies 20 steps of 10 kHz below the centre point 50.
    assertTrue(re.get_sprLevels()[30]>=60 && re.get_sprLevels()[50]<20);
    JComponent graph = (JComponent)find(con.dr, SpectrumSplitOption.class).getLeftComponent();
    long f0 = re.get_sprFreqs()[0];
    // A press at x=0 maps to point 0, so the receiver is tuned to f0, saved before the press moved
    // the points.
    graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_PRESSED, 0, 0, 0, 5, 1, false));
    re.command_RX();
    assertEquals(f0, re.get_freq());
    assertEquals("" + f0 / 1e6, freq.getText());
  }
}

/*
 * Keeps a local copy of the receiver's VFO, frequency, mode, squelch, volume and spectrum, and
 * changes a value only after its command gets an answer. Every command goes through command, which
 * returns null and sets state to -1 on any failure. The setters test the answer only against null
 * and never read its text. If the channel fails to open, state stays -1 and commChannel null, so
 * every command fails and the defaults stay.
 */
package receiver;

import receiverCom.CommChannel;

/**
 * The receiver as the frames see it. A state of -1 means no connection: a command that fails
 * sets it and leaves the values as they were.
 */
public class Receiver {

  private CommChannel
    commChannel;

  private int
    state = -1, vfoAct = 0, mode = 0, sql = 30, vol = 100, span = RCONS.SPANS[RCONS.SPAN_INI];

  private long
    freq = 145500000;

  /**
   * updateSprFreqs fills sprFreqs in place, so the array keeps its identity; each successful SD
   * replaces sprLevels with a new array.
   */
  private long[]
    sprFreqs = new long[RCONS.SPR_POINTS];

  private int[]
    sprLevels = new int[RCONS.SPR_POINTS];

  public Receiver(){
    try {
      commChannel = new CommChannel();
      state = 0;
    } catch (Exception e){
      System.out.println("EXCEPTION:" + e);
    }
  }

  private String
    command(String c){
    try {
      return commChannel.send(c);
    } catch (Exception e){
      // with no channel (demo mode without a receiver) every command simply fails
      if(commChannel!=null)
        System.out.println("EXCEPTION:" + e);
      // A later success never sets state back to 0 here; only set_state does.
      state = -1;
      return null;
    }
  }

  public void
    command_OMXX(int n){
    // %02d pads to two digits: 5 is sent as OM05.
    command(String.format("OM%02d", n));
  }

  /**
   * Keeps the answered status, for example "VA RF0145500000 MD0 SQ030 VL100".
   */
  public void
    command_RX(){
    // For "VA RF0145500000 MD0 SQ030 VL100", p[0].charAt(1) is 'A', index 0, and substring(2)
    // removes the two-letter tags, giving 145500000, 0, 30 and 100. All five are parsed before any
    // is stored, so a short, malformed or null answer changes nothing and sets state to -1.
    String a = command("RX");
    try {
      String[] p = a.split(" ");
      int v = RCONS.VFOS.indexOf(p[0].charAt(1));
      long f = Long.parseLong(p[1].substring(2));
      int m = Integer.parseInt(p[2].substring(2));
      int s = Integer.parseInt(p[3].substring(2));
      int l = Integer.parseInt(p[4].substring(2));
      vfoAct = v; freq = f; mode = m; sql = s; vol = l;
    } catch (Exception e){
      state = -1;
    }
  }

  // selects VFO v (0 for A) and waits V_DELAY ms
  public void
    command_VX(int v){
    // The sleep runs even when the command failed.
    if(command("V" + RCONS.VFOS.charAt(v))!=null)
      vfoAct = v;
    try {
      Thread.sleep(RCONS.V_DELAY);
    } catch (Exception e){
      System.out.println("EXCEPTION:" + e);
    }
  }

  public void
    command_RF(long f){
    // %010d pads to ten digits: 145100000 is sent as RF0145100000.
    if(command(String.format("RF%010d", f))!=null)
      freq = f;
  }

  public void
    command_MD(int m){
    if(command("MD" + m)!=null)
      mode = m;
  }

  public void
    command_SQ(int s){
    // Three digits, so 0..LEVEL_MAX: 30 is sent as SQ030.
    if(command(String.format("SQ%03d", s))!=null)
      sql = s;
  }

  public void
    command_VL(int l){
    if(command(String.format("VL%03d", l))!=null)
      vol = l;
  }

  /**
   * Asks the levels of the spectrum points over the span; a failed request keeps the last ones.
   */
  public void
    command_SD(){
    // The span in kHz follows SD, as in SD1000. The answer needs at least SPR_POINTS
    // comma-separated integers; extra ones are ignored.
    String a = command("SD" + span);
    try {
      String[] p = a.split(",");
      int[] lv = new int[RCONS.SPR_POINTS];
      for(int k=0;k<lv.length;k++)
        lv[k] = Integer.parseInt(p[k].trim());
      // Assigned only after every point parsed, so readers see either the old set or the new one,
      // never a mix.
      sprLevels = lv;
    } catch (Exception e){
      state = -1;
    }
  }

  public void
    command_EX(){
    command("EX");
  }

  // the points spread evenly over the span centred on the active frequency
  public void
    updateSprFreqs(){
    // A 1000 kHz span gives s=1000000 and step=10000; at 145.5 MHz the points run from 145000000
    // to 146000000, with point 50 at the centre and point 30 at 145300000.
    long s = span * 1000L, step = s / (RCONS.SPR_POINTS - 1);
    for(int k=0;k<sprFreqs.length;k++)
      sprFreqs[k] = freq - s / 2 + k * step;
  }

  public void
    set_state(int state){
    this.state = state;
  }

  public int
    get_state(){
    return state;
  }

  public CommChannel
    get_commChannel(){
    return commChannel;
  }

  public int
    get_vfoAct(){
    return vfoAct;
  }

  public long
    get_freq(){
    return freq;
  }

  public int
    get_mode(){
    return mode;
  }

  public int
    get_sql(){
    return sql;
  }

  public int
    get_vol(){
    return vol;
  }

  public void
    set_span(int span){
    this.span = span;
  }

  public int
    get_span(){
    return span;
  }

  public long[]
    get_sprFreqs(){
    return sprFreqs;
  }

  public int[]
    get_sprLevels(){
    return sprLevels;
  }
}

// Stand-in for the scanning receiver, which is a device and is not rebuilt here. It answers the
// program's wire protocol from its own state: commands ending with CR on standard input, each
// answered by one line ending with CR LF on standard output. stubs/receiver.sh puts it behind a
// pseudo-terminal that the program opens as its serial port.
import java.io.IOException;
import java.util.Random;

public class ReceiverStub {

  // the same number of spectrum points as receiver.RCONS.SPR_POINTS
  static final int POINTS = 101;

  // simulated carriers: frequency in Hz and peak level
  static final long[][] CARRIERS = {
    {145300000, 80}, {145800000, 60}, {433200000, 70}, {98000000, 90}, {118100000, 50}};

  // the five VFOs A to E, each with its frequency and mode
  static long[] freq = {145500000, 433000000, 98000000, 118100000, 29600000};
  static int[] mode = {0, 0, 1, 2, 3};
  static int vfo = 0, sql = 30, vol = 100;
  static Random rnd = new Random();

  public static void main(String[] args) throws IOException {
    StringBuilder sb = new StringBuilder();
    int c;
    while((c = System.in.read()) != -1){
      if(c != '\r' && c != '\n')
        sb.append((char)c);
      else if(sb.length() > 0){
        System.out.print(answer(sb.toString().trim()) + "\r\n");
        System.out.flush();
        sb.setLength(0);
      }
    }
  }

  static String answer(String c){
    String v = c.length() > 2 ? c.substring(2) : "";
    try {
      if(c.matches("V[A-E]"))
        vfo = c.charAt(1) - 'A';
      else if(c.equals("RX"))
        return String.format("V%c RF%010d MD%d SQ%03d VL%03d",
          'A' + vfo, freq[vfo], mode[vfo], sql, vol);
      else if(c.startsWith("RF"))
        freq[vfo] = Long.parseLong(v);
      else if(c.startsWith("MD"))
        mode[vfo] = Integer.parseInt(v);
      else if(c.startsWith("SQ"))
        sql = Integer.parseInt(v);
      else if(c.startsWith("VL"))
        vol = Integer.parseInt(v);
      else if(c.startsWith("SD"))
        return levels(Long.parseLong(v) * 1000);
      else if(!c.startsWith("OM") && !c.equals("EX"))
        return "?";
      return c;
    } catch (NumberFormatException e){
      return "?";
    }
  }

  // the points spread evenly over the span centred on the active frequency: a noise floor, and
  // each carrier falling off with its distance from the point
  static String levels(long span){
    StringBuilder sb = new StringBuilder();
    long step = span / (POINTS - 1);
    for(int i=0;i<POINTS;i++){
      long f = freq[vfo] - span / 2 + i * step;
      double level = 5 + rnd.nextInt(10);
      for(long[] cr : CARRIERS)
        level = Math.max(level, cr[1] * (1 - Math.abs(f - cr[0]) / (step + 20000.0)));
      sb.append(i > 0 ? "," : "").append((int)Math.min(99, level));
    }
    return sb.toString();
  }
}

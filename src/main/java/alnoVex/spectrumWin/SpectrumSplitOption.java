/*
 * Draws the receiver's last spectrum levels as a green line on the left and lists RCONS.SPANS on
 * the right. Choosing a span sets the Receiver's span and recomputes its point frequencies. A
 * press in the graph maps the x position to one of SPR_POINTS points, tunes to that point's
 * frequency and refreshes the frequency field. The starting span and divider position come from
 * GRAFCONS.SPR_OPT, and allData copies them back.
 */
package alnoVex.spectrumWin;

import alnoVex.GRAFCONS;
import alnoVex.vfoWin.VfoFreq;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import receiver.RCONS;
import receiver.Receiver;

/**
 * The graph of the receiver's levels across the span, beside the list of spans. A click in the
 * graph tunes the receiver to the frequency of the point under the pointer.
 */
public class SpectrumSplitOption extends JSplitPane {

  private Receiver
    re;

  private JPanel
    graph;

  private JList<String>
    spans;

  public SpectrumSplitOption(Receiver re, VfoFreq vfq){
    this.re = re;
    graph = new JPanel(){
      @Override
      protected void paintComponent(Graphics g){
        paint_graph(g);
      }
    };
    graph.addMouseListener(new MouseAdapter(){
      @Override
      public void mousePressed(MouseEvent e){
        // Indexes sprFreqs, which updateSprFreqs keeps current after every tune or span change;
        // calling it again after tuning centres the points on the new frequency.
        re.command_RF(re.get_sprFreqs()[point(e.getX())]);
        re.updateSprFreqs();
        vfq.show_values();
        graph.repaint();
      }
    });
    String[] s = new String[RCONS.SPANS.length];
    for(int k=0;k<s.length;k++)
      s[k] = RCONS.SPANS[k] + " kHz";
    spans = new JList<String>(s);
    spans.addListSelectionListener(e -> {
      if(spans.getSelectedIndex()>=0){
        re.set_span(RCONS.SPANS[spans.getSelectedIndex()]);
        re.updateSprFreqs();
        graph.repaint();
      }
    });
    // Selecting the stored index fires the listener above, so the receiver's span and point
    // frequencies are already set when construction ends; the listener therefore has to be
    // attached first.
    spans.setSelectedIndex(GRAFCONS.SPR_OPT[0]);
    setLeftComponent(graph);
    setRightComponent(new JScrollPane(spans));
    setDividerLocation(GRAFCONS.SPR_OPT[1]);
  }

  // the point k is drawn at x = k * (width - 1) / (points - 1)
  private int
    point(int x){
    // With 101 points and a graph 401 pixels wide, x=200 gives round(200*100/400)=50, the centre
    // point. The clamp keeps presses past the edges within 0..100, and Math.max(1, ...) avoids
    // dividing by zero when the graph is one pixel wide or less.
    int k = Math.round(x * (RCONS.SPR_POINTS - 1f) / Math.max(1, graph.getWidth() - 1));
    return Math.max(0, Math.min(RCONS.SPR_POINTS - 1, k));
  }

  private void
    paint_graph(Graphics g){
    // w is width-1, so the last point falls on the last pixel column.
    int w = graph.getWidth() - 1, h = graph.getHeight(), n = RCONS.SPR_POINTS;
    int[] lv = re.get_sprLevels();
    long[] f = re.get_sprFreqs();
    g.setColor(Color.BLACK);
    g.fillRect(0, 0, w + 1, h);
    g.setColor(Color.RED);
    // The red line marks the centre point, which is the tuned frequency.
    g.drawLine(w / 2, 0, w / 2, h);
    g.setColor(Color.GREEN);
    // Levels are scaled as 0..100 between 20 pixels above the bottom and 20 pixels below the top:
    // h=240 and level 50 gives y=240-20-50*200/100=120.
    for(int k=1;k<n;k++)
      g.drawLine((k - 1) * w / (n - 1), h - 20 - lv[k - 1] * (h - 40) / 100,
        k * w / (n - 1), h - 20 - lv[k] * (h - 40) / 100);
    g.setColor(Color.WHITE);
    // Hertz divided by 1e6 prints MHz: the first point at bottom left, the centre at the top, the
    // last at bottom right.
    g.drawString(f[0] / 1e6 + "", 2, h - 5);
    g.drawString(f[n / 2] / 1e6 + " MHz", w / 2 - 40, 15);
    g.drawString(f[n - 1] / 1e6 + "", w - 65, h - 5);
  }

  /**
   * Copies the chosen span and the divider's position into GRAFCONS.SPR_OPT.
   */
  public void
    allData(){
    // getSelectedIndex is -1 when nothing is selected; storing 0 then keeps the index valid for
    // RCONS.SPANS on the next start.
    GRAFCONS.SPR_OPT[0] = Math.max(0, spans.getSelectedIndex());
    GRAFCONS.SPR_OPT[1] = getDividerLocation();
  }
}

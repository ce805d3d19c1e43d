/*
 * Shows printed output in a read-only text area. get_termArea wraps the area in a PrintStream
 * whose bytes are appended as text.
 */
package alnoVex.toolsWin;

import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The terminal: a text area in a scroll pane.
 */
public class TermPanel extends JScrollPane {

  private JTextArea
    ta = new JTextArea();

  public TermPanel(){
    ta.setEditable(false);
    setViewportView(ta);
  }

  /**
   * A stream that appends what is printed to the text area.
   */
  public PrintStream
    get_termArea(){
    return new PrintStream(new OutputStream(){
      @Override
      public void write(int b){
        // Single bytes go through the array write, so both paths append in the same way.
        write(new byte[]{(byte)b}, 0, 1);
      }
      @Override
      public void write(byte[] b, int off, int len){
        ta.append(new String(b, off, len));
        // Moving the caret to the end of the document scrolls the newest output into view.
        ta.setCaretPosition(ta.getDocument().getLength());
      }
    });
  }
}

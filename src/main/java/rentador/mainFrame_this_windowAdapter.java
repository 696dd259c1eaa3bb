/*
 * Passes window-closing events to mainFrame.this_windowClosing; other window events fall to
 * WindowAdapter's empty defaults.
 */
package rentador;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class mainFrame_this_windowAdapter extends WindowAdapter {
  mainFrame adaptee;

  mainFrame_this_windowAdapter(mainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}

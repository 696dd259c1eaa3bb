/*
 * Forwards each action event it receives to mainFrame.importFileMenuItem_actionPerformed on the
 * frame passed to its constructor.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainFrame_importFileMenuItem_actionAdapter implements ActionListener {
  mainFrame adaptee;

  mainFrame_importFileMenuItem_actionAdapter(mainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.importFileMenuItem_actionPerformed(e);
  }
}

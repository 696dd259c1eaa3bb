/*
 * Forwards each action event it receives to mainFrame.deleteFileMenuItem_actionPerformed on the
 * frame passed to its constructor.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainFrame_deleteFileMenuItem_actionAdapter implements ActionListener {
  mainFrame adaptee;

  mainFrame_deleteFileMenuItem_actionAdapter(mainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.deleteFileMenuItem_actionPerformed(e);
  }
}

/*
 * Forwards each action event it receives to mainFrame.openFileMenuItem_actionPerformed on the
 * frame passed to its constructor.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainFrame_openFileMenuItem_actionAdapter implements ActionListener {
  mainFrame adaptee;

  mainFrame_openFileMenuItem_actionAdapter(mainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.openFileMenuItem_actionPerformed(e);
  }
}

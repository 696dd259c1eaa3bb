/*
 * Forwards each action event it receives to mainFrame.exitFileMenuItem_actionPerformed on the
 * frame passed to its constructor.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainFrame_exitFileMenuItem_actionAdapter implements ActionListener {
  mainFrame adaptee;

  mainFrame_exitFileMenuItem_actionAdapter(mainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.exitFileMenuItem_actionPerformed(e);
  }
}

/*
 * Forwards each action event it receives to mainFrame.newFileMenuItem_actionPerformed on the frame
 * given at construction.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainFrame_newFileMenuItem_actionAdapter implements ActionListener {
  mainFrame adaptee;

  mainFrame_newFileMenuItem_actionAdapter(mainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.newFileMenuItem_actionPerformed(e);
  }
}

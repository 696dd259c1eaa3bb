/*
 * Forwards each action event it receives to
 * mainFrame.editTemplatesTemplatesMenuItem_actionPerformed on the frame passed to its constructor,
 * adding nothing.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainFrame_editTemplatesTemplatesMenuItem_actionAdapter implements ActionListener {
  mainFrame adaptee;

  mainFrame_editTemplatesTemplatesMenuItem_actionAdapter(mainFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.editTemplatesTemplatesMenuItem_actionPerformed(e);
  }
}

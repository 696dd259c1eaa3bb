/*
 * Forwards each action event it receives to mainFrame.senderInfoSettingsMenuItem_actionPerformed
 * on the frame passed to its constructor, adding nothing.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainFrame_senderInfoSettingsMenuItem_actionAdapter implements ActionListener {
  mainFrame adaptee;

  mainFrame_senderInfoSettingsMenuItem_actionAdapter(mainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.senderInfoSettingsMenuItem_actionPerformed(e);
  }
}

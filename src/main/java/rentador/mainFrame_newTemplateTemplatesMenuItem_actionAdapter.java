/*
 * Forwards each action event it receives to mainFrame.newTemplateTemplatesMenuItem_actionPerformed
 * on the frame passed to its constructor, adding nothing.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainFrame_newTemplateTemplatesMenuItem_actionAdapter implements ActionListener {
  mainFrame adaptee;

  mainFrame_newTemplateTemplatesMenuItem_actionAdapter(mainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.newTemplateTemplatesMenuItem_actionPerformed(e);
  }
}

/*
 * Forwards action events to the save handler on a senderInfoPanel rather than a progressPanel.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class senderInfoPanel_saveButton_actionAdapter implements ActionListener {
  senderInfoPanel adaptee;

  senderInfoPanel_saveButton_actionAdapter(senderInfoPanel adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Any exception thrown by the handler propagates out of this method uncaught.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.saveButton_actionPerformed(e);
  }
}

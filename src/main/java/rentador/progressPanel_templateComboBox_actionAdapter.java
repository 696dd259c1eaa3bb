/*
 * Forwards action events to the templateComboBox handler on progressPanel, passing the event
 * unchanged.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class progressPanel_templateComboBox_actionAdapter implements ActionListener {
  progressPanel adaptee;

  /**
   * This only stores the panel reference and registers no listener, so the caller must add this
   * adapter itself.
   */
  progressPanel_templateComboBox_actionAdapter(progressPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.templateComboBox_actionPerformed(e);
  }
}

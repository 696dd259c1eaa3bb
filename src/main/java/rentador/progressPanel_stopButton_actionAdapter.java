/*
 * Delivers action events to the stop handler on progressPanel by delegation.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class progressPanel_stopButton_actionAdapter implements ActionListener {
  /**
   * This field is package-private and not final, so other rentador classes could retarget it after
   * construction.
   */
  progressPanel adaptee;

  progressPanel_stopButton_actionAdapter(progressPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.stopButton_actionPerformed(e);
  }
}

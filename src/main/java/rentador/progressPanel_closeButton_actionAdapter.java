/*
 * Relays action events to the close handler of the progressPanel supplied at construction.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class progressPanel_closeButton_actionAdapter implements ActionListener {
  /**
   * This must be non-null, because actionPerformed calls through it without a check.
   */
  progressPanel adaptee;

  progressPanel_closeButton_actionAdapter(progressPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.closeButton_actionPerformed(e);
  }
}

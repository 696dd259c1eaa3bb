/*
 * Forwards every action event it receives to the PCButton handler on the progressPanel it holds.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class progressPanel_PCButton_actionAdapter implements ActionListener {
  progressPanel adaptee;

  progressPanel_PCButton_actionAdapter(progressPanel adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Passes the event object through unchanged, and nothing is filtered here.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.PCButton_actionPerformed(e);
  }
}

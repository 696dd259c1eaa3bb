/*
 * Adapts the ActionListener interface so that action events reach the start handler on
 * progressPanel.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class progressPanel_startButton_actionAdapter implements ActionListener {
  progressPanel adaptee;

  progressPanel_startButton_actionAdapter(progressPanel adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * The handler receives the same ActionEvent, so it can inspect the event's source or command
   * itself.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.startButton_actionPerformed(e);
  }
}

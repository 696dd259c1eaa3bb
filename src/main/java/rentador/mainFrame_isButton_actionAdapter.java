/*
 * Forwards each action event it receives to mainFrame.isButton_actionPerformed on the frame held
 * from construction.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainFrame_isButton_actionAdapter implements ActionListener{
  mainFrame adaptee;
  mainFrame_isButton_actionAdapter(mainFrame adaptee){
          this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
          adaptee.isButton_actionPerformed(e);
  }
}

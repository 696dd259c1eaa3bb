/*
 * Forwards each action event it receives to mainFrame.senderButton_actionPerformed on the frame
 * held from construction.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainFrame_senderButton_actionAdapter implements ActionListener{
  mainFrame adaptee;
  mainFrame_senderButton_actionAdapter(mainFrame adaptee){
          this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
          adaptee.senderButton_actionPerformed(e);
  }
}

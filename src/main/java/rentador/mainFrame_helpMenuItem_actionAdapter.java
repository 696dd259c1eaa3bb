/*
 * Forwards each action event it receives to mainFrame.helpMenuItem_actionPerformed on the frame
 * held from construction.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainFrame_helpMenuItem_actionAdapter implements ActionListener{
  mainFrame adaptee;
  mainFrame_helpMenuItem_actionAdapter(mainFrame adaptee){
          this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
          adaptee.helpMenuItem_actionPerformed(e);
  }
}

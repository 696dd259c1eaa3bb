/*
 * Forwards each action event it receives to mainFrame.listButton_actionPerformed on the frame held
 * from construction.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainFrame_listButton_actionAdapter implements ActionListener{
  mainFrame adaptee;
  mainFrame_listButton_actionAdapter(mainFrame adaptee){
          this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
          adaptee.listButton_actionPerformed(e);
  }
}

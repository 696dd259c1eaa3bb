/*
 * Forwards each action event from the close file menu item to mainFrame's
 * closeFileMenuItem_actionPerformed, passing it unchanged.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainFrame_closeFileMenuItem_actionAdapter implements ActionListener {
    mainFrame adaptee;

    mainFrame_closeFileMenuItem_actionAdapter(mainFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.closeFileMenuItem_actionPerformed(e);
    }
}

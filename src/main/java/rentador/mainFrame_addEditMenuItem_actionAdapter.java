/*
 * Forwards each action event from the add/edit menu item to mainFrame's
 * addEditMenuItem_actionPerformed, passing the event unchanged.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainFrame_addEditMenuItem_actionAdapter implements ActionListener {
    mainFrame adaptee;

    mainFrame_addEditMenuItem_actionAdapter(mainFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.addEditMenuItem_actionPerformed(e);
    }
}

/*
 * Forwards each action event from the buy menu item to mainFrame's buyMenuItem_actionPerformed,
 * passing the event unchanged.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainFrame_buyMenuItem_actionAdapter implements ActionListener {
    mainFrame adaptee;

    mainFrame_buyMenuItem_actionAdapter(mainFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.buyMenuItem_actionPerformed(e);
    }
}

/*
 * Forwards each action event from the buy button to mainFrame's buyButton_actionPerformed, passing
 * the event unchanged.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainFrame_buyButton_actionAdapter implements ActionListener {
    mainFrame adaptee;

    mainFrame_buyButton_actionAdapter(mainFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.buyButton_actionPerformed(e);
    }
}

/*
 * Forwards each action event from the about menu item to mainFrame's
 * aboutMenuItem_actionPerformed, passing the event on unchanged.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainFrame_aboutMenuItem_actionAdapter implements ActionListener {
    mainFrame adaptee;

    mainFrame_aboutMenuItem_actionAdapter(mainFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.aboutMenuItem_actionPerformed(e);
    }
}

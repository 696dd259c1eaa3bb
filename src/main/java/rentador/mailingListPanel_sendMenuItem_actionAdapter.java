/*
 * Forwards the popup's send-to-this-address action to the panel, which sends only to the row
 * chosen when the menu opened.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mailingListPanel_sendMenuItem_actionAdapter implements ActionListener {
    mailingListPanel adaptee;

    mailingListPanel_sendMenuItem_actionAdapter(mailingListPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.sendMenuItem_actionPerformed(e);
    }
}

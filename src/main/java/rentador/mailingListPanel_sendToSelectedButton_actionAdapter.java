/*
 * Routes clicks on the send-to-selected toolbar button to the panel, which sends to the selected
 * rows other than the entry row.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mailingListPanel_sendToSelectedButton_actionAdapter implements ActionListener {
    mailingListPanel adaptee;

    mailingListPanel_sendToSelectedButton_actionAdapter(mailingListPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.sendToSelectedButton_actionPerformed(e);
    }
}

/*
 * Routes clicks on the send-to-all toolbar button to the panel's handler, which checks settings
 * and then opens the progress dialog.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mailingListPanel_sendToAllButton_actionAdapter implements ActionListener {
    mailingListPanel adaptee;

    mailingListPanel_sendToAllButton_actionAdapter(mailingListPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.sendToAllButton_actionPerformed(e);
    }
}

/*
 * Routes the popup menu's send-to-all item to its panel handler, which runs the same steps as the
 * toolbar's send-to-all button.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mailingListPanel_sendToAllMenuItem_actionAdapter implements ActionListener {
    mailingListPanel adaptee;

    mailingListPanel_sendToAllMenuItem_actionAdapter(mailingListPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.sendToAllMenuItem_actionPerformed(e);
    }
}

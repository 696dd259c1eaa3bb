/*
 * Forwards each action event from the delete menu item to the panel, which deletes the selected
 * row after confirmation.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mailingListPanel_deleteMenuItem_actionAdapter implements ActionListener {
    mailingListPanel adaptee;

    mailingListPanel_deleteMenuItem_actionAdapter(mailingListPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.deleteMenuItem_actionPerformed(e);
    }
}

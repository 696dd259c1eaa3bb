/*
 * Hands every key press in the mailing table to the panel, which uses Enter to save a row and
 * Delete to remove one.
 */
package rentador;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class mailingListPanel_mailingTable_keyAdapter extends KeyAdapter {
    mailingListPanel adaptee;

    mailingListPanel_mailingTable_keyAdapter(mailingListPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void keyPressed(KeyEvent e) {
        adaptee.mailingTable_keyPressed(e);
    }
}

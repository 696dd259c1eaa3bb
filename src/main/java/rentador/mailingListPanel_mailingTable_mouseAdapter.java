/*
 * Sends both mouse presses and releases in the table to the panel's popup handler, since platforms
 * raise the popup trigger on different events.
 */
package rentador;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class mailingListPanel_mailingTable_mouseAdapter extends MouseAdapter {
    mailingListPanel adaptee;

    mailingListPanel_mailingTable_mouseAdapter(mailingListPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void mousePressed(MouseEvent e) {
        adaptee.mailingTable_ShowMenu(e);
    }

    public void mouseReleased(MouseEvent e) {
        adaptee.mailingTable_ShowMenu(e);
    }
}

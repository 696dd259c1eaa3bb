/*
 * Passes each item state change of the edit toggle button to the panel, which switches table
 * editing on or off to match.
 */
package rentador;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class mailingListPanel_editToggleButton_itemAdapter implements ItemListener {
    mailingListPanel adaptee;

    mailingListPanel_editToggleButton_itemAdapter(mailingListPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.editToggleButton_itemStateChanged(e);
    }
}

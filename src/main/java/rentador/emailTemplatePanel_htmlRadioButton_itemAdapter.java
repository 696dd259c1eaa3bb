/*
 * Forwards HTML radio button item events to emailTemplatePanel.htmlRadioButton_itemStateChanged,
 * which updates the panel's format value.
 */
package rentador;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class emailTemplatePanel_htmlRadioButton_itemAdapter implements ItemListener {
    emailTemplatePanel adaptee;

    emailTemplatePanel_htmlRadioButton_itemAdapter(emailTemplatePanel adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.htmlRadioButton_itemStateChanged(e);
    }
}

/*
 * Forwards Text radio button item events to emailTemplatePanel.textRadioButton_itemStateChanged,
 * which updates the panel's format value.
 */
package rentador;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class emailTemplatePanel_textRadioButton_itemAdapter implements ItemListener {
    emailTemplatePanel adaptee;

    emailTemplatePanel_textRadioButton_itemAdapter(emailTemplatePanel adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.textRadioButton_itemStateChanged(e);
    }
}

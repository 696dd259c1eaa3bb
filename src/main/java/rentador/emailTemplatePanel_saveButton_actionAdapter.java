/*
 * Forwards Save button clicks to emailTemplatePanel.saveButton_actionPerformed, which either
 * inserts or updates the template.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class emailTemplatePanel_saveButton_actionAdapter implements ActionListener {
    emailTemplatePanel adaptee;

    emailTemplatePanel_saveButton_actionAdapter(emailTemplatePanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.saveButton_actionPerformed(e);
    }
}

/*
 * Forwards Delete button clicks to emailTemplatePanel.deleteButton_actionPerformed, which confirms
 * and then removes the current template.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class emailTemplatePanel_deleteButton_actionAdapter implements ActionListener {
    emailTemplatePanel adaptee;

    emailTemplatePanel_deleteButton_actionAdapter(emailTemplatePanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.deleteButton_actionPerformed(e);
    }
}

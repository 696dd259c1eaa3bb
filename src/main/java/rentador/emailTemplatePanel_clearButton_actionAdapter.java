/*
 * Forwards Clear button clicks to emailTemplatePanel.clearButton_actionPerformed, which resets the
 * form fields and the format.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class emailTemplatePanel_clearButton_actionAdapter implements ActionListener {
    emailTemplatePanel adaptee;

    emailTemplatePanel_clearButton_actionAdapter(emailTemplatePanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.clearButton_actionPerformed(e);
    }
}

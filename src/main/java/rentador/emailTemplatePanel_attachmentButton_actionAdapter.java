/*
 * Forwards clicks on the Attach button to emailTemplatePanel.attachmentButton_actionPerformed, so
 * the handling logic stays in the panel.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class emailTemplatePanel_attachmentButton_actionAdapter implements ActionListener {
    emailTemplatePanel adaptee;

    emailTemplatePanel_attachmentButton_actionAdapter(emailTemplatePanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.attachmentButton_actionPerformed(e);
    }
}

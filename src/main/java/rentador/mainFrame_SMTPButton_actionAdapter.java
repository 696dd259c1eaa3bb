/*
 * Forwards each action event from the SMTP button to mainFrame's SMTPButton_actionPerformed
 * handler, passing the event on unchanged.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainFrame_SMTPButton_actionAdapter implements ActionListener {
    mainFrame adaptee;

    mainFrame_SMTPButton_actionAdapter(mainFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.SMTPButton_actionPerformed(e);
    }
}

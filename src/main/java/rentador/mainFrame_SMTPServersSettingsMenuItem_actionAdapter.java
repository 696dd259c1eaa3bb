/*
 * Forwards action events from the SMTP servers settings menu item to the matching handler on
 * mainFrame, passing each event unchanged.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class mainFrame_SMTPServersSettingsMenuItem_actionAdapter implements ActionListener {
    mainFrame adaptee;

    mainFrame_SMTPServersSettingsMenuItem_actionAdapter(mainFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.SMTPServersSettingsMenuItem_actionPerformed(e);
    }
}

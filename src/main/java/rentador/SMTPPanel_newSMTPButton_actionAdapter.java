/*
 * Routes the Add New SMTP Server button's click to SMTPPanel.newSMTPButton_actionPerformed, which
 * checks the form and inserts a new row.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SMTPPanel_newSMTPButton_actionAdapter implements ActionListener
{
    SMTPPanel adaptee;

    SMTPPanel_newSMTPButton_actionAdapter(SMTPPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.newSMTPButton_actionPerformed(e);
    }
}

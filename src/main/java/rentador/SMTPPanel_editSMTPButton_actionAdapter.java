/*
 * Routes the Edit SMTP Server button's click to SMTPPanel.editSMTPButton_actionPerformed, which
 * writes the form values onto the selected row.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SMTPPanel_editSMTPButton_actionAdapter implements ActionListener
{
    SMTPPanel adaptee;

    SMTPPanel_editSMTPButton_actionAdapter(SMTPPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.editSMTPButton_actionPerformed(e);
    }
}

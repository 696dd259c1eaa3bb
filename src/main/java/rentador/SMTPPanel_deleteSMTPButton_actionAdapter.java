/*
 * Routes the Delete Server button's click to SMTPPanel.deleteSMTPButton_actionPerformed, which
 * confirms with the user and then deletes the selected row.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SMTPPanel_deleteSMTPButton_actionAdapter implements ActionListener
{
    SMTPPanel adaptee;

    SMTPPanel_deleteSMTPButton_actionAdapter(SMTPPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.deleteSMTPButton_actionPerformed(e);
    }
}

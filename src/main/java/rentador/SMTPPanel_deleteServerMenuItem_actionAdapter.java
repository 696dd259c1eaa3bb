/*
 * Routes the popup menu's Delete Server item to SMTPPanel.deleteServerMenuItem_actionPerformed,
 * which confirms with the user and then deletes the selected row.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SMTPPanel_deleteServerMenuItem_actionAdapter implements ActionListener
{
    SMTPPanel adaptee;

    SMTPPanel_deleteServerMenuItem_actionAdapter(SMTPPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.deleteServerMenuItem_actionPerformed(e);
    }
}

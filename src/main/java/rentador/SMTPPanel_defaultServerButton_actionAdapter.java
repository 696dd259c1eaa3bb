/*
 * Routes the Make Default Server button's click to SMTPPanel.defaultServerButton_actionPerformed,
 * which marks the selected row as the default.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SMTPPanel_defaultServerButton_actionAdapter implements ActionListener
{
    SMTPPanel adaptee;

    SMTPPanel_defaultServerButton_actionAdapter(SMTPPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.defaultServerButton_actionPerformed(e);
    }
}

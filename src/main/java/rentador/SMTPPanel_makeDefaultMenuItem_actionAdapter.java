/*
 * Routes the popup menu's Make Default item to SMTPPanel.makeDefaultMenuItem_actionPerformed,
 * which marks the selected row as the default server.
 */
package rentador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SMTPPanel_makeDefaultMenuItem_actionAdapter implements ActionListener
{
    SMTPPanel adaptee;

    SMTPPanel_makeDefaultMenuItem_actionAdapter(SMTPPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.makeDefaultMenuItem_actionPerformed(e);
    }
}

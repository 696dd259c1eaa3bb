/*
 * Sends both mouse presses and releases on the SMTP table to SMTPTable_showPopup, which opens the
 * popup menu only on the platform's popup trigger.
 */
package rentador;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SMTPPanel_SMTPTable_mouseAdapter extends MouseAdapter
{
    SMTPPanel adaptee;

    SMTPPanel_SMTPTable_mouseAdapter(SMTPPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void mousePressed(MouseEvent e)
    {
        adaptee.SMTPTable_showPopup(e);
    }

    public void mouseReleased(MouseEvent e)
    {
        adaptee.SMTPTable_showPopup(e);
    }
}

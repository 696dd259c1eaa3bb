/*
 * Passes the SMTP table's selection changes to SMTPPanel.rowSM_valueChanged, which copies the
 * selected row's values into the form fields.
 */
package rentador;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SMTPPanel_rowSM_listSelectionAdapter implements ListSelectionListener
{
    SMTPPanel adaptee;

    SMTPPanel_rowSM_listSelectionAdapter(SMTPPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void valueChanged(ListSelectionEvent e)
    {
        adaptee.rowSM_valueChanged(e);
    }
}

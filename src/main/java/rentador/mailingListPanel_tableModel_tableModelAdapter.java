/*
 * Passes each table model change event to the panel, which writes edited stored rows back to the
 * database.
 */
package rentador;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class mailingListPanel_tableModel_tableModelAdapter implements TableModelListener {
    mailingListPanel adaptee;

    mailingListPanel_tableModel_tableModelAdapter(mailingListPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void tableChanged(TableModelEvent e) {
        adaptee.tableModel_tableChanged(e);
    }
}

package rentador;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Rows of the SMTP table, in its column order. The form above the table edits a server, so the
 * cells don't.
 */
public class SMTPTableAbstractTableModel extends AbstractTableModel {
    private Object[] headers = {"Server ID", "SMTP Server", "Port", "User Name", "Password", "Default"};
    private Vector rows = new Vector();

    public void addRow(Object[] r) {
        rows.addElement(r);
    }

    public void clear() {
        rows.removeAllElements();
    }

    public Class getColumnClass(int col) {
        if (col == 2) {
            return Integer.class;
        }
        return String.class;
    }

    public int getColumnCount() {
        return headers.length;
    }

    public String getColumnName(int i) {
        return headers[i].toString();
    }

    public int getRowCount() {
        return rows.size();
    }

    public Object getValueAt(int row, int col) {
        return ((Object[]) rows.elementAt(row))[col];
    }
}

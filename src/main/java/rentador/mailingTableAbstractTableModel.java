/*
 * Holds mailing-list rows of four columns (ID, ListID, Email and Name) as Object arrays in a
 * Vector, with one blank entry row after them. getRowCount is therefore always the stored count
 * plus one: three stored rows give 4, and row 3 is the entry row. Reads and writes at or past the
 * stored count go to that entry row. A single flag makes either every cell editable or none.
 */
package rentador;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class mailingTableAbstractTableModel extends AbstractTableModel {
    private Object[] headers;
    private boolean isEditable = true;
    // blank entry row shown after the stored rows
    private Object[] lastRow;
    private Vector rows;

    public mailingTableAbstractTableModel() {
        headers = new Object[4];
        headers[0] = "ID";
        headers[1] = "ListID";
        headers[2] = "Email";
        headers[3] = "Name";
        rows = new Vector();
        lastRow = new Object[getColumnCount()];
        for (int i = 0; i < lastRow.length; i++) {
            lastRow[i] = "";
        }
    }

    /**
     * Copies the incoming array so later changes to the caller's array do not reach the model, and
     * turns nulls into empty strings. It also resets the first r.length cells of the entry row and
     * fires no table event.
     */
    public void addRow(Object[] r) {
        Object[] row = new Object[r.length];
        for (int i = 0; i < r.length; i++) {
            row[i] = r[i];
            if (row[i] == null) {
                row[i] = "";
            }
            lastRow[i] = "";
        }
        rows.addElement(row);
    }

    public void clear() {
        rows.removeAllElements();
        for (int i = 0; i < lastRow.length; i++) {
            lastRow[i] = "";
        }
    }

    public int getColumnCount() {
        return headers.length;
    }

    public String getColumnName(int i) {
        return headers[i].toString();
    }

    public Vector getData() {
        return rows;
    }

    public Object[] getHead() {
        return headers;
    }

    public boolean getIsEditable() {
        return isEditable;
    }

    public int getRowCount() {
        return rows.size() + 1;
    }

    public Object getValueAt(int row, int col) {
        if (row >= rows.size()) {
            return lastRow[col];
        }
        Object[] colArray = (Object[]) rows.elementAt(row);
        if (col >= colArray.length) {
            return null;
        }
        return colArray[col];
    }

    public boolean isCellEditable(int row, int col) {
        return isEditable;
    }

    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    /**
     * A stored row is changed in place and its array put back at the same index. In both branches
     * a cell-updated event is fired, which the panel's listener uses to write the edit to the
     * database.
     */
    public void setValueAt(Object r, int row, int col) {
        if (row < rows.size()) {
            Object[] colArray = (Object[]) rows.elementAt(row);
            colArray[col] = r;
            rows.removeElementAt(row);
            rows.add(row, colArray);
        } else {
            lastRow[col] = r;
        }
        fireTableCellUpdated(row, col);
    }
}

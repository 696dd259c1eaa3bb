/*
 * Shows the addresses of one mailing list in a table and keeps the CUSTOMER database table in step
 * with it. The table model ends with a blank entry row. Pressing Enter there inserts a record,
 * edits to stored rows are written back through model change events, and Delete or the popup menu
 * removes a record after confirmation. Each statement runs inside its own connect/disconnect pair.
 * The send actions lock editing, set shared fields on utils and open a progress dialog.
 */
package rentador;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;

public class mailingListPanel extends JPanel {
    tableResultSetAdapter adapter;
    BorderLayout borderLayout1 = new BorderLayout();
    JMenuItem deleteMenuItem;
    JToggleButton editToggleButton;
    JPopupMenu emailTablePopupMenu;
    /**
     * -1 means no list is selected; setMailingListID makes the table read-only for that value.
     */
    private int mailingListID;
    JTable mailingTable;
    JScrollPane mailingTableScrollPane;
    JToolBar mainToolBar;
    JFrame parent;
    JMenuItem sendMenuItem;
    JButton sendToAllButton = new JButton();
    JMenuItem sendToAllMenuItem;
    JButton sendToSelectedButton;
    sqlHelper sql;
    public mailingTableAbstractTableModel tableModel;

    public mailingListPanel(JFrame parent) {
        mainToolBar = new JToolBar();
        sendToSelectedButton = new JButton();
        mailingTableScrollPane = new JScrollPane();
        mailingTable = new JTable();
        emailTablePopupMenu = new JPopupMenu();
        sendMenuItem = new JMenuItem();
        sendToAllMenuItem = new JMenuItem();
        deleteMenuItem = new JMenuItem();
        editToggleButton = new JToggleButton();
        this.parent = parent;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An invalid address is rejected with a dialog before the database is touched. After an
     * insert, updateTable calls the model's clear, which also empties the entry row.
     */
    public void addRow(String email, String name) {
        if (!utils.isValidEmail(email)) {
            JOptionPane.showMessageDialog(this, "Error adding a record: Email address is not valid.", "Invalid Email",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        sql.connect();
        sql.executeQuery("INSERT INTO CUSTOMER (MAILING_LIST_ID, CUSTOMER_EMAIL, CUSTOMER_NAME) VALUES ("
                + mailingListID + ", '" + utils.DBReady(email) + "', '" + utils.DBReady(name) + "')");
        sql.disconnect();
        updateTable();
    }

    void deleteMenuItem_actionPerformed(ActionEvent e) {
        int row = mailingTable.getSelectedRow();
        deleteRow(row);
    }

    /**
     * Returns early when nothing is selected (-1) or when the row is the entry row, for example
     * row 3 of a model with three stored rows and a row count of 4. The record's ID comes from
     * hidden model column 0.
     */
    public void deleteRow(int row) {
        if (row == -1) {
            return;
        }
        int maxRows = mailingTable.getModel().getRowCount();
        if (row == maxRows - 1) {
            return;
        }
        int reply = JOptionPane.showConfirmDialog(this, "Remove this Email?", "Remove", JOptionPane.YES_NO_OPTION);
        if (reply == JOptionPane.YES_OPTION) {
            int ID = Integer.parseInt(tableModel.getValueAt(row, 0).toString());
            sql.connect();
            sql.executeQuery("DELETE FROM CUSTOMER WHERE CUSTOMER_ID = " + ID);
            sql.disconnect();
            updateTable();
        }
    }

    /**
     * On an invalid address the table is reloaded from the database, which discards the rejected
     * text. A valid edit is written without a reload, since the model already holds the new
     * values.
     */
    public void editRow(int row, String email, String name) {
        if (!utils.isValidEmail(email)) {
            JOptionPane.showMessageDialog(this, "Error editing a record: Email address is not valid.", "Invalid Email",
                    JOptionPane.ERROR_MESSAGE);
            updateTable();
            return;
        }
        int ID = Integer.parseInt(tableModel.getValueAt(row, 0).toString());
        sql.connect();
        sql.executeQuery("UPDATE CUSTOMER SET CUSTOMER_EMAIL = '" + utils.DBReady(email) + "', CUSTOMER_NAME = '"
                + utils.DBReady(name) + "' WHERE CUSTOMER_ID = " + ID);
        sql.disconnect();
    }

    /**
     * Fired by the user and also by the send handlers, which deselect the button and so lock the
     * table while mail goes out.
     */
    void editToggleButton_itemStateChanged(ItemEvent e) {
        tableModel.setIsEditable(editToggleButton.isSelected());
    }

    public int getMailingListID() {
        return mailingListID;
    }

    private void jbInit() throws Exception {
        mailingListID = -1;
        sql = new sqlHelper(this);
        adapter = new tableResultSetAdapter();
        tableModel = new mailingTableAbstractTableModel();
        mailingTable.setModel(tableModel);
        mailingTable.addMouseListener(new mailingListPanel_mailingTable_mouseAdapter(this));
        mailingTable.addKeyListener(new mailingListPanel_mailingTable_keyAdapter(this));
        // Only the view loses these columns. The model keeps all four, which is why email and name
        // are read as model columns 2 and 3. This must come after setModel, because the view's
        // columns are built from the model.
        mailingTable.removeColumn(mailingTable.getColumn("ID"));
        mailingTable.removeColumn(mailingTable.getColumn("ListID"));
        mailingTable.getTableHeader().setReorderingAllowed(false);
        mailingTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        sendToAllButton.setText("Send To All");
        sendToAllButton.addActionListener(new mailingListPanel_sendToAllButton_actionAdapter(this));
        this.setLayout(borderLayout1);
        sendToSelectedButton.setText("Send To Selected");
        sendToSelectedButton.addActionListener(new mailingListPanel_sendToSelectedButton_actionAdapter(this));
        // Each cell update fired by the model's setValueAt reaches tableModel_tableChanged, which
        // writes the edit to the database.
        tableModel.addTableModelListener(new mailingListPanel_tableModel_tableModelAdapter(this));
        sendMenuItem.setText("Send To This Address");
        sendMenuItem.addActionListener(new mailingListPanel_sendMenuItem_actionAdapter(this));
        sendToAllMenuItem.setText("Send To All");
        sendToAllMenuItem.addActionListener(new mailingListPanel_sendToAllMenuItem_actionAdapter(this));
        deleteMenuItem.setText("Delete");
        deleteMenuItem.addActionListener(new mailingListPanel_deleteMenuItem_actionAdapter(this));
        editToggleButton.setSelected(true);
        editToggleButton.setText("Edit Mode");
        editToggleButton.addItemListener(new mailingListPanel_editToggleButton_itemAdapter(this));
        mainToolBar.add(sendToAllButton, null);
        mainToolBar.add(sendToSelectedButton, null);
        mainToolBar.add(editToggleButton, null);
        mailingTableScrollPane.getViewport().add(mailingTable, null);
        this.add(mailingTableScrollPane, BorderLayout.CENTER);
        this.add(mainToolBar, BorderLayout.NORTH);
        emailTablePopupMenu.add(sendMenuItem);
        emailTablePopupMenu.add(sendToAllMenuItem);
        emailTablePopupMenu.addSeparator();
        emailTablePopupMenu.add(deleteMenuItem);
    }

    /**
     * Called on both mouse press and release because the popup trigger comes on different events
     * on different platforms. The clicked row becomes the only selection, so the menu items act on
     * that row; below the last row rowAtPoint gives -1 and no menu appears.
     */
    void mailingTable_ShowMenu(MouseEvent e) {
        if (e.isPopupTrigger()) {
            int row = mailingTable.rowAtPoint(e.getPoint());
            if (row > -1) {
                mailingTable.getSelectionModel().setSelectionInterval(row, row);
                emailTablePopupMenu.show(mailingTable, e.getX(), e.getY());
            }
        }
    }

    void mailingTable_keyPressed(KeyEvent e) {
        if (!tableModel.getIsEditable()) {
            return;
        }
        int row = mailingTable.getSelectedRow();
        int col = mailingTable.getSelectedColumn();
        if ((row == -1) || (col == -1)) {
            return;
        }
        int maxRows = mailingTable.getModel().getRowCount();
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Committing the open editor first stores the typed value in the model, so the reads
            // below see it. For a stored row, this commit already triggers editRow through the
            // table change listener.
            if (mailingTable.isEditing()) {
                mailingTable.getCellEditor().stopCellEditing();
            }
            // the last row is the blank entry row: Enter there inserts, elsewhere it updates
            if (row == maxRows - 1) {
                addRow(tableModel.getValueAt(row, 2).toString(), tableModel.getValueAt(row, 3).toString());
            } else {
                editRow(row, tableModel.getValueAt(row, 2).toString(), tableModel.getValueAt(row, 3).toString());
            }
        } else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
            if (row != maxRows - 1) {
                deleteRow(row);
            }
        }
    }

    /**
     * Reached from the popup menu, where the right-clicked row was made the only selection. It
     * follows the same steps as sendToSelectedButton_actionPerformed.
     */
    void sendMenuItem_actionPerformed(ActionEvent e) {
        if (!utils.loadVars(this)) {
            return;
        }
        utils.sendToAll = false;
        utils.table = mailingTable;
        editToggleButton.setSelected(false);
        // Takes the blank entry row out of the selection so it is not among the selected rows
        // passed through utils.table.
        mailingTable.getSelectionModel().removeSelectionInterval(tableModel.getRowCount() - 1, tableModel.getRowCount() - 1);
        showProgressPanel();
    }

    /**
     * Stops if utils.loadVars reports failure. Otherwise it sets the shared utils fields for an
     * all-recipients send, and deselecting the toggle makes the model read-only through the item
     * listener.
     */
    void sendToAllButton_actionPerformed(ActionEvent e) {
        if (!utils.loadVars(this)) {
            return;
        }
        utils.sendToAll = true;
        utils.table = mailingTable;
        editToggleButton.setSelected(false);
        showProgressPanel();
    }

    /**
     * Same steps as sendToAllButton_actionPerformed, triggered from the popup menu.
     */
    void sendToAllMenuItem_actionPerformed(ActionEvent e) {
        if (!utils.loadVars(this)) {
            return;
        }
        utils.sendToAll = true;
        utils.table = mailingTable;
        editToggleButton.setSelected(false);
        showProgressPanel();
    }

    /**
     * Same as the send-to-all path, but with utils.sendToAll false and the entry row removed from
     * the selection.
     */
    void sendToSelectedButton_actionPerformed(ActionEvent e) {
        if (!utils.loadVars(this)) {
            return;
        }
        utils.sendToAll = false;
        utils.table = mailingTable;
        editToggleButton.setSelected(false);
        mailingTable.getSelectionModel().removeSelectionInterval(tableModel.getRowCount() - 1, tableModel.getRowCount() - 1);
        showProgressPanel();
    }

    /**
     * Any value other than -1 unlocks editing. The table is then reloaded with the rows whose
     * MAILING_LIST_ID matches, including the value -1 itself.
     */
    public void setMailingListID(int mailingListID) {
        this.mailingListID = mailingListID;
        if (mailingListID == -1) {
            tableModel.setIsEditable(false);
        } else {
            tableModel.setIsEditable(true);
        }

        updateTable();
    }

    /**
     * The dialog is non-modal and ignores the window close button, so only the progress panel's
     * close button, which hides and disposes it, closes it. It is 500 by 350 pixels and centred
     * over this panel.
     */
    public void showProgressPanel() {
        final JDialog dialog = new JDialog(parent, "Launch Email Batch");
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        final progressPanel contentPane = new progressPanel();
        contentPane.closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.setVisible(false);
                dialog.dispose();
            }
        });
        contentPane.setOpaque(true);
        dialog.setContentPane(contentPane);
        dialog.setSize(new Dimension(500, 350));
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    /**
     * Writes a cell edit to the database as soon as the model reports it. The entry row, at row
     * count minus one, is skipped, so its values reach the database only through Enter. With two
     * stored rows the count is 3, and only rows 0 and 1 are written.
     */
    void tableModel_tableChanged(TableModelEvent e) {
        int row = e.getFirstRow();
        int maxRows = mailingTable.getModel().getRowCount();
        if (row < maxRows - 1) {
            editRow(row, tableModel.getValueAt(row, 2).toString(), tableModel.getValueAt(row, 3).toString());
        }
    }

    /**
     * Replaces the model's contents with every CUSTOMER row of the current list, read one at a
     * time through the adapter. updateUI is needed to repaint because the model's clear and addRow
     * fire no events. On an SQL error the connection is closed and the message shown, and the
     * model keeps whatever rows it had already reached.
     */
    public void updateTable() {
        try {
            sql.connect();
            ResultSet rs = sql.executeQuery(
                    "SELECT * FROM CUSTOMER WHERE MAILING_LIST_ID = " + mailingListID);
            tableModel.clear();
            adapter.setRs(rs);
            while (adapter.getRs().next()) {
                tableModel.addRow(adapter.getNextRow());
            }
            sql.disconnect();
            mailingTable.updateUI();
        } catch (SQLException e) {
            sql.disconnect();
            JOptionPane.showMessageDialog(this, "Error executing query: " + e.getMessage());
        }
    }
}

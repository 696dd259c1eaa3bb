/*
 * Swing panel for maintaining rows of the SMTP table. It has a form for server, port, user name
 * and password, a table of stored servers, a toolbar and a right-click popup menu. Each button or
 * menu item reaches its handler here through a small adapter class. Every write opens the sql
 * connection, runs one or two statements, disconnects and then calls updateTable, which reloads
 * the whole table. Selecting a row copies its values into the form through rowSM_valueChanged.
 * Edit, delete and make-default then act on the SMTP_ID read from model column 0 of the selected
 * row.
 */
package rentador;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;

public class SMTPPanel extends JPanel
{
    JPasswordField SMTPPasswordField;
    JLabel SMTPServerLabel;
    JTextField SMTPServerTextField;
    JTable SMTPTable;
    JPopupMenu SMTPTablePopupMenu;
    JScrollPane SMTPTableScrollPane;
    /**
     * Wraps each ResultSet in updateTable; getNextRow turns the current row into one table-model
     * row.
     */
    tableResultSetAdapter adapter;
    BorderLayout borderLayout1;
    BorderLayout borderLayout2;
    JPanel bottomPanel;
    JButton defaultServerButton;
    JButton deleteSMTPButton;
    JMenuItem deleteServerMenuItem;
    JButton editSMTPButton;
    FlowLayout flowLayout1;
    JToolBar mailToolBar;
    JSplitPane mainSplitPane = new JSplitPane();
    JMenuItem makeDefaultMenuItem;
    JButton newSMTPButton;
    JLabel passwordLabel;
    JLabel portLabel;
    JTextField portTextField;
    SMTPTableCellRenderer renderer;
    ListSelectionModel rowSM;
    sqlHelper sql;
    /**
     * Keeps every column, including Server ID and Default, which jbInit hides from the view only.
     * Handlers read model columns 0 to 4 as ID, server, port, user and password.
     */
    SMTPTableAbstractTableModel tableModel;
    TitledBorder titledBorder1;
    JPanel topCenteredPanel;
    JPanel topPanel;
    JLabel userNameLabel;
    JTextField userNameTextField;

    /**
     * The components are created before jbInit because jbInit configures and places them. If
     * jbInit throws, the trace is printed and the panel stays partly built.
     */
    public SMTPPanel()
    {
        bottomPanel = new JPanel();
        borderLayout1 = new BorderLayout();
        SMTPTableScrollPane = new JScrollPane();
        borderLayout2 = new BorderLayout();
        SMTPTable = new JTable();
        topPanel = new JPanel();
        userNameTextField = new JTextField();
        userNameLabel = new JLabel();
        portLabel = new JLabel();
        SMTPServerLabel = new JLabel();
        portTextField = new JTextField();
        passwordLabel = new JLabel();
        SMTPServerTextField = new JTextField();
        SMTPPasswordField = new JPasswordField();
        topCenteredPanel = new JPanel();
        flowLayout1 = new FlowLayout();
        mailToolBar = new JToolBar();
        deleteSMTPButton = new JButton();
        editSMTPButton = new JButton();
        newSMTPButton = new JButton();
        defaultServerButton = new JButton();
        SMTPTablePopupMenu = new JPopupMenu();
        makeDefaultMenuItem = new JMenuItem();
        deleteServerMenuItem = new JMenuItem();

        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Called on both press and release because platforms raise the popup trigger on different
     * events. The row under the pointer is selected first, so the menu actions act on that row. A
     * click below the last row (rowAtPoint -1) shows no menu.
     */
    void SMTPTable_showPopup(MouseEvent e)
    {
        if (e.isPopupTrigger())
        {
            int row = SMTPTable.rowAtPoint(e.getPoint());
            if (row > -1)
            {
                SMTPTable.getSelectionModel().setSelectionInterval(row, row);
                SMTPTablePopupMenu.show(SMTPTable, e.getX(), e.getY());
            }
        }
    }

    /**
     * isValidForm has already set an empty port to "25" or rejected a non-numeric one, so parseInt
     * here gets digits. New servers always start with DEFAULT_SMTP false.
     */
    public void addRow()
    {
        if (!isValidForm())
            return;

        sql.connect();
        sql.executeQuery("INSERT INTO SMTP (SERVER_NAME, SERVER_PORT, USER_NAME, PASSWORD, DEFAULT_SMTP) " +
                "VALUES ('" + utils.DBReady(SMTPServerTextField.getText().trim()) + "', " + Integer.parseInt(portTextField.getText().trim()) + ", '" + utils.DBReady(userNameTextField.getText().trim()) + "', " +
                "'" + utils.DBReady(getPasswordString().trim()) + "', false)");

        sql.disconnect();
        updateTable();
    }

    void defaultServerButton_actionPerformed(ActionEvent e)
    {
        int row = SMTPTable.getSelectedRow();
        if (row > -1)
            makeDefaultRow(row);
    }

    /**
     * No sorter is installed, so the view row index equals the model row. getValueAt(row, 0) reads
     * the hidden Server ID from the model, not the first visible column.
     */
    public void deleteRow(int row)
    {
        int ID = Integer.parseInt(tableModel.getValueAt(row, 0).toString());

        sql.connect();
        sql.executeQuery("DELETE FROM SMTP WHERE SMTP_ID = " + ID + "");
        sql.disconnect();
        updateTable();
    }

    /**
     * Asks for confirmation only when a row is selected, and clears the selection after deleting.
     */
    void deleteSMTPButton_actionPerformed(ActionEvent e)
    {
        int row = SMTPTable.getSelectedRow();
        if (row > -1)
        {
            int reply = JOptionPane.showConfirmDialog(this,
                    "Remove this server?", "Remove SMTP Server", JOptionPane.YES_NO_OPTION);
            if (reply == JOptionPane.YES_OPTION)
            {
                deleteRow(row);
                SMTPTable.clearSelection();
            }
        }
    }

    /**
     * Confirms before checking the selection; the popup trigger already selected the clicked row.
     */
    void deleteServerMenuItem_actionPerformed(ActionEvent e)
    {
        int reply = JOptionPane.showConfirmDialog(this,
                "Remove this server?", "Remove SMTP Server", JOptionPane.YES_NO_OPTION);
        if (reply == JOptionPane.YES_OPTION)
        {
            int row = SMTPTable.getSelectedRow();
            if (row > -1)
                deleteRow(row);
            SMTPTable.clearSelection();
        }
    }

    /**
     * Writes every form field onto the selected row's SMTP_ID but leaves DEFAULT_SMTP unchanged.
     * Clearing the selection before the reload keeps a stale index from filling the form.
     */
    public void editRow(int row)
    {
        if (!isValidForm())
            return;

        int ID = Integer.parseInt(tableModel.getValueAt(row, 0).toString());

        sql.connect();
        sql.executeQuery("UPDATE SMTP " +
                "SET SERVER_NAME = '" + utils.DBReady(SMTPServerTextField.getText().trim()) + "', SERVER_PORT = " + Integer.parseInt(portTextField.getText().trim()) + ", " +
                "USER_NAME = '" + utils.DBReady(userNameTextField.getText().trim()) + "', PASSWORD = '" + utils.DBReady(getPasswordString().trim()) + "' " +
                "WHERE SMTP_ID = " + ID + "");

        sql.disconnect();

        SMTPTable.clearSelection();
        updateTable();
    }

    void editSMTPButton_actionPerformed(ActionEvent e)
    {
        int row = SMTPTable.getSelectedRow();
        if (row > -1)
            editRow(row);
    }

    /**
     * Joins the password field's characters into one String for the SQL text.
     */
    public String getPasswordString()
    {
        char[] passwordArray = SMTPPasswordField.getPassword();
        StringBuffer password = new StringBuffer();
        for (int i = 0; i < passwordArray.length; i++)
        {
            password.append(passwordArray[i]);
        }
        return password.toString();
    }

    /**
     * The message is HTML so JOptionPane renders the <br> breaks. For example, a blank server and
     * port "abc" report both errors in one dialog. A blank port is not an error: it is replaced
     * with "25". User name and password are not checked.
     */
    public boolean isValidForm()
    {
        boolean valid = true;
        String errorMessage = "<html>The operation cannot be completed due to the following errors:<br>";

        if (SMTPServerTextField.getText().trim().length() == 0)
        {
            valid = false;
            errorMessage += "Please enter SMTP Server. Example: mail.example";
        }

        if (portTextField.getText().trim().length() == 0)
        {
            portTextField.setText("25");
        }
        else
        {
            try
            {
                Integer.parseInt(portTextField.getText().trim());
            }
            catch (NumberFormatException e)
            {
                valid = false;
                errorMessage += "<br>Please enter a numeric port. Example: 25";
            }
        }

        errorMessage += "</html>";

        if (!valid)
            JOptionPane.showMessageDialog(this, errorMessage, "Error", JOptionPane.ERROR_MESSAGE);
        return valid;
    }

    /**
     * The model must be set before the columns are looked up by header name.
     */
    private void jbInit() throws Exception
    {
        sql = new sqlHelper(this);
        adapter = new tableResultSetAdapter();
        tableModel = new SMTPTableAbstractTableModel();
        SMTPTable.setModel(tableModel);

        SMTPTable.addMouseListener(new SMTPPanel_SMTPTable_mouseAdapter(this));
        SMTPTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // removeColumn drops columns from the view only, so the model still serves the ID and
        // default flag to the handlers.
        SMTPTable.removeColumn(SMTPTable.getColumn("Server ID"));
        SMTPTable.removeColumn(SMTPTable.getColumn("Default"));

        rowSM = SMTPTable.getSelectionModel();
        renderer = new SMTPTableCellRenderer();
        // Both renderers apply to any column whose model class is String or Integer.
        SMTPTable.setDefaultRenderer(String.class, renderer);
        SMTPTable.setDefaultRenderer(Integer.class, renderer);

        updateTable();
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(156, 156, 158)), "SMTP Servers Database");
        this.setLayout(borderLayout1);
        mainSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        mainSplitPane.setLastDividerLocation(140);
        bottomPanel.setLayout(borderLayout2);
        topPanel.setLayout(flowLayout1);
        userNameTextField.setBounds(new Rectangle(170, 70, 150, 20));
        userNameLabel.setBorder(BorderFactory.createEtchedBorder());
        userNameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        userNameLabel.setText("User Name");
        userNameLabel.setBounds(new Rectangle(10, 70, 150, 20));
        portLabel.setBorder(BorderFactory.createEtchedBorder());
        portLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        portLabel.setText("Port");
        portLabel.setBounds(new Rectangle(10, 40, 150, 20));
        SMTPServerLabel.setBorder(BorderFactory.createEtchedBorder());
        SMTPServerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        SMTPServerLabel.setText("SMTP Server");
        SMTPServerLabel.setBounds(new Rectangle(10, 10, 150, 20));
        portTextField.setText("25");
        portTextField.setBounds(new Rectangle(170, 40, 150, 20));
        passwordLabel.setBorder(BorderFactory.createEtchedBorder());
        passwordLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        passwordLabel.setText("Password");
        passwordLabel.setBounds(new Rectangle(10, 100, 150, 20));
        SMTPServerTextField.setText("");
        SMTPServerTextField.setBounds(new Rectangle(170, 10, 150, 20));
        SMTPPasswordField.setText("");
        SMTPPasswordField.setBounds(new Rectangle(170, 100, 150, 20));
        // The null layout makes the setBounds calls above position the labels and fields. The
        // fields end at x=320, inside the 330 by 130 box, which topPanel's FlowLayout centres.
        topCenteredPanel.setLayout(null);
        topCenteredPanel.setBorder(BorderFactory.createLineBorder(Color.black));
        topCenteredPanel.setPreferredSize(new Dimension(330, 130));
        topCenteredPanel.setSize(new Dimension(330, 130));
        SMTPTableScrollPane.setBorder(titledBorder1);
        deleteSMTPButton.setText("Delete Server From Database");
        deleteSMTPButton.addActionListener(new SMTPPanel_deleteSMTPButton_actionAdapter(this));
        editSMTPButton.setText("Edit SMTP Server");
        editSMTPButton.addActionListener(new SMTPPanel_editSMTPButton_actionAdapter(this));
        newSMTPButton.setText("Add New SMTP Server");
        newSMTPButton.addActionListener(new SMTPPanel_newSMTPButton_actionAdapter(this));
        defaultServerButton.setText("Make Default Server");
        defaultServerButton.addActionListener(new SMTPPanel_defaultServerButton_actionAdapter(this));
        rowSM.addListSelectionListener(new SMTPPanel_rowSM_listSelectionAdapter(this));
        makeDefaultMenuItem.setText("Make Default");
        makeDefaultMenuItem.addActionListener(new SMTPPanel_makeDefaultMenuItem_actionAdapter(this));
        deleteServerMenuItem.setText("Delete Server");
        deleteServerMenuItem.addActionListener(new SMTPPanel_deleteServerMenuItem_actionAdapter(this));
        this.add(mainSplitPane, BorderLayout.CENTER);
        mainSplitPane.add(bottomPanel, JSplitPane.BOTTOM);
        bottomPanel.add(SMTPTableScrollPane, BorderLayout.CENTER);
        mainSplitPane.add(topPanel, JSplitPane.TOP);
        SMTPTableScrollPane.getViewport().add(SMTPTable, null);
        mainSplitPane.setDividerLocation(140);
        topCenteredPanel.add(userNameTextField, null);
        topCenteredPanel.add(userNameLabel, null);
        topCenteredPanel.add(portLabel, null);
        topCenteredPanel.add(SMTPServerLabel, null);
        topCenteredPanel.add(portTextField, null);
        topCenteredPanel.add(SMTPServerTextField, null);
        topCenteredPanel.add(passwordLabel, null);
        topCenteredPanel.add(SMTPPasswordField, null);
        this.add(mailToolBar, BorderLayout.NORTH);
        topPanel.add(topCenteredPanel, null);
        mailToolBar.add(newSMTPButton, null);
        mailToolBar.add(editSMTPButton, null);
        mailToolBar.add(deleteSMTPButton, null);
        mailToolBar.add(defaultServerButton, null);
        SMTPTablePopupMenu.add(makeDefaultMenuItem);
        SMTPTablePopupMenu.addSeparator();
        SMTPTablePopupMenu.add(deleteServerMenuItem);
    }

    void makeDefaultMenuItem_actionPerformed(ActionEvent e)
    {
        int row = SMTPTable.getSelectedRow();
        if (row > -1)
            makeDefaultRow(row);
    }

    /**
     * The order matters: every row is first cleared, then only the chosen ID is set to TRUE, so
     * afterwards at most that row is the default. Reversing the two statements would clear the
     * chosen row as well.
     */
    public void makeDefaultRow(int row)
    {
        int ID = Integer.parseInt(tableModel.getValueAt(row, 0).toString());

        sql.connect();
        sql.executeQuery("UPDATE SMTP " +
                "SET DEFAULT_SMTP = FALSE");

        sql.executeQuery("UPDATE SMTP " +
                "SET DEFAULT_SMTP = TRUE " +
                "WHERE SMTP_ID = " + ID + "");
        sql.disconnect();

        SMTPTable.clearSelection();
        updateTable();
    }

    void newSMTPButton_actionPerformed(ActionEvent e)
    {
        addRow();
    }

    /**
     * Events still marked as adjusting are skipped, so the form is filled once per completed
     * selection change. An empty selection, as after clearSelection, leaves the form unchanged.
     */
    void rowSM_valueChanged(ListSelectionEvent e)
    {
        if (e.getValueIsAdjusting())
            return;

        ListSelectionModel lsm = (ListSelectionModel) e.getSource();

        if (!lsm.isSelectionEmpty())
        {
            // Fill the form from the selected row.
            int selectedRow = lsm.getMinSelectionIndex();
            // Port is stored as a number, so toString gives text such as "25" for the field.
            SMTPServerTextField.setText(tableModel.getValueAt(selectedRow, 1).toString());
            portTextField.setText(tableModel.getValueAt(selectedRow, 2).toString());
            userNameTextField.setText(tableModel.getValueAt(selectedRow, 3).toString());
            SMTPPasswordField.setText(tableModel.getValueAt(selectedRow, 4).toString());
        }
    }

    /**
     * Sorting by DEFAULT_SMTP DESC puts the default server first, because true sorts above false.
     * The model is cleared and refilled on every call, so it always mirrors the whole SMTP table.
     */
    public void updateTable()
    {
        try
        {
            sql.connect();
            ResultSet rs = sql.executeQuery("SELECT * FROM SMTP ORDER BY DEFAULT_SMTP DESC");
            tableModel.clear();				// clear previous frame(s) of data
            adapter.setRs(rs);

            while (adapter.getRs().next())
            {
                tableModel.addRow(adapter.getNextRow());
            }
            sql.disconnect();
            // Repaints the table after the model was changed directly instead of through model
            // events.
            SMTPTable.updateUI();
        }
        catch (SQLException e)
        {			// Print the exception as a message dialog
            JOptionPane.showMessageDialog(this, "Error executing query: " + e.getMessage());
        }
    }
}

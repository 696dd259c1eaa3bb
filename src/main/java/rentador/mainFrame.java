/*
 * Runs the main window of an email mailing tool. It builds the menus, two toolbars and a center
 * panel whose CardLayout switches between five cards: "dPanel", "mailingList", "SMTP",
 * "senderInfo" and "emailPanel". Each menu item and button is wired through an adapter object that
 * calls back one of the *_actionPerformed handlers here. The handlers switch cards, turn the Edit
 * menu and the Close item on or off, and use sqlHelper to read or change the MAILING_LIST,
 * CUSTOMER and EMAIL_TEMPLATE tables, with connect and disconnect around each group of statements.
 * The mailing list panel's id is shared state: -1 means no list is open.
 */
package rentador;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * Owns every card panel and the database helper, so handlers can move between cards and query the
 * database without passing anything around.
 */
public class mainFrame extends JFrame {
    /**
     * Installed as the frame's menu bar in jbInit; the five menus are added to it in their display
     * order.
     */
    JMenuBar mainMenuBar = new JMenuBar();

    /**
     * Built in jbInit to offer only files, through a CSVFilter; the import handler reuses it, so
     * its last folder carries over between imports.
     */
    private JFileChooser CSVChooser;
    JToolBar mainToolBar;
    JMenuItem newFileMenuItem;
    JMenuItem openFileMenuItem;
    JMenuItem importFileMenuItem;
    JMenuItem exitFileMenuItem;
    JMenuItem addEditMenuItem;
    JMenuItem deleteEditMenuItem;
    JMenuItem SMTPServersSettingsMenuItem;
    JMenuItem senderInfoSettingsMenuItem;
    JMenuItem editTemplatesTemplatesMenuItem;
    JMenuItem newTemplateTemplatesMenuItem;
    JMenuItem aboutMenuItem;
    JMenuItem helpMenuItem;

    JMenu fileMenu;
    JMenu editMenu;
    JMenu settingsMenu;
    JMenu templatesMenu;
    JMenu helpMenu;
    BorderLayout borderLayout1;
    JPanel northPanel;
    JPanel southPanel;
    JPanel eastPanel;
    JPanel westPanel;
    /**
     * Card "emailPanel", shared by the new-template and edit-template handlers.
     */
    emailTemplatePanel emailPanel;
    senderInfoPanel senderInfo;
    BorderLayout borderLayout2;
    JPanel centerPanel;
    SMTPPanel SMTP;
    /**
     * The layout of centerPanel; handlers get it back by casting centerPanel.getLayout() rather
     * than reading this field.
     */
    CardLayout cardLayout1;
    /**
     * Card "mailingList"; its mailing list id (-1 for none) decides whether a list counts as open.
     */
    mailingListPanel mailingList;
    /**
     * Created in jbInit with this frame; the handlers call connect before their statements and
     * disconnect after them.
     */
    sqlHelper sql;
    JMenuItem closeFileMenuItem;
    JButton listButton;
    JButton senderButton;
    JButton SMTPButton;
    /**
     * Card "dPanel", shown at start and after a list is closed.
     */
    defaultPanel dPanel;
    JMenuItem deleteFileMenuItem;
    JToolBar demoToolBar;
    JButton buyButton;
    JButton isButton;
    JMenuItem buyMenuItem;

    /**
     * Creates every component first, so jbInit can configure and place them. An exception from
     * jbInit is only printed, which leaves the frame with whatever was set up before the failure.
     */
    public mainFrame() throws HeadlessException {
        fileMenu = new JMenu();
        newFileMenuItem = new JMenuItem();
        openFileMenuItem = new JMenuItem();
        importFileMenuItem = new JMenuItem();
        exitFileMenuItem = new JMenuItem();
        editMenu = new JMenu();
        addEditMenuItem = new JMenuItem();
        deleteEditMenuItem = new JMenuItem();
        settingsMenu = new JMenu();
        SMTPServersSettingsMenuItem = new JMenuItem();
        senderInfoSettingsMenuItem = new JMenuItem();
        templatesMenu = new JMenu();
        editTemplatesTemplatesMenuItem = new JMenuItem();
        newTemplateTemplatesMenuItem = new JMenuItem();
        helpMenu = new JMenu();
        aboutMenuItem = new JMenuItem();
        helpMenuItem = new JMenuItem();
        borderLayout1 = new BorderLayout();
        northPanel = new JPanel();
        southPanel = new JPanel();
        eastPanel = new JPanel();
        westPanel = new JPanel();
        borderLayout2 = new BorderLayout();
        centerPanel = new JPanel();
        cardLayout1 = new CardLayout();
        closeFileMenuItem = new JMenuItem();
        mainToolBar = new JToolBar();
        listButton = new JButton();
        senderButton = new JButton();
        SMTPButton = new JButton();
        deleteFileMenuItem = new JMenuItem();
        demoToolBar = new JToolBar();
        buyButton = new JButton();
        isButton = new JButton();
        buyMenuItem = new JMenuItem();

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates so the toolbar button and the Settings menu item behave the same way.
     */
    void SMTPButton_actionPerformed(ActionEvent e) {
        SMTPServersSettingsMenuItem_actionPerformed(e);
    }

    /**
     * Shows the SMTP card and turns off Edit. Edit is on only while the list card is showing, and
     * is turned on again by the list, open and new handlers.
     */
    void SMTPServersSettingsMenuItem_actionPerformed(ActionEvent e) {
        // Stored in a final local so the anonymous Runnable can use it.
        final CardLayout cl = (CardLayout) centerPanel.getLayout();

        // the card is switched on the event thread
        SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    cl.show(centerPanel, "SMTP");
                    editMenu.setEnabled(false);
                }
        });
    }

    /**
     * Shows a fixed information dialog over this frame.
     */
    void aboutMenuItem_actionPerformed(ActionEvent e) {
        JOptionPane.showMessageDialog(this,
                                      "<html>Bulk Mailer 1.0<br>From Acme Labs.<br>http://www.acme-labs.example</html>",
                                      "About Bulk Mailer", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * The entered text becomes a new row with an empty second column. Cancel adds nothing.
     */
    void addEditMenuItem_actionPerformed(ActionEvent e) {
        String email = (String)
                       JOptionPane.showInputDialog(this, "Please enter an Email Address", "Add Email Address",
                                                   JOptionPane.PLAIN_MESSAGE, null, null,
                                                   "");
        // Only Cancel gives null, so an empty entry still passes this check and adds a row with an
        // empty address.
        if (email != null) {
            mailingList.addRow(email, "");
        }
    }

    void buyButton_actionPerformed(ActionEvent e) {
        try {
            // An IOException from the launcher is caught and dropped, so a failed launch shows the
            // user nothing.
            BrowserLauncher.openURL("http://www.acme-labs.example/products/bulk-mailer.html");
        } catch (IOException ex) {}
    }

    /**
     * Same page and same silent error handling as the Purchase toolbar button.
     */
    void buyMenuItem_actionPerformed(ActionEvent e) {
        try {
            BrowserLauncher.openURL("http://www.acme-labs.example/products/bulk-mailer.html");
        } catch (IOException ex) {}
    }

    /**
     * Turns off Edit and Close, resets the title, shows the default card and marks no list open.
     * After this, listButton opens the picker instead of showing the list card.
     */
    void closeFileMenuItem_actionPerformed(ActionEvent e) {
        editMenu.setEnabled(false);
        closeFileMenuItem.setEnabled(false);
        setTitle("Bulk Mailer By Acme Labs");
        final CardLayout cl = (CardLayout) centerPanel.getLayout();
        SwingWorker worker = new SwingWorker() {
            public Object construct() {

                cl.show(centerPanel, "dPanel");
                // -1 is the "no list open" value tested by listButton and set again by the delete
                // handler.
                mailingList.setMailingListID( -1);
                return null;
            }

            public void finished() {
            }
        };
        worker.start();
    }

    void deleteEditMenuItem_actionPerformed(ActionEvent e) {
        mailingList.deleteMenuItem_actionPerformed(e);
    }

    /**
     * Lists every mailing list, lets the user pick one by its display text, maps that text back to
     * its id, asks for confirmation, and then deletes the list's customers and the list row. If
     * the deleted list is the open one, the panel is cleared.
     */
    void deleteFileMenuItem_actionPerformed(ActionEvent e) {
        // Maps Integer id to "name (date)". A Hashtable keeps no insertion order, so the choices
        // appear in hash order, not the name order the query returns.
        Hashtable listHashtable = new Hashtable();
        sql.connect();
        ResultSet rs = sql.executeQuery("SELECT MAILING_LIST_ID, MAILING_LIST_NAME, DATE_CREATED FROM MAILING_LIST ORDER BY MAILING_LIST_NAME");
        try {
            while (rs.next()) {
                // The id column is read as text and parsed, so a non-numeric value would throw
                // NumberFormatException here.
                listHashtable.put(new Integer(rs.getString("MAILING_LIST_ID")), rs.
                                  getString("MAILING_LIST_NAME") + " (" + rs.getDate("DATE_CREATED").toString() + ")");
            }
        } catch (SQLException ex) {}
        sql.disconnect();
        // With no lists there is no dialog and nothing happens.
        if (listHashtable.size() > 0) {
            Object[] possibilities = new Object[listHashtable.size()];
            // The first array entry becomes the preselected choice in the dialog.
            listHashtable.values().toArray(possibilities);
            String list = (String)
                          JOptionPane.showInputDialog(this, "Please select a Mailing List To Delete",
                                                      "Current Lists",
                                                      JOptionPane.WARNING_MESSAGE, null, possibilities,
                                                      possibilities[0]);
            // Cancel returns null, which skips deletion.
            if ( (list != null) && (list.length() > 0)) {
                Iterator i = listHashtable.keySet().iterator();
                while (i.hasNext()) {
                    Integer ID = (Integer) i.next();
                    // The loop does not stop at the first match, so each id whose text equals the
                    // pick gets its own confirmation.
                    if (list.equals(listHashtable.get(ID))) {
                        int reply = JOptionPane.showConfirmDialog(this,
                                                                   "Remove this mailing list from database?",
                                                                   "Remove Mailing List", JOptionPane.YES_NO_OPTION);
                        if (reply == JOptionPane.YES_OPTION) {
                            sql.connect();
                            // Customer rows go first, before the list row that their
                            // MAILING_LIST_ID refers to.
                            sql.executeUpdate("DELETE FROM CUSTOMER WHERE MAILING_LIST_ID = " + ID.intValue());
                            sql.executeUpdate(
                                    "DELETE FROM MAILING_LIST WHERE MAILING_LIST_ID = " + ID.intValue());
                            // Only when the open list is the one removed is the panel reset to -1
                            // and its table refreshed, so it does not show deleted rows.
                            if (mailingList.getMailingListID() == ID.intValue()) {
                                mailingList.setMailingListID( -1);
                                mailingList.updateTable();
                            }
                            // Connect and disconnect both sit inside the Yes branch, so answering
                            // No leaves no connection open.
                            sql.disconnect();
                        }
                    }
                }
            }
        }
    }

    /**
     * Same pick-by-text pattern as opening a list, but with template names only. The chosen
     * template is loaded into the template card and that card is shown. When there are no
     * templates, the user is offered a new one.
     */
    void editTemplatesTemplatesMenuItem_actionPerformed(ActionEvent e) {
        Hashtable listHashtable = new Hashtable();
        sql.connect();
        ResultSet rs = sql.executeQuery(
                "SELECT EMAIL_TEMPLATE_ID, EMAIL_TEMPLATE_NAME FROM EMAIL_TEMPLATE ORDER BY EMAIL_TEMPLATE_NAME");
        try {
            while (rs.next()) {
                listHashtable.put(new Integer(rs.getString("EMAIL_TEMPLATE_ID")), rs.
                                  getString("EMAIL_TEMPLATE_NAME"));
            }
        } catch (SQLException ex) {}
        sql.disconnect();
        if (listHashtable.size() > 0) {
            Object[] possibilities = new Object[listHashtable.size()];
            listHashtable.values().toArray(possibilities);
            String list = (String)
                          JOptionPane.showInputDialog(this, "Please select a Template", "Current Email Templates",
                                                      JOptionPane.PLAIN_MESSAGE, null, possibilities,
                                                      possibilities[0]);
            if ( (list != null) && (list.length() > 0)) {
                Iterator i = listHashtable.keySet().iterator();
                while (i.hasNext()) {
                    Integer ID = (Integer) i.next();
                    if (list.equals(listHashtable.get(ID))) {
                        // The id is set before loadTemplate is called on the template panel.
                        emailPanel.setTemplateId(ID.intValue());
                        emailPanel.loadTemplate();
                    }

                }

                // The card switch runs even if no id matched. Since the choices come from the
                // map's own values, a non-null pick always matches one.
                final CardLayout cl = (CardLayout) centerPanel.getLayout();
                SwingWorker worker = new SwingWorker() {
                    public Object construct() {
                        cl.show(centerPanel, "emailPanel");
                        return null;
                    }

                    public void finished() {
                    }
                };
                worker.start();
            }
        } else {
            int reply = JOptionPane.showConfirmDialog(this,
                                                       "You currently have no Email Templates in the database. Would you like to create one now?",
                                                       "No Templates Found", JOptionPane.YES_NO_OPTION);
            if (reply == JOptionPane.YES_OPTION) {
                // Yes passes the same event on to the new-template handler, which opens a blank
                // template.
                newTemplateTemplatesMenuItem_actionPerformed(e);
            }
        }
    }

    void exitFileMenuItem_actionPerformed(ActionEvent e) {
        // Ends the JVM with status 1. System.exit sends no windowClosing event, so
        // this_windowClosing does not run on this path.
        System.exit(1);
    }

    void helpMenuItem_actionPerformed(ActionEvent e) {
        // Each call opens a new 500 by 800 help window centered on this frame.
        helpFrame helpf = new helpFrame();
        helpf.setSize(500, 800);
        helpf.setLocationRelativeTo(this);
        helpf.show();
    }

    /**
     * Imports a CSV file into a freshly created list. The user picks a file, names a new list, and
     * the file is loaded into that list by a SwingWorker, which then refreshes the table.
     */
    void importFileMenuItem_actionPerformed(ActionEvent e) {
        // "Import" is the text of the approve button; cancelling or closing the chooser skips the
        // import.
        int returnVal = CSVChooser.showDialog(this, "Import");
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            String file = CSVChooser.getSelectedFile().toString();
            CSVFileHandler handler = new CSVFileHandler(this);
            handler.setCSVFileName(file);
            // A new list is created before its id is read. This order makes the rows go into the
            // new list. If the name prompt is cancelled, the id stays as it was and nothing is
            // imported.
            int openListId = mailingList.getMailingListID();
            newFileMenuItem_actionPerformed(e);
            // Example: with no list open the id is -1; cancelling the name prompt leaves -1, the
            // ids are equal, and the import is dropped.
            if (mailingList.getMailingListID() == openListId) {
                return;
            }
            handler.setListId(mailingList.getMailingListID());
	    SwingWorker worker = new SwingWorker(){
	      public Object construct() {
		// The load runs in construct and the refresh in finished, so the table is redrawn only
		// after loadFile returns.
		handler.loadFile();
                return null;
               }
              public void finished() {
		mailingList.updateTable();
              }
            };
        worker.start();

		}
    }

    void isButton_actionPerformed(ActionEvent e) {
        // Opens the site page; launch errors are dropped as in the purchase handlers.
        try {
            BrowserLauncher.openURL("http://www.acme-labs.example");
        } catch (IOException ex) {}
    }

    /**
     * Creates the card panels, the database helper and the chooser, sets the frame's icon, title
     * and close behaviour, labels and wires every menu item and button, and then places
     * everything. The cards must exist before centerPanel.add names them.
     */
    private void jbInit() throws Exception {
        SMTP = new SMTPPanel();
        mailingList = new mailingListPanel(this);
        senderInfo = new senderInfoPanel();
        emailPanel = new emailTemplatePanel();
        dPanel = new defaultPanel();
        sql = new sqlHelper(this);
        CSVChooser = new JFileChooser();
        CSVChooser.addChoosableFileFilter(new CSVFilter());
        // With the all-files filter removed, the CSV filter is the only choice in the chooser.
        CSVChooser.setAcceptAllFileFilterUsed(false);
        CSVChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // The path is relative to the working directory. Toolkit.getImage loads lazily, so a
        // missing file gives no exception, only no icon.
        Image mainIcon = Toolkit.getDefaultToolkit().getImage("Images/RentaDorBigIcon.jpg");
        setIconImage(mainIcon);
        // JFrame runs window listeners before the default close operation, so the adapter's
        // windowClosing call happens before the JVM exits.
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        this.setJMenuBar(mainMenuBar);
        // The title ends in "- Demo"; the close handler later sets a title without that suffix.
        this.setTitle("Bulk Mailer By Acme Labs - Demo");
        this.addWindowListener(new mainFrame_this_windowAdapter(this));
        this.getContentPane().setLayout(borderLayout1);
        fileMenu.setText("File");
        newFileMenuItem.setText("New");
        newFileMenuItem.addActionListener(new mainFrame_newFileMenuItem_actionAdapter(this));
        openFileMenuItem.setText("Open");
        openFileMenuItem.addActionListener(new mainFrame_openFileMenuItem_actionAdapter(this));
        importFileMenuItem.setText("Import");
        importFileMenuItem.addActionListener(new mainFrame_importFileMenuItem_actionAdapter(this));
        exitFileMenuItem.setText("Exit");
        exitFileMenuItem.addActionListener(new mainFrame_exitFileMenuItem_actionAdapter(this));
        // Edit starts disabled because no list card is showing yet.
        editMenu.setEnabled(false);
        editMenu.setText("Edit");
        addEditMenuItem.setText("Add Email Address");
        addEditMenuItem.addActionListener(new mainFrame_addEditMenuItem_actionAdapter(this));
        deleteEditMenuItem.setText("Delete Selected Email Address");
        deleteEditMenuItem.addActionListener(new mainFrame_deleteEditMenuItem_actionAdapter(this));
        settingsMenu.setText("Settings");
        SMTPServersSettingsMenuItem.setText("SMTP Servers");
        SMTPServersSettingsMenuItem.addActionListener(new mainFrame_SMTPServersSettingsMenuItem_actionAdapter(this));
        senderInfoSettingsMenuItem.setText("Sender Info");
        senderInfoSettingsMenuItem.addActionListener(new mainFrame_senderInfoSettingsMenuItem_actionAdapter(this));
        templatesMenu.setText("Templates");
        editTemplatesTemplatesMenuItem.setText("Edit Templates");
        editTemplatesTemplatesMenuItem.addActionListener(new mainFrame_editTemplatesTemplatesMenuItem_actionAdapter(this));
        newTemplateTemplatesMenuItem.setText("New Template");
        newTemplateTemplatesMenuItem.addActionListener(new mainFrame_newTemplateTemplatesMenuItem_actionAdapter(this));
        helpMenu.setText("Help");
        aboutMenuItem.setText("About");
        aboutMenuItem.addActionListener(new mainFrame_aboutMenuItem_actionAdapter(this));
        helpMenuItem.setText("Help");
        helpMenuItem.addActionListener(new mainFrame_helpMenuItem_actionAdapter(this));
        northPanel.setLayout(borderLayout2);
        centerPanel.setLayout(cardLayout1);
        // Close starts disabled; opening or creating a list enables it.
        closeFileMenuItem.setEnabled(false);
        closeFileMenuItem.setText("Close");
        closeFileMenuItem.addActionListener(new mainFrame_closeFileMenuItem_actionAdapter(this));
        listButton.setText("Current List");
        listButton.addActionListener(new mainFrame_listButton_actionAdapter(this));
        senderButton.setText("Sender");
        senderButton.addActionListener(new mainFrame_senderButton_actionAdapter(this));
        SMTPButton.setText("Server Settings");
        SMTPButton.addActionListener(new mainFrame_SMTPButton_actionAdapter(this));
        centerPanel.setBorder(BorderFactory.createLineBorder(Color.black));
        deleteFileMenuItem.setText("Delete");
        deleteFileMenuItem.addActionListener(new mainFrame_deleteFileMenuItem_actionAdapter(this));
        buyButton.setText("Purchase");
        buyButton.addActionListener(new mainFrame_buyButton_actionAdapter(this));
        isButton.setText("Acme Labs");
        isButton.addActionListener(new mainFrame_isButton_actionAdapter(this));
        buyMenuItem.setText("Purchase");
        buyMenuItem.addActionListener(new mainFrame_buyMenuItem_actionAdapter(this));
        mainToolBar.add(SMTPButton, null);
        mainToolBar.add(senderButton, null);
        mainMenuBar.add(fileMenu);
        mainMenuBar.add(editMenu);
        mainMenuBar.add(settingsMenu);
        mainMenuBar.add(templatesMenu);
        mainMenuBar.add(helpMenu);
        fileMenu.add(newFileMenuItem);
        fileMenu.add(openFileMenuItem);
        fileMenu.add(closeFileMenuItem);
        fileMenu.add(importFileMenuItem);
        fileMenu.addSeparator();
        fileMenu.add(deleteFileMenuItem);
        fileMenu.addSeparator();
        fileMenu.add(exitFileMenuItem);
        editMenu.add(addEditMenuItem);
        editMenu.addSeparator();
        editMenu.add(deleteEditMenuItem);
        settingsMenu.add(SMTPServersSettingsMenuItem);
        settingsMenu.add(senderInfoSettingsMenuItem);
        templatesMenu.add(editTemplatesTemplatesMenuItem);
        templatesMenu.add(newTemplateTemplatesMenuItem);
        helpMenu.add(helpMenuItem);
        helpMenu.add(aboutMenuItem);
        helpMenu.addSeparator();
        helpMenu.add(buyMenuItem);
        this.getContentPane().add(northPanel, BorderLayout.NORTH);
        northPanel.add(mainToolBar, BorderLayout.CENTER);
        this.getContentPane().add(southPanel, BorderLayout.SOUTH);
        this.getContentPane().add(eastPanel, BorderLayout.EAST);
        this.getContentPane().add(westPanel, BorderLayout.WEST);
        this.getContentPane().add(centerPanel, BorderLayout.CENTER);
        // CardLayout first shows the first component added, so dPanel is the starting card. These
        // names are the strings passed to show.
        centerPanel.add(dPanel, "dPanel");
        centerPanel.add(mailingList, "mailingList");
        centerPanel.add(SMTP, "SMTP");
        centerPanel.add(senderInfo, "senderInfo");
        centerPanel.add(emailPanel, "emailPanel");
        mainToolBar.add(listButton, null);
        // demoToolBar sits north of mainToolBar inside northPanel, so it appears above the main
        // toolbar.
        northPanel.add(demoToolBar, BorderLayout.NORTH);
        demoToolBar.add(isButton, null);
        demoToolBar.add(buyButton, null);
    }

    /**
     * If a list is open, shows its card and enables Edit and Close; otherwise opens the list
     * picker.
     */
    void listButton_actionPerformed(ActionEvent e) {
        if (mailingList.getMailingListID() != -1) {
            final CardLayout cl = (CardLayout) centerPanel.getLayout();

            SwingWorker worker = new SwingWorker() {
                public Object construct() {

                    cl.show(centerPanel, "mailingList");
                    editMenu.setEnabled(true);
                    closeFileMenuItem.setEnabled(true);
                    return null;
                }

                public void finished() {
                }
            };
            worker.start();
        } //end if

        else {
            openFileMenuItem_actionPerformed(e);
        }
    }

    /**
     * Prompts for a name, rejects an empty name or Cancel, and checks that the name is unused. It
     * inserts the list with today's date, takes the largest id as the new list's id, sets the
     * panel's id and the title, and shows the list card.
     */
    void newFileMenuItem_actionPerformed(ActionEvent e) {
        String list = (String)
                      JOptionPane.showInputDialog(this, "Please enter a Mailing List name", "New List",
                                                  JOptionPane.PLAIN_MESSAGE, null, null,
                                                  "My Mailing List");
        if ( (list != null) && (list.length() > 0)) {
            sql.connect();
            int count = sql.executeScalar(
                    "SELECT COUNT(MAILING_LIST_ID) FROM MAILING_LIST WHERE MAILING_LIST_NAME = '" + utils.DBReady(list) +
                    "'");

            // A count of 0 means the name is free. Any other count shows an error and asks again.
            if (count == 0) {
                sql.executeUpdate("INSERT INTO MAILING_LIST (MAILING_LIST_NAME, DATE_CREATED) VALUES ('" + utils.DBReady(list) +
                                  "', '" + new java.sql.Date(new java.util.Date().getTime()) + "')");
                // The new row is assumed to be the one with the largest id; nothing else
                // identifies it.
                int ID = sql.executeScalar("SELECT MAX(MAILING_LIST_ID) FROM MAILING_LIST");
                sql.disconnect();
                mailingList.setMailingListID(ID);
                setTitle("Bulk Mailer By Acme Labs - " + list + "(" +
                         new java.sql.Date(new java.util.Date().getTime()).toString() + ")");
            } //end if

            else {
                //opps, this list already exists, lets ask the user to re-enter a new name
                JOptionPane.showMessageDialog(this,
                                              "This Mailing List already exists in the database. Please select a different Name",
                                              "Mailing List already Exists", JOptionPane.ERROR_MESSAGE);
                // the repeated prompt shows the list card itself once a list is made
                newFileMenuItem_actionPerformed(e);
                // Stops this call after the nested prompt, so the outer call does not run the card
                // switch a second time.
                return;
            }

            final CardLayout cl = (CardLayout) centerPanel.getLayout();

            SwingWorker worker = new SwingWorker() {
                public Object construct() {

                    cl.show(centerPanel, "mailingList");
                    editMenu.setEnabled(true);
                    closeFileMenuItem.setEnabled(true);
                    return null;
                }

                public void finished() {
                }
            };
            worker.start();
        } //end if
    }

    /**
     * Shows the template card with an empty form. An id of -1 stands for a template not yet in the
     * database, and Edit is turned off.
     */
    void newTemplateTemplatesMenuItem_actionPerformed(ActionEvent e) {
        final CardLayout cl = (CardLayout) centerPanel.getLayout();
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                cl.show(centerPanel, "emailPanel");
                emailPanel.setTemplateId( -1);
                // The clear handler is called directly with a null event.
                emailPanel.clearButton_actionPerformed(null);
                editMenu.setEnabled(false);
                return null;
            }

            public void finished() {
            }
        };
        worker.start();
    }

    /**
     * Loads all lists as id to "name (date)", lets the user pick one, and opens it. Opening means
     * setting the panel's id, the title and the Close item, then showing the list card with Edit
     * on. When there are no lists, the user is offered a new one.
     */
    void openFileMenuItem_actionPerformed(ActionEvent e) {
        Hashtable listHashtable = new Hashtable();
        sql.connect();
        ResultSet rs = sql.executeQuery("SELECT MAILING_LIST_ID, MAILING_LIST_NAME, DATE_CREATED FROM MAILING_LIST ORDER BY MAILING_LIST_NAME");
        try {
            while (rs.next()) {

                listHashtable.put(new Integer(rs.getString("MAILING_LIST_ID")), rs.
                                  getString("MAILING_LIST_NAME") + " (" + rs.getDate("DATE_CREATED").toString() + ")");
            } //end while loop
        } catch (SQLException ex) {}
        sql.disconnect();
        if (listHashtable.size() > 0) {
            Object[] possibilities = new Object[listHashtable.size()];
            listHashtable.values().toArray(possibilities);
            String list = (String)
                          JOptionPane.showInputDialog(this, "Please select a Mailing List", "Current Lists",
                                                      JOptionPane.PLAIN_MESSAGE, null, possibilities,
                                                      possibilities[0]);
            if ( (list != null) && (list.length() > 0)) {
                Iterator i = listHashtable.keySet().iterator();
                while (i.hasNext()) {
                    Integer ID = (Integer) i.next();
                    if (list.equals(listHashtable.get(ID))) {
                        mailingList.setMailingListID(ID.intValue());
                        // The title uses the full display text, so it includes the creation date.
                        setTitle("Bulk Mailer By Acme Labs - " + list);
                        closeFileMenuItem.setEnabled(true);
                    }
                } //end while loop
                final CardLayout cl = (CardLayout) centerPanel.getLayout();

                SwingWorker worker = new SwingWorker() {
                    public Object construct() {

                        cl.show(centerPanel, "mailingList");
                        editMenu.setEnabled(true);
                        return null;
                    }

                    public void finished() {
                    }
                };
                worker.start();
            } //end if
        } //end if
        else {
            int reply = JOptionPane.showConfirmDialog(this,
                                                       "You currently have no Mailing Lists in the database. Would you like to create one now?",
                                                       "No Mailing Lists Found", JOptionPane.YES_NO_OPTION);
            // Yes passes the same event on, so the new-list prompt follows at once.
            if (reply == JOptionPane.YES_OPTION) {
                newFileMenuItem_actionPerformed(e);
            } //end if
        } //end else
    }

    void senderButton_actionPerformed(ActionEvent e) {
        // Delegates so the Sender button and the Sender Info menu item behave alike.
        senderInfoSettingsMenuItem_actionPerformed(e);
    }

    /**
     * Shows the sender card and turns off Edit, as the SMTP handler does.
     */
    void senderInfoSettingsMenuItem_actionPerformed(ActionEvent e) {
        final CardLayout cl = (CardLayout) centerPanel.getLayout();
        SwingWorker worker = new SwingWorker() {
            public Object construct() {

                cl.show(centerPanel, "senderInfo");
                editMenu.setEnabled(false);
                return null;
            }

            public void finished() {
            }
        };
        worker.start();
    }

    /**
     * Called by the window adapter when the window closes; it opens the purchase page before
     * EXIT_ON_CLOSE ends the program.
     */
    void this_windowClosing(WindowEvent e) {
        try {
            BrowserLauncher.openURL("http://www.acme-labs.example/products/bulk-mailer.html");
        } catch (IOException ex) {}
    }
}

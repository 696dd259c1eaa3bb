/*
 * Edits email templates stored in the EMAIL_TEMPLATE and EMAIL_ATTACHMENT tables: a subject, a
 * body, a text or HTML format and one attached file. The templateId field ties the form to a
 * database row, and -1 means the form holds a new template. Save inserts when the id is -1 and
 * updates otherwise; Delete is enabled only when the id is not -1. Button and radio events arrive
 * through small adapter classes that call the package-private handlers here. Each database
 * operation opens and closes its own connection through sqlHelper.
 */
package rentador;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.TitledBorder;

public class emailTemplatePanel extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel northPanel = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel centerPanel = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel southPanel = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    JScrollPane emailBodyScrollPane = new JScrollPane();
    JTextArea emailBodyTextArea = new JTextArea();
    JTextField subjectTextField = new JTextField();
    JToolBar formatToolBar = new JToolBar();
    JRadioButton textRadioButton = new JRadioButton();
    JRadioButton htmlRadioButton = new JRadioButton();
    ButtonGroup formatButtonGroup = new ButtonGroup();
    JToolBar attachmentToolBar = new JToolBar();
    JButton attachmentButton;
    JLabel attachmentLabel;
    TitledBorder titledBorder1;
    TitledBorder titledBorder2;
    TitledBorder titledBorder3;
    JToolBar commandsToolBar;
    JButton clearButton;
    JButton saveButton;
    JButton deleteButton;
    /**
     * One chooser is kept, so each Attach click opens in the directory used last.
     */
    final JFileChooser fc = new JFileChooser();
    /**
     * Null means no attachment; otherwise one EMAIL_ATTACHMENT row is written for it on save.
     */
    File attachmentFile = null;
    sqlHelper sql;
    /**
     * 0 for plain text and 1 for HTML, written to the FORMAT column; the radio buttons' item
     * handlers keep it in step with the selection.
     */
    int format = 0;
    /**
     * -1 while the form holds an unsaved template; otherwise the EMAIL_TEMPLATE_ID being edited.
     * Change it through setTemplateId so the Delete button follows.
     */
    private int templateId;

    public emailTemplatePanel() {
        // Components not created at field level are made here, before jbInit configures and lays
        // them out.
        attachmentButton = new JButton();
        attachmentLabel = new JLabel();
        commandsToolBar = new JToolBar();
        clearButton = new JButton();
        saveButton = new JButton();
        deleteButton = new JButton();
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addTemplate() {
        if (!isValidForm()) {
            return;
        }
        sql.connect();
        // Subjects double as template names and must be unique; a count above zero rejects the
        // save.
        int count = sql.executeScalar("SELECT COUNT(EMAIL_TEMPLATE_ID) FROM EMAIL_TEMPLATE WHERE EMAIL_TEMPLATE_NAME = '" + utils.DBReady(subjectTextField.getText().trim()) + "'");
        if (count == 0) {
            sql.executeUpdate("INSERT INTO EMAIL_TEMPLATE (EMAIL_TEMPLATE_NAME, EMAIL_TEMPLATE_BODY, FORMAT) VALUES ('" + utils.DBReady(subjectTextField.getText().trim()) + "', '" + utils.DBReady(emailBodyTextArea.getText().trim()) + "', " + format + ")");
            // The new row's id is read back as the table's largest EMAIL_TEMPLATE_ID. It is then
            // used for the attachment row and as the form's templateId, which also enables Delete.
            int ID = sql.executeScalar("SELECT MAX(EMAIL_TEMPLATE_ID) FROM EMAIL_TEMPLATE");
            if (attachmentFile != null) {
                sql.executeUpdate("INSERT INTO EMAIL_ATTACHMENT (EMAIL_TEMPLATE_ID, FILE_NAME) VALUES (" + ID + ", '" + utils.DBReady(attachmentFile.toString()) + "')");
            }
            this.setTemplateId(ID);
        } else {
            JOptionPane.showMessageDialog(this, "A Template with this email subject already exists in the database. Please select a different email subject", "Template already Exists", JOptionPane.ERROR_MESSAGE);
        }
        sql.disconnect();
    }

    void attachmentButton_actionPerformed(ActionEvent e) {
        // Cancelling the dialog keeps any attachment chosen earlier.
        int returnVal = fc.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            attachmentFile = fc.getSelectedFile();
            attachmentLabel.setText("File: " + attachmentFile.toString());
        }
    }

    void clearButton_actionPerformed(ActionEvent e) {
        subjectTextField.setText("");
        emailBodyTextArea.setText("");
        // Selecting Text fires the radio item handlers, which already set format to 0; the
        // explicit assignment below keeps the result independent of them.
        textRadioButton.setSelected(true);
        attachmentLabel.setText("File:");
        attachmentFile = null;
        format = 0;
    }

    void deleteButton_actionPerformed(ActionEvent e) {
        int reply = JOptionPane.showConfirmDialog(this, "Remove this template from database?", "Remove Email Template", JOptionPane.YES_NO_OPTION);
        if (reply == JOptionPane.YES_OPTION) {
            sql.connect();
            // Attachment rows go first, so none is left referring to a removed template; the form
            // then resets to a new, empty template.
            sql.executeUpdate("DELETE FROM EMAIL_ATTACHMENT WHERE EMAIL_TEMPLATE_ID = " + templateId);
            sql.executeUpdate("DELETE FROM EMAIL_TEMPLATE WHERE EMAIL_TEMPLATE_ID = " + templateId);
            sql.disconnect();
            this.setTemplateId(-1);
            clearButton_actionPerformed(e);
        }
    }

    public void editTemplate() {
        if (!isValidForm()) {
            return;
        }
        sql.connect();
        // The duplicate check skips this template's own row, so saving without renaming passes.
        int count = sql.executeScalar("SELECT COUNT(EMAIL_TEMPLATE_ID) FROM EMAIL_TEMPLATE WHERE EMAIL_TEMPLATE_NAME = '" + utils.DBReady(subjectTextField.getText().trim()) + "' AND EMAIL_TEMPLATE_ID <> " + templateId);
        if (count == 0) {
            sql.executeUpdate("UPDATE EMAIL_TEMPLATE SET EMAIL_TEMPLATE_NAME = '" + utils.DBReady(subjectTextField.getText().trim()) + "', EMAIL_TEMPLATE_BODY = '" + utils.DBReady(emailBodyTextArea.getText().trim()) + "', FORMAT = " + format + " WHERE EMAIL_TEMPLATE_ID = " + templateId);
            // Attachments are replaced rather than updated: all rows for the template are deleted,
            // and the current file, if any, is inserted again.
            sql.executeUpdate("DELETE FROM EMAIL_ATTACHMENT WHERE EMAIL_TEMPLATE_ID = " + templateId);
            if (attachmentFile != null) {
                sql.executeUpdate("INSERT INTO EMAIL_ATTACHMENT (EMAIL_TEMPLATE_ID, FILE_NAME) VALUES (" + templateId + ", '" + utils.DBReady(attachmentFile.toString()) + "')");
            }
        } else {
            JOptionPane.showMessageDialog(this, "A Template with this email subject already exists in the database. Please select a different email subject", "Template already Exists", JOptionPane.ERROR_MESSAGE);
        }
        sql.disconnect();
    }

    public int getTemplateId() {
        return templateId;
    }

    void htmlRadioButton_itemStateChanged(ItemEvent e) {
        // Both radio buttons report changes. Picking HTML delivers SELECTED here and DESELECTED to
        // the text handler, and both set format to 1, so the order of the two events does not
        // matter.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            format = 1;
        } else {
            format = 0;
        }
    }

    public boolean isValidForm() {
        boolean valid = true;
        // Messages are joined with <br> inside <html>, so the dialog shows one per line. With both
        // fields empty, it lists the subject line and then the text line.
        String errorMessage = "<html>The operation cannot be completed due to the following errors:<br>";
        if (subjectTextField.getText().trim().length() == 0) {
            valid = false;
            errorMessage += "Please enter email Subject<br>";
        }
        if (emailBodyTextArea.getText().trim().length() == 0) {
            valid = false;
            errorMessage += "Please enter email text";
        }

        errorMessage += "</html>";
        if (!valid) {
            JOptionPane.showMessageDialog(this, errorMessage, "Error", JOptionPane.ERROR_MESSAGE);
        }
        return valid;
    }

    private void jbInit() throws Exception {
        // Starts as a new template; because the id is set directly here, Delete is disabled
        // explicitly below.
        templateId = -1;
        sql = new sqlHelper(this);
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(156, 156, 158)), "Subject");
        titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), "Email Subject");
        titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(156, 156, 158)), "Email Body");

        this.setLayout(borderLayout1);
        northPanel.setLayout(borderLayout2);
        centerPanel.setLayout(borderLayout3);
        southPanel.setLayout(borderLayout4);
        subjectTextField.setBorder(titledBorder2);
        subjectTextField.setText("");
        emailBodyScrollPane.setBorder(titledBorder3);
        textRadioButton.setSelected(true);
        textRadioButton.setText("Text");
        textRadioButton.addItemListener(new emailTemplatePanel_textRadioButton_itemAdapter(this));
        htmlRadioButton.setText("HTML");
        htmlRadioButton.addItemListener(new emailTemplatePanel_htmlRadioButton_itemAdapter(this));
        attachmentButton.setText("Attach A File");
        attachmentButton.addActionListener(new emailTemplatePanel_attachmentButton_actionAdapter(this));
        attachmentLabel.setText("File:");
        clearButton.setText("Clear Form");
        clearButton.addActionListener(new emailTemplatePanel_clearButton_actionAdapter(this));
        saveButton.setText("Save Template");
        saveButton.addActionListener(new emailTemplatePanel_saveButton_actionAdapter(this));
        deleteButton.setEnabled(false);
        deleteButton.setText("Delete This Template");
        deleteButton.addActionListener(new emailTemplatePanel_deleteButton_actionAdapter(this));
        attachmentToolBar.add(attachmentButton, null);
        attachmentToolBar.add(attachmentLabel, null);
        // The subject field sits at the top and the body in a scrolling area in the centre. The
        // format, attachment and command toolbars are stacked at the bottom.
        southPanel.add(commandsToolBar, BorderLayout.SOUTH);
        this.add(northPanel, BorderLayout.NORTH);
        northPanel.add(subjectTextField, BorderLayout.CENTER);
        this.add(centerPanel, BorderLayout.CENTER);
        this.add(southPanel, BorderLayout.SOUTH);
        southPanel.add(formatToolBar, BorderLayout.NORTH);
        centerPanel.add(emailBodyScrollPane, BorderLayout.CENTER);
        emailBodyScrollPane.getViewport().add(emailBodyTextArea, null);
        formatToolBar.add(htmlRadioButton, null);
        formatToolBar.add(textRadioButton, null);
        // Grouping makes the two format buttons mutually exclusive.
        formatButtonGroup.add(htmlRadioButton);
        formatButtonGroup.add(textRadioButton);
        southPanel.add(attachmentToolBar, BorderLayout.CENTER);
        commandsToolBar.add(saveButton, null);
        commandsToolBar.add(clearButton, null);
        commandsToolBar.add(deleteButton, null);
    }

    public void loadTemplate() {
        sql.connect();
        try {
            // Reads the row for templateId; when no row matches, the form keeps its current
            // contents.
            ResultSet rs = sql.executeQuery("SELECT * FROM EMAIL_TEMPLATE WHERE EMAIL_TEMPLATE_ID = " + templateId);
            while (rs.next()) {
                subjectTextField.setText(rs.getString("EMAIL_TEMPLATE_NAME"));
                emailBodyTextArea.setText(rs.getString("EMAIL_TEMPLATE_BODY"));
                // FORMAT is read as a boolean, so a stored 1 selects HTML and 0 selects Text.
                boolean emailFormat = rs.getBoolean("FORMAT");
                System.out.println(emailFormat);
                if (emailFormat) {
                    format = 1;
                    // Selecting through the group also fires the item handlers, which set the same
                    // format value.
                    formatButtonGroup.setSelected(htmlRadioButton.getModel(), true);
                } else {
                    format = 0;
                    formatButtonGroup.setSelected(textRadioButton.getModel(), true);
                }
            rs.close();
                // The attachment state is reset before reading, so a template without attachment
                // rows clears any earlier file. If several rows exist, the last one read wins.
                attachmentFile = null;
                attachmentLabel.setText("File:");
                rs = sql.executeQuery("SELECT * FROM EMAIL_ATTACHMENT WHERE EMAIL_TEMPLATE_ID = " + templateId);
                while (rs.next()) {
                    attachmentFile = new File(rs.getString("FILE_NAME"));
                    attachmentLabel.setText("File: " + attachmentFile.toString());
                }
                rs.close();
            }
        } catch (SQLException e) {
        }
        // Disconnect runs even when a query fails, since the SQLException is caught above.
        sql.disconnect();
    }

    void saveButton_actionPerformed(ActionEvent e) {
        // -1 means there is no stored row yet, so Save inserts; any other id updates that row.
        if (templateId == -1) {
            this.addTemplate();
        } else {
            this.editTemplate();
        }
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
        // Delete is offered only for a template that exists in the database.
        if (templateId == -1) {
            deleteButton.setEnabled(false);
        } else {
            deleteButton.setEnabled(true);
        }
    }

    void textRadioButton_itemStateChanged(ItemEvent e) {
        // Mirror of the HTML handler: selecting Text gives 0, and losing the selection gives 1.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            format = 0;
        } else {
            format = 1;
        }
    }
}

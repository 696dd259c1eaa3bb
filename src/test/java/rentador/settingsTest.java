/*
 * Drives the mailer's settings screens through their action handlers and checks the results in the
 * Swing components and in the SMTP, EMAIL_TEMPLATE and EMAIL_ATTACHMENT tables. Each test makes
 * its UI changes inside blocks passed to edt, then reads data back with count or value and
 * inspects component state. Dialog replies are set with answer before the block that raises those
 * dialogs. The returned dialogAnswerer lists the shown messages in order, so the number and order
 * of answers must match the dialogs each block opens.
 */
package rentador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Font;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.JLabel;
import javax.swing.JPasswordField;

import org.junit.Test;

public class settingsTest extends mailerTestCase {

    /**
     * Fills the four SMTP entry fields that the next new or edit click reads; empty strings are
     * passed to exercise defaults and refusals.
     */
    void server(String name, String port, String user, String password) {
        frame.SMTP.SMTPServerTextField.setText(name);
        frame.SMTP.portTextField.setText(port);
        frame.SMTP.userNameTextField.setText(user);
        frame.SMTP.SMTPPasswordField.setText(password);
    }

    /**
     * Renders a cell the way the table would paint it, so tests check the component, text and font
     * the renderer produced rather than the model value.
     */
    Component cell(int row, int column) {
        return frame.SMTP.SMTPTable.prepareRenderer(frame.SMTP.SMTPTable.getCellRenderer(row, column), row, column);
    }

    @Test
    public void smtpServersAreAddedMadeDefaultEditedAndDeleted() throws Exception {
        final SMTPPanel panel = frame.SMTP;
        // SMTPButton_actionPerformed opens the SMTP panel first; the second server is added with
        // its port, user and password left empty.
        edt(new Runnable() {
            public void run() {
                frame.SMTPButton_actionPerformed(null);
                server("first.example", "2525", "me", "secret");
                panel.newSMTPButton_actionPerformed(null);
                server("second.example", "", "", "");
                panel.newSMTPButton_actionPerformed(null);
            }
        });
        // count returns the first column's number here, so the expected 25 is the port an empty
        // port field is saved as.
        assertEquals(25, count("SELECT SERVER_PORT FROM SMTP WHERE SERVER_NAME = 'second.example'"));
        assertEquals(2, panel.SMTPTable.getRowCount());
        // Column 3 holds the password and must render as a JPasswordField rather than as plain
        // text.
        assertTrue(cell(0, 3) instanceof JPasswordField);

        edt(new Runnable() {
            public void run() {
                // Row 1 is second.example, the later-added server, which is made the default.
                panel.SMTPTable.setRowSelectionInterval(1, 1);
                panel.defaultServerButton_actionPerformed(null);
            }
        });
        // second.example is now expected in row 0 and in bold while the other row stays plain, so
        // the default moves to the top.
        assertEquals("second.example", ((JLabel) cell(0, 0)).getText());
        assertEquals(Font.BOLD, cell(0, 0).getFont().getStyle());
        assertEquals(Font.PLAIN, cell(1, 1).getFont().getStyle());

        edt(new Runnable() {
            public void run() {
                // The rows have swapped, so row 1 is now first.example; selecting it must load its
                // name and password into the entry fields.
                panel.SMTPTable.setRowSelectionInterval(1, 1);
            }
        });
        assertEquals("first.example", panel.SMTPServerTextField.getText());
        assertEquals("secret", panel.getPasswordString());
        edt(new Runnable() {
            public void run() {
                // Only the port changes, and the edit must update the selected server's record.
                panel.portTextField.setText("587");
                panel.editSMTPButton_actionPerformed(null);
            }
        });
        assertEquals(587, count("SELECT SERVER_PORT FROM SMTP WHERE SERVER_NAME = 'first.example'"));

        // YES confirms the delete prompt; row 0 is second.example, so first.example should be the
        // only server left.
        answer(YES);
        edt(new Runnable() {
            public void run() {
                panel.SMTPTable.setRowSelectionInterval(0, 0);
                panel.deleteSMTPButton_actionPerformed(null);
            }
        });
        assertEquals("first.example", value("SELECT SERVER_NAME FROM SMTP"));
        assertEquals(1, panel.SMTPTable.getRowCount());
    }

    @Test
    public void anEmptyServerOrANonNumericPortIsRefused() throws Exception {
        // Two OK answers, one for each refusal message, in the order the two saves raise them.
        dialogAnswerer d = answer(OK, OK);
        edt(new Runnable() {
            public void run() {
                // An empty server name with a valid port is tried first, then a named server with
                // a non-numeric port.
                server("", "25", "", "");
                frame.SMTP.newSMTPButton_actionPerformed(null);
                server("mail.example", "twenty-five", "", "");
                frame.SMTP.newSMTPButton_actionPerformed(null);
            }
        });
        assertTrue(d.messages().get(0).toString().contains("Please enter SMTP Server"));
        assertTrue(d.messages().get(1).toString().contains("numeric port"));
        // Neither refused attempt may write a row.
        assertEquals(0, count("SELECT COUNT(*) FROM SMTP"));
    }

    @Test
    public void senderDetailsAreSavedAndLoadedAndAnInvalidAddressIsRefused() throws Exception {
        // One OK for the invalid-address message; the first, valid save is expected to raise no
        // dialog.
        dialogAnswerer d = answer(OK);
        edt(new Runnable() {
            public void run() {
                frame.senderButton_actionPerformed(null);
                // The apostrophe checks that the name survives SQL quoting on both save and load.
                frame.senderInfo.senderNameTextField.setText("O'Brien Ltd");
                frame.senderInfo.senderEmailTextField.setText("sales@obrien.example");
                frame.senderInfo.replyToTextField.setText("reply@obrien.example");
                frame.senderInfo.saveButton_actionPerformed(null);
                frame.senderInfo.senderEmailTextField.setText("no address");
                frame.senderInfo.saveButton_actionPerformed(null);
            }
        });
        assertTrue(d.messages().get(0).toString().contains("valid email address"));
        // A new panel loads from storage, so these values show that the first save persisted and
        // the refused second save changed nothing.
        senderInfoPanel loaded = new senderInfoPanel();
        assertEquals("O'Brien Ltd", loaded.senderNameTextField.getText());
        assertEquals("sales@obrien.example", loaded.senderEmailTextField.getText());
        assertEquals("reply@obrien.example", loaded.replyToTextField.getText());
    }

    @Test
    public void templatesAreSavedEditedAndDeleted() throws Exception {
        final emailTemplatePanel panel = frame.emailPanel;
        // Absolute path, since FILE_NAME is compared against the file's full string form.
        final File file = new File("attached.txt").getAbsoluteFile();
        // Called outside edt; waitFor then waits on the condition below until the template panel
        // is visible, before the test touches it.
        frame.newTemplateTemplatesMenuItem_actionPerformed(null);
        waitFor(new Callable() {
            public Object call() {
                return Boolean.valueOf(panel.isVisible());
            }
        });
        // The file is the reply to the chooser opened by attachmentButton_actionPerformed further
        // down.
        answer(file);
        edt(new Runnable() {
            public void run() {
                panel.subjectTextField.setText("Plain");
                panel.emailBodyTextArea.setText("No file");
                panel.saveButton_actionPerformed(null);
                // Resetting the id to -1 makes the following save insert a new template instead of
                // overwriting Plain.
                panel.setTemplateId(-1);
                panel.clearButton_actionPerformed(null);
                panel.subjectTextField.setText("Spring news");
                panel.emailBodyTextArea.setText("<b>Hello</b>");
                panel.htmlRadioButton.setSelected(true);
                panel.attachmentButton_actionPerformed(null);
                panel.saveButton_actionPerformed(null);
            }
        });
        // count is used here to read the new template's numeric id for the queries below.
        int id = count("SELECT EMAIL_TEMPLATE_ID FROM EMAIL_TEMPLATE WHERE EMAIL_TEMPLATE_NAME = 'Spring news'");
        // With HTML selected, FORMAT is stored as the string true.
        assertEquals("true", value("SELECT FORMAT FROM EMAIL_TEMPLATE WHERE EMAIL_TEMPLATE_ID = " + id));
        assertEquals(file.toString(), value("SELECT FILE_NAME FROM EMAIL_ATTACHMENT WHERE EMAIL_TEMPLATE_ID = " + id));

        answer("Spring news");
        edt(new Runnable() {
            public void run() {
                // Clearing first means the body and file checked afterwards come from the loaded
                // template, not from leftover field values.
                panel.clearButton_actionPerformed(null);
                frame.editTemplatesTemplatesMenuItem_actionPerformed(null);
            }
        });
        assertEquals("<b>Hello</b>", panel.emailBodyTextArea.getText());
        // The attachment path read from storage is restored into attachmentFile.
        assertEquals(file, panel.attachmentFile);
        edt(new Runnable() {
            public void run() {
                panel.textRadioButton.setSelected(true);
                panel.emailBodyTextArea.setText("Hello");
                panel.saveButton_actionPerformed(null);
            }
        });
        assertEquals("Hello", value("SELECT EMAIL_TEMPLATE_BODY FROM EMAIL_TEMPLATE WHERE EMAIL_TEMPLATE_ID = " + id));
        // Switching to text saves FORMAT as false under the same id.
        assertEquals("false", value("SELECT FORMAT FROM EMAIL_TEMPLATE WHERE EMAIL_TEMPLATE_ID = " + id));

        // A template without a file, loaded after one with a file, shows and keeps no file.
        answer("Plain");
        edt(new Runnable() {
            public void run() {
                // Saving Plain right after loading it must not carry over the file of the template
                // shown before, so the attachment table keeps its single row.
                frame.editTemplatesTemplatesMenuItem_actionPerformed(null);
                panel.saveButton_actionPerformed(null);
            }
        });
        assertEquals(null, panel.attachmentFile);
        assertEquals("File:", panel.attachmentLabel.getText());
        assertEquals(1, count("SELECT COUNT(*) FROM EMAIL_ATTACHMENT"));

        // Two replies: the template name to load, then YES for the delete confirmation.
        answer("Spring news", YES);
        edt(new Runnable() {
            public void run() {
                frame.editTemplatesTemplatesMenuItem_actionPerformed(null);
                panel.deleteButton_actionPerformed(null);
            }
        });
        // Only Plain remains, the deleted template's attachment row is gone, and the form is
        // cleared.
        assertEquals(1, count("SELECT COUNT(*) FROM EMAIL_TEMPLATE"));
        assertEquals(0, count("SELECT COUNT(*) FROM EMAIL_ATTACHMENT"));
        assertEquals("", panel.subjectTextField.getText());
    }

    @Test
    public void aTemplateWithAUsedSubjectOrAnEmptyFieldIsRefused() throws Exception {
        final emailTemplatePanel panel = frame.emailPanel;
        // Three OK answers for the three refusals this block triggers.
        dialogAnswerer d = answer(OK, OK, OK);
        edt(new Runnable() {
            public void run() {
                panel.subjectTextField.setText("News");
                panel.emailBodyTextArea.setText("Body");
                panel.saveButton_actionPerformed(null);
                // With the id reset, saving News again is a second save under a subject already
                // stored and must be refused.
                panel.setTemplateId(-1);
                panel.saveButton_actionPerformed(null);
                // Other is a new subject and saves; setting the subject back to News must then be
                // refused again.
                panel.subjectTextField.setText("Other");
                panel.saveButton_actionPerformed(null);
                panel.subjectTextField.setText("News");
                panel.saveButton_actionPerformed(null);
                // A body holding only a space counts as empty text.
                panel.emailBodyTextArea.setText(" ");
                panel.saveButton_actionPerformed(null);
            }
        });
        assertTrue(d.messages().get(0).toString().contains("already exists"));
        assertTrue(d.messages().get(1).toString().contains("already exists"));
        assertTrue(d.messages().get(2).toString().contains("Please enter email text"));
        // Only News and Other are stored, and Other still exists under its own name after the
        // refused save.
        assertEquals(2, count("SELECT COUNT(*) FROM EMAIL_TEMPLATE"));
        assertEquals(1, count("SELECT COUNT(*) FROM EMAIL_TEMPLATE WHERE EMAIL_TEMPLATE_NAME = 'Other'"));
    }
}

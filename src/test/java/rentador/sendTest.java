/*
 * Sends real batches to GreenMail SMTP servers on the loopback interface and checks what arrives.
 * prepare saves a default server on port 3025, a sender, an HTML template and a new list of n
 * addresses. A send handler then opens the progress dialog, which launchDialog finds and launch
 * starts with the first template. The tests cover the batch limit of 10, sending to selected rows
 * with an attachment, a changed default server, pause, continue and stop, server login, and the
 * refusals when no server, sender or template is set.
 */
package rentador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JDialog;

import org.junit.After;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

public class sendTest extends mailerTestCase {
    GreenMail mail = new GreenMail(new ServerSetup(3025, "127.0.0.1", "smtp"));

    @After
    public void stopMail() {
        mail.stop();
    }

    /** A default server on the loopback port, a valid sender, a template and a list of n addresses. */
    void prepare(final int n, final String attachment) throws Exception {
        mail.start();
        // Names the list that the New handler below makes; the answerer must be running before the
        // edt call blocks in that prompt.
        answer("Batch");
        edt(new Runnable() {
            public void run() {
                frame.SMTP.SMTPServerTextField.setText("127.0.0.1");
                // The port must match the GreenMail setup above.
                frame.SMTP.portTextField.setText("3025");
                frame.SMTP.newSMTPButton_actionPerformed(null);
                frame.senderInfo.senderEmailTextField.setText("sender@example.com");
                frame.senderInfo.replyToTextField.setText("replies@example.com");
                frame.senderInfo.saveButton_actionPerformed(null);
                frame.emailPanel.subjectTextField.setText("Offer");
                frame.emailPanel.emailBodyTextArea.setText("<p>Cheap</p>");
                frame.emailPanel.htmlRadioButton.setSelected(true);
                if (attachment != null) {
                    frame.emailPanel.attachmentFile = new File(attachment).getAbsoluteFile();
                }
                frame.emailPanel.saveButton_actionPerformed(null);
                frame.newFileMenuItem_actionPerformed(null);
                for (int i = 0; i < n; i++) {
                    // Rows go into the list just created, which is the panel's current one.
                    frame.mailingList.addRow("person" + i + "@example.com", "Person " + i);
                }
            }
        });
    }

    progressPanel launchDialog() {
        for (Window w : Window.getWindows()) {
            // null when no such dialog shows, which tests use to check that it closed or never
            // opened.
            if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane() instanceof progressPanel) {
                return (progressPanel) ((JDialog) w).getContentPane();
            }
        }
        return null;
    }

    static void waitForDone(final progressPanel launch) throws Exception {
        waitFor(new Callable() {
            public Object call() {
                // An earlier Done left in the report would end this wait at once, so the report is
                // cleared before a dialog is reused.
                return Boolean.valueOf(launch.reportTextArea.getText().endsWith("Done"));
            }
        });
    }

    /** Picks the first template in the launch dialog, launches and waits until the batch is done. */
    progressPanel launch() throws Exception {
        // Needs an open launch dialog; with none, launchDialog gives null and the call fails.
        final progressPanel launch = launchDialog();
        edt(new Runnable() {
            public void run() {
                launch.templateComboBox.setSelectedIndex(0);
                launch.startButton.doClick();
            }
        });
        waitForDone(launch);
        return launch;
    }

    @Test
    public void sendToAllSendsTheTemplateToAtMostTenAddresses() throws Exception {
        prepare(12, null);
        edt(new Runnable() {
            public void run() {
                frame.mailingList.sendToAllButton_actionPerformed(null);
            }
        });
        progressPanel launch = launch();
        assertTrue(launch.reportTextArea.getText().contains("limited to 10 email batch"));
        MimeMessage[] received = mail.getReceivedMessages();
        // Twelve addresses but ten messages, and the tenth is person9, so the first ten rows go
        // out in order.
        assertEquals(10, received.length);
        assertEquals("Offer", received[9].getSubject());
        assertEquals("person9@example.com", received[9].getRecipients(Message.RecipientType.TO)[0].toString().replaceAll(".*<|>", ""));
        assertTrue(received[0].getContentType().startsWith("text/html"));
        // Without an attachment the HTML body is the whole message, not a multipart.
        assertEquals("<p>Cheap</p>", received[0].getContent());
        edt(new Runnable() {
            public void run() {
                launchDialog().closeButton.doClick();
            }
        });
        assertEquals(null, launchDialog());
    }

    @Test
    public void sendToSelectedSendsOnlyTheSelectedRowsWithTheAttachmentAtMostTen() throws Exception {
        Files.write(new File("price-list.txt").toPath(), "prices".getBytes());
        prepare(12, "price-list.txt");
        edt(new Runnable() {
            public void run() {
                // Rows 1 to 11 are eleven addresses; the limit sends person1 to person10, and
                // person0 is not selected.
                frame.mailingList.mailingTable.setRowSelectionInterval(1, 11);
                frame.mailingList.sendToSelectedButton_actionPerformed(null);
            }
        });
        assertTrue(launch().reportTextArea.getText().contains("limited to 10 email batch"));
        MimeMessage[] received = mail.getReceivedMessages();
        assertEquals(10, received.length);
        assertTrue(received[0].getRecipients(Message.RecipientType.TO)[0].toString().contains("person1@example.com"));
        assertTrue(received[9].getRecipients(Message.RecipientType.TO)[0].toString().contains("person10@example.com"));
        // With an attachment the message is multipart: part 0 is the HTML body, part 1 the file.
        MimeMultipart parts = (MimeMultipart) received[9].getContent();
        assertEquals("<p>Cheap</p>", parts.getBodyPart(0).getContent());
        assertEquals("price-list.txt", parts.getBodyPart(1).getFileName());
        // Reply-To comes from the sender settings saved in prepare.
        assertEquals("replies@example.com", received[9].getReplyTo()[0].toString());
        assertEquals("prices", parts.getBodyPart(1).getContent());
    }

    @Test
    public void aChangedDefaultServerTakesTheNextBatch() throws Exception {
        prepare(1, null);
        // A second server on port 3026 receives the batch once the default server has been
        // changed.
        GreenMail other = new GreenMail(new ServerSetup(3026, "127.0.0.1", "smtp"));
        other.start();
        try {
            edt(new Runnable() {
                public void run() {
                    frame.mailingList.sendToAllButton_actionPerformed(null);
                }
            });
            launch();
            edt(new Runnable() {
                public void run() {
                    launchDialog().closeButton.doClick();
                    // Row 0 is the only saved server; editing its port sends the next batch to
                    // 3026 without a restart.
                    frame.SMTP.SMTPTable.setRowSelectionInterval(0, 0);
                    frame.SMTP.portTextField.setText("3026");
                    frame.SMTP.editSMTPButton_actionPerformed(null);
                    frame.mailingList.sendMenuItem_actionPerformed(null);
                }
            });
            edt(new Runnable() {
                public void run() {
                    frame.mailingList.mailingTable.setRowSelectionInterval(0, 0);
                }
            });
            launch();
            // One message on each server shows that the first batch went to 3025 and the second to
            // 3026.
            assertEquals(1, mail.getReceivedMessages().length);
            assertEquals(1, other.getReceivedMessages().length);
        } finally {
            // Stops the second server even when an assertion fails, which frees its port.
            other.stop();
        }
    }

    @Test
    public void pauseHoldsTheBatchUntilContinueAndStopEndsIt() throws Exception {
        prepare(10, null);
        edt(new Runnable() {
            public void run() {
                // Start and Pause run in one event task, so nothing else runs on the event thread
                // between them.
                frame.mailingList.sendToAllButton_actionPerformed(null);
                launchDialog().templateComboBox.setSelectedIndex(0);
                launchDialog().startButton.doClick();
                launchDialog().PCButton.doClick();
            }
        });
        // After 1.5 s the held batch must still be short of ten, and the button offers Continue.
        Thread.sleep(1500);
        final progressPanel launch = launchDialog();
        int held = mail.getReceivedMessages().length;
        assertTrue(held < 10);
        assertEquals("Continue", launch.PCButton.getText());
        launch.PCButton.doClick();
        waitForDone(launch);
        assertEquals(10, mail.getReceivedMessages().length);

        edt(new Runnable() {
            public void run() {
                // Clears the first batch's Done so it cannot end the next wait.
                launch.reportTextArea.setText("");
                launch.startButton.doClick();
                launch.PCButton.doClick();
            }
        });
        Thread.sleep(500);
        // The count while paused; Stop must end the batch without sending any further message.
        held = mail.getReceivedMessages().length;
        // Launch at once after Stop starts nothing while the stopped batch still runs
        edt(new Runnable() {
            public void run() {
                launch.stopButton.doClick();
                launch.startButton.doClick();
            }
        });
        waitForDone(launch);
        assertEquals(held, mail.getReceivedMessages().length);
        assertEquals("Pause", launch.PCButton.getText());
        // After the stopped batch the controls are idle again: the button reads Pause and Start is
        // enabled.
        assertTrue(launch.startButton.isEnabled());
    }

    /** Opens the launch dialog with the default server's user name and password set to these. */
    void sendAllAs(final String user, final String password) throws Exception {
        edt(new Runnable() {
            public void run() {
                // Row 0 is the default server made in prepare.
                frame.SMTP.SMTPTable.setRowSelectionInterval(0, 0);
                frame.SMTP.userNameTextField.setText(user);
                frame.SMTP.SMTPPasswordField.setText(password);
                frame.SMTP.editSMTPButton_actionPerformed(null);
                frame.mailingList.sendToAllButton_actionPerformed(null);
            }
        });
    }

    @Test
    public void aServerWithAUserNameLogsInWithItsPassword() throws Exception {
        prepare(1, null);
        // GreenMail registers bob with the password secret, so the client's login succeeds or
        // fails on the password.
        mail.setUser("bob@example.com", "bob", "secret");
        sendAllAs("bob", "wrong");
        // OK closes the send error, and YES answers a further dialog if one follows.
        dialogAnswerer d = answer(OK, YES);
        launch();
        assertTrue(d.messages().get(0).toString().contains("problem sending"));
        assertEquals(0, mail.getReceivedMessages().length);
        edt(new Runnable() {
            public void run() {
                launchDialog().closeButton.doClick();
            }
        });
        // The dialog is closed first, then the password is corrected, and the next batch is
        // delivered.
        sendAllAs("bob", "secret");
        launch();
        assertEquals(1, mail.getReceivedMessages().length);
    }

    @Test
    public void noServerAnInvalidSenderOrNoTemplateIsRefused() throws Exception {
        // Two OKs close the two refusals; neither opens the launch dialog.
        dialogAnswerer d = answer(OK, OK);
        edt(new Runnable() {
            public void run() {
                frame.mailingList.sendToAllButton_actionPerformed(null);
                // A server with only a host is saved, so the next refusal concerns the sender,
                // since the SENDER row that the start class made has no valid address.
                frame.SMTP.SMTPServerTextField.setText("127.0.0.1");
                frame.SMTP.newSMTPButton_actionPerformed(null);
                frame.mailingList.sendToAllMenuItem_actionPerformed(null);
            }
        });
        assertTrue(d.messages().get(0).toString().contains("any SMTP servers"));
        assertTrue(d.messages().get(1).toString().contains("valid sender email"));
        assertEquals(null, launchDialog());

        // a sender row with no address, then one with no reply-to address
        update("UPDATE SENDER SET SENDER_EMAIL = NULL");
        // A null sender address draws the same refusal as an invalid one.
        d = answer(OK);
        edt(new Runnable() {
            public void run() {
                frame.mailingList.sendToAllButton_actionPerformed(null);
            }
        });
        assertTrue(d.messages().get(0).toString().contains("valid sender email"));
        edt(new Runnable() {
            public void run() {
                frame.senderInfo.senderEmailTextField.setText("sender@example.com");
                frame.senderInfo.saveButton_actionPerformed(null);
            }
        });
        // Without a reply-to address the dialog still opens, because launchDialog() below must
        // find it; the single OK is for the missing-template message.
        update("UPDATE SENDER SET REPLY_TO_EMAIL = NULL");

        d = answer(OK);
        edt(new Runnable() {
            public void run() {
                frame.mailingList.sendToAllButton_actionPerformed(null);
                launchDialog().startButton.doClick();
            }
        });
        assertTrue(d.messages().get(0).toString().contains("select an email"));
        // A refused launch leaves Start enabled.
        assertTrue(launchDialog().startButton.isEnabled());
    }
}

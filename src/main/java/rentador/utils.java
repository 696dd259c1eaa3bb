/*
 * Holds the settings for one email launch in static fields and sends the launch through an
 * emailSender. The load methods read the SMTP server, sender, template and attachments from the
 * database into these fields, so they must run before send, which copies the fields into a new
 * emailSender. Send then walks the rows of the shared table, either every row or only the selected
 * ones, sending one message per row while honouring the pause and stop flags. Progress and
 * per-recipient lines go to the progress panel; failed sends ask the user whether to stop.
 */
package rentador;

import java.awt.Component;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * <p>
 * Description: This class runs the launch.
 * </p>
 * 
 */
public class utils {

    /**
     * Subject, body and MIME type of the message, filled by loadEmailTemplate; emailFormat is
     * either "text/html" or "text/plain".
     */
    public static String emailSubject;
    public static String emailBody;
    public static String emailFormat;
    /**
     * Server settings filled by loadSMTP from the first row it reads; port is turned into a String
     * only when handed to the sender.
     */
    public static String SMTPServer;
    public static int port;
    public static String userName;
    public static String password;
    /**
     * Sender fields filled by loadSender; replyTo is left null when the stored reply address fails
     * isValidEmail.
     */
    public static String fromEmail;
    public static String fromName;
    public static String replyTo;
    /**
     * Template whose body and attachments are loaded; it is concatenated straight into the WHERE
     * clauses of loadEmailTemplate and loadAttachments.
     */
    public static int templateId = -1;
    /**
     * File names of the template's attachments, or null when it has none; the send loops use null
     * to choose a simple rather than a multipart message.
     */
    public static Object[] attachments;
    /**
     * Recipient table read by the send loops: model column 2 holds the email address and column 3
     * the optional name.
     */
    public static JTable table;
    /**
     * Polled by the send loops before each message. Another thread sets them to stop or hold a
     * launch, so they are volatile.
     */
    public static volatile boolean stop = false;
    public static volatile boolean pause = false;
    /**
     * Picks which loop send runs: every table row when true, only the selected rows when false.
     */
    public static boolean sendToAll = false;

    /**
     * Converts a method variable format to a database variable
     * 
     * @param variable
     *            method variable
     * @return Database legeble string
     */
    public static String DBReady(String variable) {
        // The pattern is a regex for one single quote, and in the replacement the backslash
        // escapes the first quote, so each quote becomes two, as SQL string literals need: O'Brien
        // becomes O''Brien.
        return variable.replaceAll("\\'", "\\''");
    }

    /**
     * Returns true if inputted email is a valid email
     * 
     * @param emailString
     *            Inputted email
     * @return Boolean with succeess value
     */
    public static boolean isValidEmail(String emailString) {
        return emailString != null && emailString.matches("^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@"
                + "[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$");
    }

    /**
     * Loads the inputted template attachments from the DB
     * 
     * @param parent
     *            Parent Component
     * @param sql
     *            SQL object
     * @return Succeess Val
     */
    public static boolean loadAttachments(Component parent, sqlHelper sql) {
        try {
            ResultSet rs = sql.executeQuery("SELECT * FROM EMAIL_ATTACHMENT "
                    + "WHERE EMAIL_TEMPLATE_ID = " + templateId);

            // Rows are gathered in a Vector first because the result set's size is not known until
            // it has been read.
            Vector attachmentsVector = new Vector();

            while (rs.next()) {
                attachmentsVector.addElement(rs.getString("FILE_NAME"));
            }
            // An empty result leaves attachments null instead of a zero-length array, which the
            // send loops test for.
            if (attachmentsVector.size() > 0) {
                attachments = new Object[attachmentsVector.size()];
                attachmentsVector.copyInto(attachments);
            } else {
                attachments = null;
            }

            rs.close();
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Loads the inputted template vars from the DB
     * 
     * @param parent
     *            Parent Component
     * @param sql
     *            SQL object
     * @return Succeess Val
     */
    public static boolean loadEmailTemplate(Component parent, sqlHelper sql) {
        try {
            ResultSet rs = sql
                    .executeQuery("SELECT * FROM EMAIL_TEMPLATE WHERE EMAIL_TEMPLATE_ID = "
                            + templateId);

            // If several rows match, the last one wins; if none match, the fields keep whatever an
            // earlier load left in them.
            while (rs.next()) {
                emailSubject = rs.getString("EMAIL_TEMPLATE_NAME");
                emailBody = rs.getString("EMAIL_TEMPLATE_BODY");
                // A true FORMAT flag means HTML; false means plain text.
                if (rs.getBoolean("FORMAT")) {
                    emailFormat = "text/html";
                } else {
                    emailFormat = "text/plain";
                }
            }
            rs.close();
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Loads the default SMTP vars from the DB
     * 
     * @param parent
     *            Parent Component
     * @param sql
     *            SQL object
     * @return Succeess Val
     */
    public static boolean loadSMTP(Component parent, sqlHelper sql) {
        try {
            // Sorting DEFAULT_SMTP descending puts a row flagged true before rows flagged false,
            // so the first row read is the default server when one is flagged.
            ResultSet rs = sql
                    .executeQuery("SELECT * FROM SMTP ORDER BY DEFAULT_SMTP DESC");

            if (rs.next()) {
                SMTPServer = rs.getString("SERVER_NAME");
                port = rs.getInt("SERVER_PORT");
                userName = rs.getString("USER_NAME");
                password = rs.getString("PASSWORD");
            } else {
                // With no SMTP rows the user is told and false is returned, which also stops
                // loadVars from loading the sender.
                JOptionPane
                        .showMessageDialog(
                                parent,
                                "You do not seem to have any SMTP servers defined in the database. Please add a server before trying to send emails.",
                                "No SMTP Servers found", JOptionPane.ERROR_MESSAGE);
                rs.close();
                return false;
            }

            rs.close();
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Loads the default SENDER vars from the DB
     * 
     * @param parent
     *            Parent Component
     * @param sql
     *            SQL object
     * @return Succeess Val
     */
    public static boolean loadSender(Component parent, sqlHelper sql) {
        try {
            ResultSet rs = sql.executeQuery("SELECT * FROM SENDER");

            // Each row overwrites the fields, so the values of the last row read are kept.
            while (rs.next()) {
                fromEmail = rs.getString("SENDER_EMAIL");
                fromName = rs.getString("SENDER_NAME");
                replyTo = rs.getString("REPLY_TO_EMAIL");
            }
            // The launch is refused only for a bad from address; a bad reply-to address is dropped
            // so the message goes out without one.
            if (isValidEmail(fromEmail)) {
                if (!isValidEmail(replyTo)) {
                    replyTo = null;
                }
            } else {
                JOptionPane
                        .showMessageDialog(
                                parent,
                                "You do not seem to have a valid sender email address. Please add your email address before trying to send emails.",
                                "Invalid sender email", JOptionPane.ERROR_MESSAGE);
                rs.close();
                return false;
            }
            rs.close();
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Loads all vars from the DB
     * 
     * @param parent
     *            Parent Component
     * @return Succeess Val
     */
    public static boolean loadVars(Component parent) {
        // A null parent is given to the helper, so its own error dialogs have no owner, while the
        // load methods still use the given parent for theirs.
        sqlHelper sql = new sqlHelper(null);

        sql.connect();
        // the sender is loaded only once the server has loaded
        boolean loaded = loadSMTP(parent, sql) && loadSender(parent, sql);
        // The connection is closed on both outcomes before the combined result is returned.
        sql.disconnect();

        return loaded;
    }

    /**
     * This starts to cycle through all the relevant emails to find who to start
     * sending a message to
     * 
     * @param parent
     *            progressPanel
     */
    public static void send(progressPanel parent) {
        if (sendToAll) {
            sendToAll(parent);
        } else {
            sendToSelected(parent);
        }
    }

    /**
     * This goes though all the emails and sends them as long as stop was not
     * initiated
     * 
     * @param parent
     */
    public static void sendToAll(progressPanel parent) {
        // Without a table there are no recipients, so the launch ends silently.
        if (table == null) {
            return;
        }
        // Every recipient shares this one sender, so only the To fields change inside the loop.
        emailSender sender = new emailSender(parent);

        sender.setFormat(emailFormat);
        sender.setFromEmail(fromEmail);
        sender.setFromName(fromName);
        sender.setReplyTo(replyTo);
        sender.setMsgBody(emailBody);
        sender.setPassword(password);
        sender.setPort(String.valueOf(port));
        sender.setSMTPServer(SMTPServer);
        sender.setSubject(emailSubject);
        sender.setUserName(userName);

        sender.setAttachmentFiles(attachments);

        parent.processProgressBar.setMinimum(0);
        // The bar's maximum is one less than the row count, which is also the loop bound below, so
        // the last setValue(i + 1) fills the bar.
        parent.processProgressBar.setMaximum(table.getModel().getRowCount() - 1);

        for (int i = 0; i < table.getModel().getRowCount() - 1; i++) {
			// Once ten messages have been handled, a block of notice lines is written to the
			// report and the launch ends, whatever rows remain.
			if(i>9){
                parent.reportTextArea
				                			.append("**************************************************************************************\n");
				parent.reportTextArea
											.append("**************************************************************************************\n");
				parent.reportTextArea
									.append("************This demo version is limited to 10 email batch at one time.***************\n");
				parent.reportTextArea
									.append("**To get the full version and start sending an unlimited amount of emails per batch,*\n");
				parent.reportTextArea
									.append("**please visit http://www.mailer-vendor.example/products/bulk-mailer.html**************\n");
				parent.reportTextArea
									.append("**************************************************************************************\n");
				parent.reportTextArea
									.append("**************************************************************************************\n");
				return;
            }
            // While pause is set the loop sleeps a second at a time and rechecks it; an interrupt
            // is ignored and the wait goes on.
            while (pause) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                }
            }
            // Stop is checked after the pause wait, so a stop set during a pause ends the launch
            // as soon as the pause lifts.
            if (stop) {
                return;
            }
            sender
                    .setToEmail(table.getModel().getValueAt(i, 2).toString());
            // A null name cell clears the name left over from the previous recipient.
            if (table.getModel().getValueAt(i, 3) != null) {
                sender
                        .setToName(table.getModel().getValueAt(i, 3).toString());
            } else {
                sender.setToName(null);
            }
            parent.reportTextArea.append("Sending to:"
                    + sender.getToEmail() + "\n");
            // A failed send only asks the user; answering yes sets stop, which ends the loop at
            // the next row's check, and answering no moves on to the next row.
            if (attachments == null) {
                if (!sender.sendSimpleMessage()) {
                    int reply = JOptionPane.showConfirmDialog(parent,
                            "An error has accrued. Would you like to stop this launch?",
                            "Stop Launch", JOptionPane.YES_NO_OPTION);

                    if (reply == JOptionPane.YES_OPTION) {
                        stop = true;
                    }
                }
            } else {
                if (!sender.sendMultipartMessage()) {
                    int reply = JOptionPane.showConfirmDialog(parent,
                            "An error has accrued. Would you like to stop this launch?",
                            "Stop Launch", JOptionPane.YES_NO_OPTION);

                    if (reply == JOptionPane.YES_OPTION) {
                        stop = true;
                    }
                }
            }

            // The bar moves after the send, so it counts rows handled, whether or not they
            // succeeded.
            parent.processProgressBar.setValue(i + 1);

        }// End for

    }

    /**
     * This goes though all the selected emails and sends them as long as stop
     * was not initiated
     * 
     * @param parent
     */
    public static void sendToSelected(progressPanel parent) {
        if (table == null) {
            return;
        }
        emailSender sender = new emailSender(parent);

        sender.setFormat(emailFormat);
        sender.setFromEmail(fromEmail);
        sender.setFromName(fromName);
        sender.setReplyTo(replyTo);
        sender.setMsgBody(emailBody);
        sender.setPassword(password);
        sender.setPort(String.valueOf(port));
        sender.setSMTPServer(SMTPServer);
        sender.setSubject(emailSubject);
        sender.setUserName(userName);

        sender.setAttachmentFiles(attachments);

        parent.processProgressBar.setMinimum(0);
        // Here the bar's maximum is the selected count, and the last setValue(i + 1) reaches it.
        parent.processProgressBar.setMaximum(table.getSelectedRowCount());

        // The indices are taken once up front, so later selection changes do not affect this
        // launch.
        int selectedRows[] = table.getSelectedRows();
        for (int i = 0; i < selectedRows.length; i++) {
			// Same ten-message cutoff as sendToAll, counted over selected rows.
			if(i>9){
                parent.reportTextArea
				                			.append("**************************************************************************************\n");
				parent.reportTextArea
											.append("**************************************************************************************\n");
				parent.reportTextArea
									.append("************This demo version is limited to 10 email batch at one time.***************\n");
				parent.reportTextArea
									.append("**To get the full version and start sending an unlimited amount of emails per batch,*\n");
				parent.reportTextArea
									.append("**please visit http://www.mailer-vendor.example/products/bulk-mailer.html**************\n");
				parent.reportTextArea
									.append("**************************************************************************************\n");
				parent.reportTextArea
									.append("**************************************************************************************\n");
				return;
            }
            while (pause) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                }
            }
            if (stop) {
                return;
            }
            // Each selected index from the table is used directly as a row number of the model.
            sender.setToEmail(table.getModel().getValueAt(
                    selectedRows[i], 2).toString());
            if (table.getModel().getValueAt(selectedRows[i], 3) != null) {
                sender.setToName(table.getModel().getValueAt(
                        selectedRows[i], 3).toString());
            } else {
                sender.setToName(null);
            }
            parent.reportTextArea.append("Sending to:"
                    + sender.getToEmail() + "\n");
            // Error handling and the stop prompt match sendToAll: answering yes takes effect at
            // the next row.
            if (attachments == null) {
                if (!sender.sendSimpleMessage()) {
                    int reply = JOptionPane.showConfirmDialog(parent,
                            "An error has accrued. Would you like to stop this launch?",
                            "Stop Launch", JOptionPane.YES_NO_OPTION);

                    if (reply == JOptionPane.YES_OPTION) {
                        stop = true;
                    }
                }
            } else {
                if (!sender.sendMultipartMessage()) {
                    int reply = JOptionPane.showConfirmDialog(parent,
                            "An error has accrued. Would you like to stop this launch?",
                            "Stop Launch", JOptionPane.YES_NO_OPTION);

                    if (reply == JOptionPane.YES_OPTION) {
                        stop = true;
                    }
                }
            }

            parent.processProgressBar.setValue(i + 1);

        }// End for
    }

}

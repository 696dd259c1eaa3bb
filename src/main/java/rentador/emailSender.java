/*
 * Sends one email over SMTP with JavaMail, built from values set through the setters beforehand.
 * Each send builds a fresh Session from the current server, port and credentials. It fills in the
 * sender, an optional reply-to, a single recipient and the subject. It then either sets the body
 * directly or wraps the body with file attachments in a multipart message. A failure is reported
 * in an error dialog over the parent component and signalled by a false return.
 */
package rentador;

import java.awt.Component;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JOptionPane;

public class emailSender {
    private String fromEmail;
    private String fromName;
    private String toEmail;
    private String toName;
    private String subject;
    private String msgBody;
    /**
     * MIME content type handed to setContent for the body, for example text/plain or text/html.
     */
    private String format;
    /**
     * Attachment paths; sendMultipartMessage uses each element's toString as a file path.
     */
    private Object[] attachmentFiles;
    /**
     * Owner of the error dialogs shown when sending fails.
     */
    private Component parent;

    private String SMTPServer;
    private String userName;
    private String password;
    private String port;
    /**
     * Used as the Reply-To header when non-null; when it is null, both send methods skip
     * setReplyTo.
     */
    private String replyTo;

    public emailSender(Component parent) {
        this.parent = parent;
    }

    public Object[] getAttachmentFiles() {
        return attachmentFiles;
    }

    private String getFormat() {
        return format;
    }

    public InternetAddress getFromAddress() {
        // Starts empty and fills the address and display name only when they are set. If the name
        // cannot be encoded it is dropped, and the bare address is used.
        InternetAddress address = new InternetAddress();
        if (fromEmail != null) {
            address.setAddress(fromEmail);
        }
        try {
            if (fromName != null) {
                address.setPersonal(fromName);
            }
        } catch (UnsupportedEncodingException ex) {
        }
        return address;
    }

    public String getFromEmail() {
        return fromEmail;
    }

    public String getFromName() {
        return fromName;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public String getPassword() {
        return password;
    }

    public String getPort() {
        return port;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public InternetAddress[] getReplyToAddress() {
        try {
            // Parses replyTo into a one-element array; a string that does not parse yields null
            // instead of an exception.
            InternetAddress[] address = {new InternetAddress(replyTo)};
            return address;
        } catch (AddressException ex1) {
            return null;
        }
    }

    public String getSMTPServer() {
        return SMTPServer;
    }

    public Session getSession() {
        // Built anew on every call, so setter changes take effect on the next send.
        Properties props = new Properties();
        mailAuthenticator auth = new mailAuthenticator(userName, password);
        props.put("mail.smtp.host", SMTPServer);
        // The port stays a string and is put into the properties unchanged.
        props.put("mail.smtp.port", port);
        // the authenticator is asked only when the server has a user name
        props.put("mail.smtp.auth", String.valueOf(userName != null && userName.length() > 0));
        Session session = Session.getInstance(props, auth);
        session.setDebug(false);
        return session;
    }

    public String getSubject() {
        return subject;
    }

    public InternetAddress getToAddress() {
        InternetAddress address = new InternetAddress();
        if (toEmail != null) {
            address.setAddress(toEmail);
        }
        try {
            if (toName != null) {
                address.setPersonal(toName);
            }
        } catch (UnsupportedEncodingException ex) {
        }
        return address;
    }

    public String getToEmail() {
        return toEmail;
    }

    public String getToName() {
        return toName;
    }

    public String getUserName() {
        return userName;
    }

    public boolean sendMultipartMessage() {
        try {
            // Reads every field set through the setters, so they must be filled first.
            // attachmentFiles must be non-null; an empty array gives a message with only the body
            // part.
            MimeMessage msg = new MimeMessage(this.getSession());
            msg.setFrom(this.getFromAddress());
            if (replyTo != null) {
                msg.setReplyTo(this.getReplyToAddress());
            }
            msg.setRecipient(Message.RecipientType.TO, this.getToAddress());
            msg.setSubject(subject);
            Multipart mp = new MimeMultipart();

            // The first part carries the body with the configured content type; attachments follow
            // in array order.
            MimeBodyPart mainPart = new MimeBodyPart();
            mainPart.setContent(msgBody, this.getFormat());
            mp.addBodyPart(mainPart);

            for (int i = 0; i < attachmentFiles.length; i++) {
                MimeBodyPart attachmentPart = new MimeBodyPart();

                FileDataSource fds = new FileDataSource(attachmentFiles[i].toString());
                attachmentPart.setDataHandler(new DataHandler(fds));
                // The attachment is named by the file's last path element, so a path such as
                // reports/a.pdf arrives as a.pdf.
                attachmentPart.setFileName(fds.getName());

                mp.addBodyPart(attachmentPart);
            }

            msg.setContent(mp);

            msg.setSentDate(new Date());
            Transport.send(msg);
            return true;
        } catch (MessagingException ex) {
            JOptionPane.showMessageDialog(parent, "There is a problem sending this email. " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    public boolean sendSimpleMessage() {
        try {
            // Single-part variant: the body is the whole message content, with no attachments even
            // if attachmentFiles is set.
            Message msg = new MimeMessage(this.getSession());
            msg.setFrom(this.getFromAddress());
            if (replyTo != null) {
                msg.setReplyTo(this.getReplyToAddress());
            }
            msg.setRecipient(Message.RecipientType.TO, this.getToAddress());
            msg.setSubject(subject);
            msg.setSentDate(new Date());
            msg.setContent(msgBody, this.getFormat());
            Transport.send(msg);
            return true;
        } catch (MessagingException ex) {
            JOptionPane.showMessageDialog(parent, "There is a problem sending this email." + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    public void setAttachmentFiles(Object[] attachmentFiles) {
        this.attachmentFiles = attachmentFiles;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setFromEmail(String fromEmail) {
        this.fromEmail = fromEmail;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public void setSMTPServer(String SMTPServer) {
        this.SMTPServer = SMTPServer;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setToEmail(String toEmail) {
        this.toEmail = toEmail;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

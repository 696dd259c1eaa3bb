/*
 * Checks the main window right after start, that saved data outlives File > Exit in a separate
 * process, and the Help, About and purchase menu actions.
 */
package rentador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Test;

public class mainFrameTest extends mailerTestCase {

    /**
     * A fresh database gives five menus, both tool bars, a disabled Edit menu and five cards with
     * dPanel shown; every listed table is empty, and SENDER has one row.
     */
    @Test
    public void startOpensTheMainWindowOnAFreshDatabase() throws Exception {
        assertTrue(frame.isShowing());
        assertEquals(5, frame.mainMenuBar.getMenuCount());
        assertTrue(frame.mainToolBar.isShowing() && frame.demoToolBar.isShowing());
        assertFalse(frame.editMenu.isEnabled());
        assertEquals(5, frame.centerPanel.getComponentCount());
        assertTrue(frame.dPanel.isVisible());
        String[] tables = {"SMTP", "MAILING_LIST", "CUSTOMER", "EMAIL_TEMPLATE", "EMAIL_ATTACHMENT"};
        for (int i = 0; i < tables.length; i++) {
            assertEquals(tables[i], 0, count("SELECT COUNT(*) FROM " + tables[i]));
        }
        assertEquals(1, count("SELECT COUNT(*) FROM SENDER"));
    }

    /** A separate run saves a server and exits at once through File > Exit; the data stays. */
    public static void main(String[] args) throws Exception {
        mailerApplication.main(args);
        // In its own JVM the program's main window is the only frame.
        mainFrame f = (mainFrame) Frame.getFrames()[0];
        f.SMTP.SMTPServerTextField.setText("smtp.saved.example");
        f.SMTP.newSMTPButton_actionPerformed(null);
        f.exitFileMenuItem_actionPerformed(null);
    }

    @Test
    public void whatIsSavedOutlivesExit() throws Exception {
        File dir = new File("exit-run");
        // Clears the last run; the child runs in exit-run, so its database is made in exit-run/DB.
        deleteAll(dir);
        dir.mkdirs();
        Process p = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "rentador.mainFrameTest")
                .directory(dir).inheritIO().start();
        // Exit ends the child with status 1.
        assertEquals(1, p.waitFor());
        // This test's sqlHelper is pointed at the child's database to read the saved server.
        sql.setURL("jdbc:hsqldb:file:exit-run/DB/Mailer");
        assertEquals("smtp.saved.example", value("SELECT SERVER_NAME FROM SMTP"));
    }

    @Test
    public void helpShowsTheHelpPage() throws Exception {
        edt(new Runnable() {
            public void run() {
                frame.helpMenuItem_actionPerformed(null);
            }
        });
        for (Frame f : Frame.getFrames()) {
            if (f instanceof helpFrame && f.isShowing()) {
                final helpFrame help = (helpFrame) f;
                // The page may not be filled yet when the window shows, so poll for up to 10 s.
                waitFor(new Callable() {
                    public Object call() throws Exception {
                        javax.swing.text.Document doc = help.helpEditorPane.getDocument();
                        return Boolean.valueOf(doc.getText(0, doc.getLength()).contains("SMTP Servers"));
                    }
                });
                return;
            }
        }
        assertTrue("no help window", false);
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        // OK closes the About message, whose text becomes message 0.
        dialogAnswerer d = answer(OK);
        edt(new Runnable() {
            public void run() {
                frame.aboutMenuItem_actionPerformed(null);
            }
        });
        assertTrue(d.messages().get(0).toString().contains("Bulk Mailer 1.0"));
    }

    @Test
    public void purchaseOpensTheProductPage() throws Exception {
        final File out = new File("browser.out");
        // Deleted first, so output from an earlier run cannot end the wait.
        out.delete();
        File script = new File("browser.sh");
        // The script writes its first argument to browser.out; the test expects the purchase
        // action to run it with the product page URL.
        Files.write(script.toPath(), "#!/bin/sh\necho \"$1\" > browser.out\n".getBytes());
        script.setExecutable(true);
        frame.buyMenuItem_actionPerformed(null);
        waitFor(new Callable() {
            public Object call() {
                return Boolean.valueOf(out.length() > 0);
            }
        });
        // echo adds the trailing newline.
        assertEquals("http://www.acme-labs.example/products/bulk-mailer.html\n", new String(Files.readAllBytes(out.toPath())));
    }
}

/*
 * Gives each GUI test a freshly started program: before every test it shuts down and deletes the
 * database folder and runs the start class, which rebuilds the database and shows the main window;
 * after every test it disposes all windows. Tests call the window's handlers on the event thread
 * through edt, and read or change the database through count, value and update, each of which
 * opens and closes its own connection. A dialogAnswerer is started before any call that shows a
 * modal dialog, because that call blocks until the dialog is answered.
 */
package rentador;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the program as its start class does, on a database made fresh by the program itself in
 * the tests' working folder, and answers the dialogs that it shows.
 */
public abstract class mailerTestCase {
    /**
     * Option values as Integers, ready to pass to answer as the button a dialog gets.
     */
    public static final Integer YES = Integer.valueOf(JOptionPane.YES_OPTION);
    public static final Integer NO = Integer.valueOf(JOptionPane.NO_OPTION);
    public static final Integer OK = Integer.valueOf(JOptionPane.OK_OPTION);
    public static final Integer CANCEL = Integer.valueOf(JOptionPane.CANCEL_OPTION);

    protected mainFrame frame;
    protected sqlHelper sql = new sqlHelper(null);

    @Before
    public void start() throws Exception {
        sql.connect();
        // SHUTDOWN closes the HSQLDB database that an earlier test left open in this JVM, so the
        // DB folder can be deleted; the start class then finds no SENDER table and builds a new
        // database.
        sql.executeUpdate("SHUTDOWN");
        deleteAll(new File("DB"));
        // A static field keeps its value between tests in one JVM, so it is reset here.
        utils.templateId = -1;
        mailerApplication.main(new String[0]);
        // Earlier tests' windows were disposed and no longer show, so only this test's main window
        // matches.
        for (Frame f : Frame.getFrames()) {
            if (f instanceof mainFrame && f.isShowing()) {
                frame = (mainFrame) f;
            }
        }
    }

    @After
    public void closeWindows() throws Exception {
        edt(new Runnable() {
            public void run() {
                for (Window w : Window.getWindows()) {
                    w.dispose();
                }
            }
        });
    }

    static void deleteAll(File f) {
        File[] files = f.listFiles();
        // listFiles gives null for a plain or missing file, which ends the recursion; a path that
        // does not exist is left as it is.
        for (int i = 0; files != null && i < files.length; i++) {
            deleteAll(files[i]);
        }
        f.delete();
    }

    /** Runs r on the event thread, through any modal dialog it shows, and waits for it. */
    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
        // The empty task is queued behind whatever r posted to the event queue, so those events
        // have been handled by the time edt returns.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    static void waitFor(Callable condition) throws Exception {
        // 200 polls of 50 ms give the 10 s of the failure message; only Boolean.TRUE ends the
        // wait, and null counts as not yet.
        for (int i = 0; i < 200; i++) {
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("waited 10 s in vain", false);
    }

    int count(String query) {
        sql.connect();
        int n = sql.executeScalar(query);
        sql.disconnect();
        return n;
    }

    void update(String query) {
        sql.connect();
        sql.executeUpdate(query);
        sql.disconnect();
    }

    /**
     * First column of the first row as text, or null when the query returns no rows.
     */
    String value(String query) throws Exception {
        sql.connect();
        ResultSet rs = sql.executeQuery(query);
        String s = rs.next() ? rs.getString(1) : null;
        sql.disconnect();
        return s;
    }

    /**
     * Depth-first in component order: the first match wins, and c itself is returned when it is
     * already of the type.
     */
    static Component find(Container c, Class type) {
        if (type.isInstance(c)) {
            return c;
        }
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof Container) {
                Component found = find((Container) children[i], type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Answers the next dialogs in turn: a String is typed into an input dialog and OK pressed, a
     * File is chosen in a file chooser, an Integer is the option pressed. Their messages are kept.
     */
    static dialogAnswerer answer(Object... answers) {
        // The thread starts before the caller runs its action, so it is already polling when the
        // blocking dialog opens.
        dialogAnswerer d = new dialogAnswerer(answers);
        d.start();
        return d;
    }

    static class dialogAnswerer extends Thread {
        Object[] answers;
        List messages = new ArrayList();

        dialogAnswerer(Object[] answers) {
            this.answers = answers;
            // Daemon, so an answerer that is still waiting cannot keep the JVM alive.
            setDaemon(true);
        }

        public void run() {
            try {
                for (int i = 0; i < answers.length; i++) {
                    final Object answer = answers[i];
                    final JDialog[] dialog = new JDialog[1];
                    // Up to 200 polls of 50 ms for a showing dialog that holds an option pane or a
                    // file chooser; if several show, the last in window order is taken.
                    for (int t = 0; t < 200 && dialog[0] == null; t++) {
                        Thread.sleep(50);
                        for (Window w : Window.getWindows()) {
                            if (w instanceof JDialog && w.isShowing()
                                    && (find(w, JOptionPane.class) != null || find(w, JFileChooser.class) != null)) {
                                dialog[0] = (JDialog) w;
                            }
                        }
                    }
                    if (dialog[0] == null) {
                        // When no dialog comes within 10 s, the remaining answers are dropped and
                        // messages ends up shorter than answers.
                        return;
                    }
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            JFileChooser chooser = (JFileChooser) find(dialog[0], JFileChooser.class);
                            if (chooser != null) {
                                // Only option panes add a message, so message indexes skip file
                                // choosers; an answer here that is not a File throws, and that
                                // exception is recorded instead.
                                chooser.setSelectedFile((File) answer);
                                chooser.approveSelection();
                                return;
                            }
                            JOptionPane pane = (JOptionPane) find(dialog[0], JOptionPane.class);
                            messages.add(String.valueOf(pane.getMessage()));
                            if (answer instanceof String) {
                                pane.setInputValue(answer);
                                pane.setValue(OK);
                            } else {
                                pane.setValue(answer);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Any failure ends the answering and is recorded, so a test sees it in place of
                // the next dialog's text.
                messages.add(e.toString());
            }
        }

        /** Waits until every answer is given, or no further dialog came. */
        List messages() throws InterruptedException {
            // 15 s covers one full 10 s search for a dialog; messages are returned even if the
            // thread is still running.
            join(15000);
            return messages;
        }
    }
}

/*
 * Builds a closable window that shows a bundled HTML page read-only inside a scroll pane, with a
 * window icon loaded from a file path relative to the working directory. The constructor creates
 * the components and then runs jbInit, which loads the page and lays everything out. Any exception
 * thrown there is only printed, and the remaining setup steps are skipped.
 */
package rentador;

import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class helpFrame extends JFrame {
    BorderLayout borderLayout1 = new BorderLayout();
    JEditorPane helpEditorPane;
    JScrollPane helpScrollPane;
    private URL url = null;

    public helpFrame() throws HeadlessException {
        helpScrollPane = new JScrollPane();
        helpEditorPane = new JEditorPane();
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        Image mainIcon = Toolkit.getDefaultToolkit().getImage("Images/RentaDorBigIcon.jpg");
        this.setIconImage(mainIcon);
        String path = null;
        try {
            // The leading slash makes getResource resolve the path from the classpath root rather
            // than from this class's package; it yields null when the page is not bundled.
            path = "/Help/help.html";
            url = getClass().getResource(path);
        } catch (Exception e) {
            System.err.println("Failed to open " + path);
            url = null;
        }
        this.getContentPane().setLayout(borderLayout1);
        helpEditorPane.setEditable(false);
        helpEditorPane.setContentType("text/html");
        helpEditorPane.setPage(url);
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        this.setTitle("Bulk Mailer 1.0 Documentation");
        this.getContentPane().add(helpScrollPane, BorderLayout.CENTER);
        helpScrollPane.getViewport().add(helpEditorPane, null);
    }
}

package rentador;

import java.awt.Dimension;
import java.sql.SQLException;

/**
 * Starts the mailer: sets up a fresh database when DB/Mailer has no tables yet, then opens the
 * main window. Run it from the folder that holds DB/ and Images/.
 */
public class mailerApplication {
    public static void main(String[] args) throws SQLException {
        sqlHelper sql = new sqlHelper(null);
        sql.connect();
        if (!sql.getConn().getMetaData().getTables(null, null, "SENDER", null).next()) {
            sql.makeDB();
        }
        sql.disconnect();

        mainFrame frame = new mainFrame();
        frame.setSize(new Dimension(800, 600));
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}

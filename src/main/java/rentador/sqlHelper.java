package rentador;

import java.awt.Component;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

/**
 * <p>
 * Description: This class has basic functions used to communicate to the
 * Database.
 * </p>
 * 
 */
public class sqlHelper {
    /**
     * Field names keep their case; the constructor sets only driver and URL, so user and password
     * stay null unless a setter is called.
     */
    private String URL;

    private Connection conn;

    private String driver;

    private Component parent;

    private String password;

    private String user;

    /**
     * The constructor initializes the SQL fields
     * 
     * @param parent
     *            Main Component
     */
    public sqlHelper(Component parent) {
        // Owner for the error dialogs. It may be null, as the callers in this package pass, and
        // the dialogs then have no owner window.
        this.parent = parent;

        setDriver("org.hsqldb.jdbcDriver");

        // File-based HSQLDB database stored under DB/Mailer, resolved against the process working
        // directory.
        setURL("jdbc:hsqldb:file:DB/Mailer");
    }

    /**
     * Connects to the SQL Database
     * 
     * @return True if connection was made. False if an error accrued.
     */
    public boolean connect() {
        try {
            // Loads the HSQLDB driver class so DriverManager can find it before the connection is
            // requested.
            Class.forName(driver);
            conn = DriverManager.getConnection(URL);
            return true;
        } catch (SQLException e) {
            // A failure shows a dialog and returns false, leaving conn unchanged.
            JOptionPane.showMessageDialog(parent,
                    "SQL Error connecting to database. " + e.getMessage());
        } catch (ClassNotFoundException e) {
            JOptionPane.showMessageDialog(parent, "Driver Error: "
                    + e.getMessage());
        }
        return false;
    }

    /**
     * Disconnects from the SQL Database
     * 
     * @return True if connection was shut down. False if an error accrued.
     */
    public boolean disconnect() {
        try {
            // Call only after a successful connect(); with conn still null this throws
            // NullPointerException rather than returning false.
            conn.close();
            return true;
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(parent,
                    "SQL Error disconnecting from database. " + e.getMessage());
            return false;
        }
    }

    /**
     * Executes a query on the db
     * 
     * @param query
     *            SQL query
     * @return Result Set of the query as a ResultSet object
     */
    public ResultSet executeQuery(String query) {
        try {
            // The Statement stays open here; the caller owns the returned ResultSet and closes it.
            Statement stmt = conn.createStatement();
            return stmt.executeQuery(query);
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(parent,
                    "SQL Error executing a query. " + e.getMessage());
        }
        // Null is returned after the dialog, so callers that call next() on the result need a
        // working connection.
        return null;
    }

    /**
     * Executes a scalar 'Select count(*) from ...' query on the db.
     * 
     * @param query
     *            SQL query
     * @return Integer value of the query
     */
    public int executeScalar(String query) {
        // -1 is returned both when the query yields no rows and when it fails. Errors go to
        // standard error, not to a dialog.
        int value = -1;
        try {
            Statement stmt = conn.createStatement();

            ResultSet rs = stmt.executeQuery(query);

            // If several rows come back, the first column of the last row wins.
            while (rs.next()) {
                value = rs.getInt(1);
            }
            rs.close();
            stmt.close();
            return value;
        } catch (SQLException e) {
            System.err.println("SQL Error executing a query "
                    + query + " Error: " + e.getMessage());
        }
        return value;
    }

    /**
     * Executes a non Select query
     * 
     * @param query
     *            SQL query
     * @return Numbers of rows updated
     */
    public int executeUpdate(String query) {
        try {
            Statement stmt = conn.createStatement();
            int rowsUpdated = stmt.executeUpdate(query);
            stmt.close();

            return rowsUpdated;
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(parent,
                    "SQL Error executing an update. " + e.getMessage());
        }
        // -1 marks a failed update, after the dialog has been shown.
        return -1;
    }

    /**
     * @return Connection object
     */
    public Connection getConn() {
        return conn;
    }

    /**
     * @return the driver
     */
    public String getDriver() {
        return driver;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @return URL
     */
    public String getURL() {
        return URL;
    }

    /**
     * @return user
     */
    public String getUser() {
        return user;
    }

    /**
     * Generates the DB tables needed
     */
    public void makeDB() {
		// The log is written at each statement, so what is saved outlives an Exit at once.
		executeUpdate("SET WRITE_DELAY FALSE");

		// Each table is dropped before it is recreated, so running this discards all stored
		// servers, lists, customers, templates and senders.
		executeUpdate("DROP TABLE SMTP IF EXISTS");

		executeUpdate("CREATE TABLE SMTP (" + "SMTP_ID INTEGER IDENTITY PRIMARY KEY, "
						+ "SERVER_NAME VARCHAR, " + "SERVER_PORT INTEGER, "
						+ "USER_NAME VARCHAR, " + "PASSWORD VARCHAR, "
						+ "DEFAULT_SMTP BOOLEAN)");

		executeUpdate("DROP TABLE MAILING_LIST IF EXISTS");

		executeUpdate("CREATE TABLE MAILING_LIST (" + "MAILING_LIST_ID INTEGER IDENTITY PRIMARY KEY, "
						+ "MAILING_LIST_NAME VARCHAR, " + "DATE_CREATED DATE)");

		executeUpdate("DROP TABLE CUSTOMER IF EXISTS");

		executeUpdate("CREATE TABLE CUSTOMER (" + "CUSTOMER_ID INTEGER IDENTITY PRIMARY KEY, "
						+ "MAILING_LIST_ID INTEGER, " + "CUSTOMER_EMAIL VARCHAR, "
						+ "CUSTOMER_NAME VARCHAR)");

		executeUpdate("DROP TABLE EMAIL_TEMPLATE IF EXISTS");

		executeUpdate("CREATE TABLE EMAIL_TEMPLATE (" + "EMAIL_TEMPLATE_ID INTEGER IDENTITY PRIMARY KEY, "
						+ "EMAIL_TEMPLATE_NAME VARCHAR, " + "EMAIL_TEMPLATE_BODY LONGVARCHAR, "
						+ "FORMAT BOOLEAN)"); // 0 - Plain Text

		executeUpdate("DROP TABLE EMAIL_ATTACHMENT IF EXISTS");

		executeUpdate("CREATE TABLE EMAIL_ATTACHMENT (" + "EMAIL_ATTACHMENT_ID INTEGER IDENTITY PRIMARY KEY, "
						+ "EMAIL_TEMPLATE_ID INTEGER, " + "FILE_NAME VARCHAR)");

		executeUpdate("DROP TABLE SENDER IF EXISTS");

		executeUpdate("CREATE TABLE SENDER (" + "SENDER_ID INTEGER IDENTITY PRIMARY KEY, "
						+ "SENDER_NAME VARCHAR, " + "SENDER_EMAIL VARCHAR, "
						+ "REPLY_TO_EMAIL VARCHAR)");
		
		// Seeds one placeholder sender row so that loadSender finds a row after a fresh setup.
		executeUpdate("INSERT INTO SENDER (SENDER_NAME, SENDER_EMAIL, REPLY_TO_EMAIL) " +
						"VALUES ('My Company Name', 'My Email @ My Company.com', 'Reply @ My Company.com')");
    }

    /**
     * @param conn
     *            Connection object
     */
    public void setConn(Connection conn) {
        this.conn = conn;
    }

    /**
     * @param driver
     *            Driver String
     */
    public void setDriver(String driver) {
        this.driver = driver;
    }

    /**
     * @param password
     *            String password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @param URL
     *            String
     */
    public void setURL(String URL) {
        this.URL = URL;
    }

    /**
     * @param user
     *            String user
     */
    public void setUser(String user) {
        this.user = user;
    }

}

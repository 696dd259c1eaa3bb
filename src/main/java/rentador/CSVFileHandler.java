/*
 * Imports a comma-separated file of customer addresses into the CUSTOMER table under one mailing
 * list id. setCSVFileName and setListId must be called before loadFile. loadFile opens a
 * progress-monitored reader and the sqlHelper connection, then buildFile reads through the shared
 * reader line by line. Each line is split by getNextRow, and lines whose first field passes
 * utils.isValidEmail are inserted by loadRowIntoDatabase. For any other line the user is asked
 * whether to stop the import or skip that line.
 */
package rentador;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.swing.ProgressMonitorInputStream;

public class CSVFileHandler
{
    private BufferedReader CSVBufferedReader;
    private String CSVFileName;
    /**
     * Counts lines read by buildFile; it is set to zero only in the constructor, so repeated loads
     * keep adding to it.
     */
    private int lineNumber;
    /**
     * Written as MAILING_LIST_ID in every insert; it stays -1 until setListId is called.
     */
    int listId = -1;
    private Component parent;
    sqlHelper sql;


    public CSVFileHandler(Component parent)
    {
        this.setParent(parent);
        lineNumber = 0;
        sql = new sqlHelper(parent);
    }

    /**
     * Needs CSVBufferedReader and the sql connection already opened by loadFile. It returns false
     * early when the user chooses to stop; an IOException ends the loop without a message.
     */
    public boolean buildFile()
    {
        boolean lineError = false;

        try
        {
            String line = "";
            while ((line = this.CSVBufferedReader.readLine()) != null)
            {
                lineNumber++;

                String[] nextRow = getNextRow(line);
                if (nextRow != null)
                {
                    this.loadRowIntoDatabase(nextRow);
                }
                else
                {
                    // Answering No skips only this line and goes on; answering Yes stops the
                    // import, and rows already inserted stay in the table.
                    int reply = JOptionPane.showConfirmDialog(parent,
                            "File row is not in valid format. Format must be: A Valid Email [, Recipient Name]. Would you like to stop the import prosess?",
                            "Invalid Format", JOptionPane.YES_NO_OPTION);
                    if (reply == JOptionPane.YES_OPTION)
                    {
                        return false;
                    }
                }
            }

        }
        catch (IOException e)
        {

        }

        return lineError;
    }

    public String getCSVFileName()
    {
        return CSVFileName;
    }

    public int getListId()
    {
        return listId;
    }

    public String[] getNextRow(String line)
    {
        Pattern p = Pattern.compile("\\,");
        String[] row = p.split(line);

        if (!utils.isValidEmail(row[0]))
        {
            return null;
        }
        return row;
    }

    public Component getParent()
    {
        return parent;
    }


    /**
     * validFile becomes true once the reader is opened, read and closed without an IOException;
     * the stop or skip result from buildFile does not change it.
     */
    public boolean loadFile()
    {
        boolean validFile = false;
        try
        {
            CSVBufferedReader = new BufferedReader(
                    new InputStreamReader(new ProgressMonitorInputStream(this.parent, "Reading " + CSVFileName, new FileInputStream(getCSVFileName()))));

            this.sql.connect();
            this.buildFile();

            CSVBufferedReader.close();
            validFile = true;

            this.sql.disconnect();
        }
        catch (IOException e)
        {

        }
        return validFile;
    }

    public void loadRowIntoDatabase(String[] row)
    {

        if (row.length == 1)
        {
            sql.executeUpdate("INSERT INTO CUSTOMER (MAILING_LIST_ID, CUSTOMER_EMAIL) VALUES (" + getListId() + ", " +
                    "'" + utils.DBReady(row[0]) + "')");
        }
        else if (row.length == 2)
        {
            sql.executeUpdate("INSERT INTO CUSTOMER (MAILING_LIST_ID, CUSTOMER_EMAIL, CUSTOMER_NAME) VALUES (" + getListId() + ", " +
                    "'" + utils.DBReady(row[0]) + "', " +
                    "'" + utils.DBReady(row[1]) + "')");
        }
    }

    public void setCSVFileName(String CSVFileName)
    {
        this.CSVFileName = CSVFileName;
    }

    public void setListId(int listId)
    {
        this.listId = listId;
    }

    public void setParent(Component parent)
    {
        this.parent = parent;
    }
}

/*
 * Exercises the mailing list features of the main window: creating, opening, closing, importing
 * and deleting lists, and adding, editing and deleting addresses. Each test calls the frame's menu
 * and panel handlers, answers their prompts in advance with answer, then checks the result in the
 * database through count and value or in the panel's table model. The open and delete prompts show
 * a list as its name followed by its creation date in brackets, and today rebuilds that date.
 */
package rentador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.junit.Test;

public class mailingListTest extends mailerTestCase {

    void newList(final String name) throws Exception {
        // The answerer must be running before the handler, which blocks in its name prompt until
        // answered.
        answer(name);
        edt(new Runnable() {
            public void run() {
                frame.newFileMenuItem_actionPerformed(null);
            }
        });
    }

    String today() {
        // java.sql.Date prints in yyyy-mm-dd form, which is what the tests expect in brackets
        // after a list name.
        return new java.sql.Date(System.currentTimeMillis()).toString();
    }

    void waitForCard(final String name) throws Exception {
        waitFor(new Callable() {
            public Object call() {
                // Any name other than mailingList means the dPanel card, for which the Edit menu
                // must be disabled.
                return Boolean.valueOf(frame.editMenu.isEnabled() == name.equals("mailingList")
                        && (name.equals("mailingList") ? frame.mailingList : frame.dPanel).isVisible());
            }
        });
    }

    @Test
    public void newListRefusesAUsedNameAndMakesNothingOnCancelOrEmpty() throws Exception {
        newList("Customers");
        waitForCard("mailingList");
        assertEquals(1, count("SELECT COUNT(*) FROM MAILING_LIST WHERE MAILING_LIST_NAME = 'Customers'"));
        // The ID of the only list must be the one the panel now holds.
        assertEquals(count("SELECT MAILING_LIST_ID FROM MAILING_LIST"), frame.mailingList.getMailingListID());

        // Customers is refused with a message, which is index 1 after the name prompt's own; OK
        // closes it, and the prompt returns for Partners, which is accepted.
        dialogAnswerer d = answer("Customers", OK, "Partners");
        frame.newFileMenuItem_actionPerformed(null);
        assertTrue(d.messages().get(1).toString().contains("already exists"));
        assertEquals(2, count("SELECT COUNT(*) FROM MAILING_LIST"));

        // A cancelled prompt and an empty name both leave the count at two.
        answer(CANCEL);
        frame.newFileMenuItem_actionPerformed(null);
        answer("");
        frame.newFileMenuItem_actionPerformed(null);
        assertEquals(2, count("SELECT COUNT(*) FROM MAILING_LIST"));
    }

    @Test
    public void openPicksAListByNameAndDateOrOffersANewOne() throws Exception {
        // With no lists, the Open button offers to make one: YES, then First is typed as its name.
        dialogAnswerer d = answer(YES, "First");
        edt(new Runnable() {
            public void run() {
                frame.listButton_actionPerformed(null);
            }
        });
        assertTrue(d.messages().get(0).toString().contains("no Mailing Lists"));
        frame.mailingList.addRow("ann@example.com", "Ann");
        // Making Second switches the panel to the new, empty list, so First's address must not
        // show.
        newList("Second");
        assertEquals(0, frame.mailingList.tableModel.getData().size());

        // The list is picked by typing its label, the name plus the date.
        answer("First (" + today() + ")");
        edt(new Runnable() {
            public void run() {
                frame.openFileMenuItem_actionPerformed(null);
            }
        });
        waitForCard("mailingList");
        assertTrue(frame.getTitle().endsWith("First (" + today() + ")"));
        // Column 2 of the model holds the address.
        assertEquals("ann@example.com", frame.mailingList.tableModel.getValueAt(0, 2));

        // Closing returns to the dPanel card with no current list (ID -1) and disables Close.
        frame.closeFileMenuItem_actionPerformed(null);
        waitForCard("dPanel");
        assertEquals(-1, frame.mailingList.getMailingListID());
        assertFalse(frame.closeFileMenuItem.isEnabled());
    }

    @Test
    public void importLoadsEmailAndEmailNameRowsIntoANewList() throws Exception {
        File csv = new File("import.csv");
        // An address alone, a line that is no address, and an address with a name: two rows are
        // expected.
        Files.write(csv.toPath(), "ann@example.com\nnot an address\nbob@example.com,Bob\n".getBytes());
        // a cancelled name prompt imports nothing
        answer(csv.getAbsoluteFile(), CANCEL);
        edt(new Runnable() {
            public void run() {
                frame.importFileMenuItem_actionPerformed(null);
            }
        });
        // The chooser gets the file, then the list name is typed, then NO answers the invalid-line
        // warning; the chooser records no message, so the warning is message 1.
        dialogAnswerer d = answer(csv.getAbsoluteFile(), "Imported", NO);
        edt(new Runnable() {
            public void run() {
                frame.importFileMenuItem_actionPerformed(null);
            }
        });
        assertTrue(d.messages().get(1).toString().contains("not in valid format"));
        // The table may fill after the handler returns, so poll until both valid lines show.
        waitFor(new Callable() {
            public Object call() {
                return Boolean.valueOf(frame.mailingList.tableModel.getData().size() == 2);
            }
        });
        int id = frame.mailingList.getMailingListID();
        assertEquals(id, count("SELECT MAILING_LIST_ID FROM MAILING_LIST WHERE MAILING_LIST_NAME = 'Imported'"));
        assertEquals("Bob", value("SELECT CUSTOMER_NAME FROM CUSTOMER WHERE CUSTOMER_EMAIL = 'bob@example.com' AND MAILING_LIST_ID = " + id));
        // A single ann row across all lists shows that the cancelled import stored nothing.
        assertEquals(1, count("SELECT COUNT(*) FROM CUSTOMER WHERE CUSTOMER_EMAIL = 'ann@example.com'"));
    }

    @Test
    public void deleteRemovesTheListWithItsAddresses() throws Exception {
        newList("Old");
        frame.mailingList.addRow("ann@example.com", "Ann");
        newList("Kept");
        frame.mailingList.addRow("bob@example.com", "Bob");
        // Old is picked by its label, and YES confirms the deletion.
        answer("Old (" + today() + ")", YES);
        edt(new Runnable() {
            public void run() {
                frame.deleteFileMenuItem_actionPerformed(null);
            }
        });
        assertEquals("Kept", value("SELECT MAILING_LIST_NAME FROM MAILING_LIST"));
        assertEquals("bob@example.com", value("SELECT CUSTOMER_EMAIL FROM CUSTOMER"));
    }

    @Test
    public void addressesAreAddedEditedAndDeletedAndAnInvalidOneIsRefused() throws Exception {
        newList("People");
        final mailingListPanel panel = frame.mailingList;
        answer("ann@example.com");
        edt(new Runnable() {
            public void run() {
                frame.addEditMenuItem_actionPerformed(null);
            }
        });
        // The refusal is message 1 because the input prompt's text is message 0; the count shows
        // that no row was stored.
        dialogAnswerer d = answer("not-an-address", OK);
        edt(new Runnable() {
            public void run() {
                frame.addEditMenuItem_actionPerformed(null);
            }
        });
        assertTrue(d.messages().get(1).toString().contains("not valid"));
        assertEquals(1, count("SELECT COUNT(*) FROM CUSTOMER"));

        // the blank last row and Enter
        final int[] changedRow = {-1};
        // Keeps the first row of the model's latest change event.
        panel.tableModel.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                changedRow[0] = e.getFirstRow();
            }
        });
        edt(new Runnable() {
            public void run() {
                // Row 1 is the blank row below the one address; filling it and pressing Enter
                // stores the new address and fires a change for row 1.
                panel.mailingTable.setValueAt("bob@example.com", 1, 0);
                panel.mailingTable.setValueAt("Bob", 1, 1);
                panel.mailingTable.changeSelection(1, 0, false, false);
                panel.mailingTable_keyPressed(new KeyEvent(panel.mailingTable, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        });
        assertEquals("Bob", value("SELECT CUSTOMER_NAME FROM CUSTOMER WHERE CUSTOMER_EMAIL = 'bob@example.com'"));
        assertEquals(1, changedRow[0]);

        // a cell edited
        edt(new Runnable() {
            public void run() {
                // Editing a name cell writes it to the database at once.
                panel.mailingTable.setValueAt("Annie", 0, 1);
            }
        });
        assertEquals("Annie", value("SELECT CUSTOMER_NAME FROM CUSTOMER WHERE CUSTOMER_EMAIL = 'ann@example.com'"));

        // the Delete key, then Edit > Delete Selected
        answer(YES);
        edt(new Runnable() {
            public void run() {
                panel.mailingTable.changeSelection(0, 0, false, false);
                panel.mailingTable_keyPressed(new KeyEvent(panel.mailingTable, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
            }
        });
        assertEquals(1, count("SELECT COUNT(*) FROM CUSTOMER"));
        // Each deletion asks for confirmation first, so a YES answerer precedes each one.
        answer(YES);
        edt(new Runnable() {
            public void run() {
                panel.mailingTable.changeSelection(0, 0, false, false);
                frame.deleteEditMenuItem_actionPerformed(null);
            }
        });
        assertEquals(0, count("SELECT COUNT(*) FROM CUSTOMER"));
    }

    @Test
    public void anImportedAddressWithoutANameCanBeEdited() throws Exception {
        newList("Imported");
        CSVFileHandler handler = new CSVFileHandler(frame);
        handler.setListId(frame.mailingList.getMailingListID());
        // A one-field row gives an address with no name; the handler's own connection must be open
        // around the load.
        handler.sql.connect();
        handler.loadRowIntoDatabase(new String[] {"ann@example.com"});
        handler.sql.disconnect();
        // Reloads the table from the database so the imported row can be edited in it.
        frame.mailingList.updateTable();
        edt(new Runnable() {
            public void run() {
                frame.mailingList.mailingTable.setValueAt("anne@example.com", 0, 0);
            }
        });
        assertEquals(1, count("SELECT COUNT(*) FROM CUSTOMER WHERE CUSTOMER_EMAIL = 'anne@example.com'"));
    }
}

/*
 * Checks three helpers with no database or UI: email address validation, quote doubling for SQL
 * strings, and parsing one CSV line into an address with an optional name.
 */
package rentador;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class utilsTest {

    @Test
    public void validAddressesPassAndMalformedOnesFail() {
        String[] valid = {"ann@example.com", "ann.lee-smith@mail.example.co.uk", "a_b9@x1.org"};
        for (int i = 0; i < valid.length; i++) {
            assertTrue(valid[i], utils.isValidEmail(valid[i]));
        }
        // Refused cases include no dot in the domain, a doubled @, spaces, a leading digit in the
        // local part and a digit in the top-level domain.
        String[] invalid = {"", "ann", "ann@example", "@example.com", "ann@@example.com", "ann @example.com",
                "My Email @ My Company.com", "9ann@example.com", "ann@example.c0m"};
        for (int i = 0; i < invalid.length; i++) {
            assertFalse(invalid[i], utils.isValidEmail(invalid[i]));
        }
    }

    @Test
    public void quotesAreDoubledForSql() {
        // Each single quote is doubled, so O'Brien's becomes O''Brien''s, and text without quotes
        // comes back unchanged.
        assertEquals("O''Brien''s", utils.DBReady("O'Brien's"));
        assertEquals("plain", utils.DBReady("plain"));
    }

    @Test
    public void csvRowsAreAnAddressWithAnOptionalName() {
        // getNextRow parses the line text it is given, so the handler here is built with null.
        CSVFileHandler handler = new CSVFileHandler(null);
        assertArrayEquals(new String[] {"ann@example.com"}, handler.getNextRow("ann@example.com"));
        assertArrayEquals(new String[] {"bob@example.com", "Bob"}, handler.getNextRow("bob@example.com,Bob"));
        // A line whose first field is not an address, or an empty line, gives null instead of a
        // row.
        assertNull(handler.getNextRow("Bob,bob@example.com"));
        assertNull(handler.getNextRow(""));
    }
}

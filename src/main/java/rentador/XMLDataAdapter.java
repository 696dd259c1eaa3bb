/*
 * Returns a new two-element row whose entries are both null.
 */
package rentador;

public class XMLDataAdapter {

    public Object[] getNextRow() {
        Object[] row= new Object[2];
        return row;
    }
}

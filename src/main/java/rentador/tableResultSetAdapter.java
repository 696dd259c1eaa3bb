package rentador;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Hands the rows of a ResultSet to a table model, one Object[] of every column a row, in the
 * query's column order.
 */
public class tableResultSetAdapter {
    private ResultSet rs;

    public ResultSet getRs() {
        return rs;
    }

    public void setRs(ResultSet rs) {
        this.rs = rs;
    }

    /**
     * @return the columns of the current row
     */
    public Object[] getNextRow() throws SQLException {
        Object[] row = new Object[rs.getMetaData().getColumnCount()];
        for (int i = 0; i < row.length; i++) {
            row[i] = rs.getObject(i + 1);
        }
        return row;
    }
}

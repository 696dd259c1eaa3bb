package rentador;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * <p>
 * Description: This class handles the template list display
 * </p>
 * 
 */
public class templateListModel extends DefaultComboBoxModel {

	/**
	 * Each element is an Object[2]: index 0 holds the template ID as a String, index 1 holds the
	 * name.
	 */
	private Vector rows = new Vector();

	/**
	 * Constructor.
	 * 
	 */
	public templateListModel() {

		sqlHelper sql = new sqlHelper(null);
		sql.connect();

		// Rows are read once here, so templates added later do not appear until a new model is
		// built.
		ResultSet rs = sql.executeQuery("SELECT EMAIL_TEMPLATE_ID, EMAIL_TEMPLATE_NAME "
						+ "FROM EMAIL_TEMPLATE ORDER BY EMAIL_TEMPLATE_NAME");

		try {
			// If the query failed, rs is null and this throws NullPointerException. A SQLException
			// keeps the rows read so far.
			while (rs.next()) {
				Object[] row = new Object[2];

				row[0] = String.valueOf(rs.getInt("EMAIL_TEMPLATE_ID"));
				row[1] = rs.getString("EMAIL_TEMPLATE_NAME");

				rows.addElement(row);
			}
		} catch (SQLException ex) {

		}
		sql.disconnect();

	}

	/**
	 * Returns the element at the inputted index
	 * 
	 * @param index
	 *            Template index
	 * @return The template name
	 */
	public Object getElementAt(int index) {
		Object[] row = (Object[]) rows.elementAt(index);
		// The combo box shows the name; use getElementValueAt for the matching ID.
		return row[1];
	}

	/**
	 * Returns the element value at the inputted index
	 * 
	 * @param index
	 *            templateinex
	 * @return The template ID
	 */
	public Object getElementValueAt(int index) {
		Object[] row = (Object[]) rows.elementAt(index);
		return row[0];
	}

	/**
	 * Returns the size
	 * 
	 * @return The number of templates in the DB
	 */
	public int getSize() {
		return rows.size();
	}

}

/*
 * Renders cells of an SMTP settings table, reusing one label and one password field for every
 * cell. A row whose model column 5 reads "true" is drawn bold and larger, and selected rows get a
 * cyan background. Column 3 is shown through the password field, so its text is masked.
 */
package rentador;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class SMTPTableCellRenderer extends DefaultTableCellRenderer {
    private JLabel cellLabel;
    private JPasswordField password;


    public SMTPTableCellRenderer() {
        super();
        password = new JPasswordField();
        cellLabel = new JLabel();
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row, int column) {
        // Boolean.valueOf accepts only "true" in any letter case, so "TRUE" gives bold 14 while
        // "yes" or "1" give plain 11.
        boolean isDefault = Boolean.valueOf(table.getModel().getValueAt(row, 5).toString()).booleanValue();
        // The label must be opaque, or the background colour set below is not painted.
        cellLabel.setOpaque(true);
        if (isDefault) {
            cellLabel.setFont(new Font("Dialog", Font.BOLD, 14));
            password.setFont(new Font("Dialog", Font.BOLD, 14));
        } else {
            cellLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
            password.setFont(new Font("Dialog", Font.PLAIN, 11));
        }
        if (isSelected) {
            cellLabel.setBackground(Color.cyan);
            password.setBackground(Color.cyan);
        } else {
            cellLabel.setBackground(Color.white);
            password.setBackground(Color.white);
        }
        if (column == 3) {
            password.setText(value.toString());
            return password;
        } else {
            cellLabel.setText(value.toString());
            return cellLabel;
        }
    }
}

/*
 * An empty JPanel subclass that adds no behaviour of its own.
 */
package rentador;

import javax.swing.JPanel;

public class defaultPanel extends JPanel 
{
}

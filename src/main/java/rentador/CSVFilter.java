package rentador;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The Import chooser's filter: folders and .csv files.
 */
public class CSVFilter extends FileFilter {
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".csv");
    }

    public String getDescription() {
        return "CSV Files (*.csv)";
    }
}

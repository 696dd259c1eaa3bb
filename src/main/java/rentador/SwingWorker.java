package rentador;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on a new thread, then finished() on the event thread once construct() has
 * returned.
 */
public abstract class SwingWorker {
    public abstract Object construct();

    public abstract void finished();

    public void start() {
        Thread thread = new Thread() {
            public void run() {
                construct();
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        finished();
                    }
                });
            }
        };
        thread.start();
    }
}

package rentador;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

/**
 * Opens a page in the system browser: through java.awt.Desktop where it can browse, else through
 * xdg-open, which honours $BROWSER. Every failure comes out as IOException.
 */
public class BrowserLauncher {
    public static void openURL(String url) throws IOException {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(new URI(url));
            } else {
                Runtime.getRuntime().exec(new String[] {"xdg-open", url});
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e.toString());
        }
    }
}

/*
 * Supplies a fixed user name and password to JavaMail whenever a session asks for authentication.
 */
package rentador;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

class mailAuthenticator extends Authenticator {
    /**
     * Both credentials are static, so every instance answers with the pair given to the most
     * recent constructor call.
     */
    private static String password;
    private static String userName;

    public mailAuthenticator(String userName, String password) {
        mailAuthenticator.userName = userName;
        mailAuthenticator.password = password;
    }

    public PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(userName, password);
    }
}

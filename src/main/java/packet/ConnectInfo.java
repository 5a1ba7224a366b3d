/*
 * Immutable; the token is set once in the constructor and never changes.
 */
package packet;

/** The collector a configuration session talks to; its token (the collector's MAC) finds it again on the router network. */
public class ConnectInfo {
    private final String token;

    public ConnectInfo(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

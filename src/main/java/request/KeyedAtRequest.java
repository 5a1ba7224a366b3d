/*
 * Adds a fixed parse key to the AtRequest fields. Its constructor takes the key before the
 * command, the reverse of the superclass order.
 */
package request;

/** An AT command whose reply counts as the expected one when it holds the parse key. */
public class KeyedAtRequest extends AtRequest {
    private final String parseKey;

    public KeyedAtRequest(String ip, int port, String parseKey, String command) {
        super(ip, port, command);
        this.parseKey = parseKey;
    }

    public String getParseKey() {
        return parseKey;
    }
}

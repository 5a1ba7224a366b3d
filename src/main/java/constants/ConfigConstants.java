/*
 * Length and alphabet for the password: the 62 letters and digits, digits first.
 */
package constants;

/** The collector's device password: eight letters or digits. */
public class ConfigConstants {
    public static final int CODE_LENGTH = 8;
    public static final String ALLOWED_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
}

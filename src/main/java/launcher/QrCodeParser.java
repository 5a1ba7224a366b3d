/*
 * Splits a scanned code into serial and password; ",ab" gives {"","ab"}, and null gives {"",""}.
 */
package launcher;

/**
 * A collector's barcode: its serial number, then its password when the code carries one (separated by a comma, a
 * semicolon or white space).
 */
public class QrCodeParser {

    /** {sn, password}; "" for a part the code lacks. */
    public static String[] parse(String code) {
        // Limit 2 keeps any later separators inside the password.
        String[] parts = (code == null ? "" : code.trim()).split("[,;\\s]+", 2);
        return new String[]{parts[0], parts.length > 1 ? parts[1].trim() : ""};
    }
}

/*
 * Checks the app's own signing certificate against a supplied fingerprint. The first signature
 * from PackageManager is hashed with SHA-256 and written as uppercase two-digit hex pairs joined
 * by colons. isSignatureValid compares that text with the fingerprint as an exact, case-sensitive
 * match. The MD5 and SHA-1 helpers produce the same format with 16 and 20 pairs.
 */
package app.codec;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class SignatureVerifier {
    /**
     * Written in the same shape as the sha256Fingerprint output: 32 uppercase pairs separated by
     * colons.
     */
    public static final String EXPECTED_SIGNATURE = "89:CA:51:60:36:70:27:CF:5F:5F:53:10:4C:38:E2:09:20:4C:8B:43:B6:EF:A2:DE:58:B7:12:B5:1E:C6:BC:E1";


    private static byte[] getAppSignatureBytes(Context context) {
        try {
            String packageName = context.getPackageName();

            // Only signatures[0] is read. A package name the manager can't find yields null.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            return signatures[0].toByteArray();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String md5Fingerprint(byte[] signatureBytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(signatureBytes);

            List<String> list = new ArrayList<>();
            for (int i = 0; i < digest.length; i++) {
                // For a Byte argument, %02x prints the unsigned two-digit value, so -1 becomes
                // "ff" before the final uppercase.
                list.add(String.format("%02x", digest[i]));
            }
            return String.join(":", list).toUpperCase();

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String sha1Fingerprint(byte[] signatureBytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(signatureBytes);
            byte[] digest = md.digest();

            List<String> list = new ArrayList<>();
            for (int i = 0; i < digest.length; i++) {
                list.add(String.format("%02x", digest[i]));
            }
            return String.join(":", list).toUpperCase();

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String sha256Fingerprint(byte[] signatureBytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(signatureBytes);
            byte[] digest = md.digest();
            List<String> list = new ArrayList<>();
            for (int i = 0; i < digest.length; i++) {
                list.add(String.format("%02x", digest[i]));
            }
            return String.join(":", list).toUpperCase();

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isSignatureValid(Context context,String fingerprint) {
        if (context == null) {
            return false;
        }

        byte[] signatureBytes = getAppSignatureBytes(context);
        // Null signature bytes make the digest call throw inside the catch of sha256Fingerprint.
        // That returns an empty string, which can't equal a non-empty fingerprint.
        String signResult = sha256Fingerprint(signatureBytes);

        // The fingerprint must use uppercase hex and colons to match, and a null fingerprint
        // returns false.
        if (signResult.equals(fingerprint)) {
            return true;
        } else {
            return false;
        }
    }
}

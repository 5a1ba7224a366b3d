/*
 * Keeps the region in one static field; null is stored as "", never as null.
 */
package launcher;

/**
 * The region JavaScript works in (the prefix of its server region), handed over with each call.
 */
public class LauncherHelper {
    private static String region = "";

    public static void setRegion(String region) {
        LauncherHelper.region = region == null ? "" : region;
    }
}

/*
 * Prints an exception's stack trace and also sends it to Logger; a null exception does nothing.
 */
package app.util;

public class LogUtils {
    public static void logException(Exception e) {
        if (e != null) {
            e.printStackTrace();
            com.orhanobut.logger.Logger.e(e, "");
        }
    }
}

/*
 * Prints a given exception's stack trace to standard error and ignores null.
 */
package app.codec;

public class ExceptionLogger {

    public static void printStackTrace(Exception e) {

        if (e != null) {
            e.printStackTrace();
        }
    }
}

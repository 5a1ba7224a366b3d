/*
 * Three integer mode values, 0 to 2, with no behaviour.
 */
package config;

public class ConnectionModes {
    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
}

package config;

/**
 * Millisecond timeouts; TIMEOUT_MEDIUM_MS and TIMEOUT_DEFAULT_MS are separate fields with equal
 * value.
 */
public class Timeouts {
    public static final int TIMEOUT_SHORT_MS = 5000;
    public static final int TIMEOUT_MEDIUM_MS = 10000;
    public static final int TIMEOUT_DEFAULT_MS = 10000;
    public static final int TIMEOUT_LONG_MS = 15000;
    public static final int TIMEOUT_EXTRA_LONG_MS = 45000;
}

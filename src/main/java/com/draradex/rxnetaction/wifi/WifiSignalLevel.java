/*
 * Five ordered steps whose ordinal doubles as the numeric level, so getMaxLevel is 4.
 */
package com.draradex.rxnetaction.wifi;

/** The signal of the joined network in five steps. */
public enum WifiSignalLevel {
    NO_SIGNAL, POOR, FAIR, GOOD, EXCELLENT;

    /** The number of steps above no signal: levels run 0..getMaxLevel(). */
    public static int getMaxLevel() {
        return EXCELLENT.ordinal();
    }

    /**
     * Clamps into 0..4 before indexing, so -3 gives NO_SIGNAL, 2 gives FAIR and 9 gives EXCELLENT.
     */
    public static WifiSignalLevel fromLevel(int level) {
        return values()[Math.max(0, Math.min(level, getMaxLevel()))];
    }
}

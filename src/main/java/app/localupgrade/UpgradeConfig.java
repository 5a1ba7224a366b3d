/*
 * A process-wide timeout in a static field, starting at the BLE scan timeout until
 * setUpgradeTimeout changes it.
 */
package app.localupgrade;

import bluetooth.BleConstants;

public class UpgradeConfig {
    private static long upgradeTimeout = BleConstants.SCAN_TIMEOUT_MS;

    /** Milliseconds to find and connect the device. */
    public static void setUpgradeTimeout(long timeout) {
        upgradeTimeout = timeout;
    }

    public static long getUpgradeTimeout() {
        return upgradeTimeout;
    }
}

// Stands in for RxAndroidBle 1.x (com.polidea.rxandroidble): a scan filter on the advertised name.
package com.polidea.rxandroidble.scan;

/**
 * Matches on the name only; the library's filter has more criteria.
 */
public class ScanFilter {
    private final String deviceName;

    private ScanFilter(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public static class Builder {
        private String deviceName;

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public ScanFilter build() {
            return new ScanFilter(deviceName);
        }
    }
}

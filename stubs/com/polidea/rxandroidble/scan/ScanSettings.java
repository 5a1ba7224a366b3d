// Stands in for RxAndroidBle 1.x (com.polidea.rxandroidble): scan settings (each collector is reported once).
package com.polidea.rxandroidble.scan;

public class ScanSettings {
    public static final int SCAN_MODE_LOW_LATENCY = 2;
    public static final int CALLBACK_TYPE_ALL_MATCHES = 1;

    public static class Builder {
        /**
         * Both setters ignore their argument.
         */
        public Builder setScanMode(int scanMode) {
            return this;
        }

        public Builder setCallbackType(int callbackType) {
            return this;
        }

        public ScanSettings build() {
            return new ScanSettings();
        }
    }
}

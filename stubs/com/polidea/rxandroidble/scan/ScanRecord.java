// Stands in for RxAndroidBle 1.x (com.polidea.rxandroidble): the advertising data of a scan result.
package com.polidea.rxandroidble.scan;

public interface ScanRecord {
    byte[] getBytes();
}

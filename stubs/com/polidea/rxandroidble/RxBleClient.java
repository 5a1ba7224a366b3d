// Stands in for RxAndroidBle 1.x (com.polidea.rxandroidble): its scan, over the BLE collector stand-in
// (standin.ble.BleCollector). The served library scans through Android's LE scanner on its own thread,
// which under Robolectric reports only results that test code hands to the scanner's shadow.
package com.polidea.rxandroidble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.polidea.rxandroidble.scan.ScanFilter;
import com.polidea.rxandroidble.scan.ScanResult;
import com.polidea.rxandroidble.scan.ScanSettings;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;
import standin.ble.BleCollector;

public class RxBleClient {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored, where the library builds its client from it.
     */
    public static RxBleClient create(Context context) {
        return new RxBleClient();
    }

    /** Reports each collector in range that passes a filter, once, on the main thread; it scans until unsubscribed. */
    public Observable<ScanResult> scanBleDevices(final ScanSettings settings, final ScanFilter... filters) {
        return Observable.create(new Observable.OnSubscribe<ScanResult>() {
            @Override
            public void call(final Subscriber<? super ScanResult> subscriber) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter == null || !adapter.isEnabled()) {
                    // A disabled adapter gives IllegalStateException here, where the library emits
                    // its BleScanException.
                    subscriber.onError(new IllegalStateException("Bluetooth disabled"));
                    return;
                }
                List<BleCollector> collectors = BleCollector.inRange();
                for (int i = 0; i < collectors.size(); i++) {
                    final BleCollector c = collectors.get(i);
                    final Runnable advertise = () -> {
                        if (subscriber.isUnsubscribed() || !matches(c, filters)) return;
                        RxBleDevice device = new RxBleDevice(adapter.getRemoteDevice(c.address));
                        subscriber.onNext(new ScanResult(device, c.rssi, SystemClock.elapsedRealtimeNanos(), c.scanRecord()));
                    };
                    handler.postDelayed(advertise, 100L * (i + 1));
                    subscriber.add(Subscriptions.create(() -> handler.removeCallbacks(advertise)));
                }
            }
        });
    }

    private static boolean matches(BleCollector c, ScanFilter... filters) {
        if (filters == null || filters.length == 0) return true;
        for (ScanFilter f : filters) {
            if (f.getDeviceName() == null || f.getDeviceName().equals(c.name)) return true;
        }
        return false;
    }
}

/*
 * Simulates the library without a radio. A scan reports each BleCollector that inRange returns,
 * posting one every 100 ms, and ends when the period's timeout runs. A connect reaches the
 * collector found by address after 50 ms. When no collector is found, it fails with ConnectTimeOut
 * after the connect timeout. Notifications, MTU requests and writes all go through the collector's
 * Link. Scan results, connection outcomes and MTU answers are posted to the main looper, while
 * onStart, onStop, scan failures and write answers come at once on the caller's thread.
 */
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleMtuCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import scan.BleScanCallback;
import standin.ble.BleCollector;

/**
 * Stand-in for the Android-BLE library's entry class (a fork that logs in with the device password),
 * reaching the collectors of the BLE collector stand-in. The adapter's state is Android's. Callbacks
 * come on the main thread.
 */
public class Ble {
    private static final Ble INSTANCE = new Ble();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, BleDevice> cache = new HashMap<>();
    private final Map<String, Connection> connections = new HashMap<>();
    private Context context;
    private long scanPeriod = 10000, connectTimeout = 10000;
    private BleScanCallback<BleDevice> scanCallback;
    private final Runnable scanTimeout = this::stopScan;

    private static class Connection {
        BleDevice device;
        BleCollector.Link link;
        BleConnectCallback callback;
        BleNotifyCallback notify;
        int mtu = 23;
    }

    public static Ble getInstance() {
        return INSTANCE;
    }

    public void init(Context context, long scanPeriod, long connectTimeout) {
        this.context = context.getApplicationContext();
        this.scanPeriod = scanPeriod;
        this.connectTimeout = connectTimeout;
    }

    public Context getContext() {
        return context;
    }

    public boolean isSupportBle(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBleEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void startScan(BleScanCallback<BleDevice> callback) {
        startScan(callback, scanPeriod);
    }

    /** Reports each collector in range once, then stops after the period. */
    public void startScan(BleScanCallback<BleDevice> callback, long period) {
        stopScan();
        if (!isBleEnable()) {
            callback.onScanFailed(BleStates.BlueToothNotOpen);
            return;
        }
        scanCallback = callback;
        callback.onStart();
        List<BleCollector> collectors = BleCollector.inRange();
        for (int i = 0; i < collectors.size(); i++) {
            BleCollector c = collectors.get(i);
            handler.postDelayed(() -> {
                if (scanCallback != callback) return;
                BleDevice device = cache.get(c.address);
                if (device == null) cache.put(c.address, device = new BleDevice(c.address, c.name));
                device.setBleRssi(c.rssi);
                callback.onLeScan(device, c.rssi, c.scanRecord());
            }, 100L * (i + 1));
        }
        handler.postDelayed(scanTimeout, period);
    }

    public boolean isScanning() {
        return scanCallback != null;
    }

    public void stopScan() {
        BleScanCallback<BleDevice> callback = scanCallback;
        if (callback == null) return;
        scanCallback = null;
        handler.removeCallbacks(scanTimeout);
        callback.onStop();
    }

    /** Forgets the devices seen so far, except connected ones. */
    public void refreshAllDeviceCache() {
        cache.keySet().retainAll(connections.keySet());
    }

    /** Connects and, when the device carries a password, logs in with it. */
    public void connect(BleDevice device, BleConnectCallback callback) {
        Connection connection = new Connection();
        connection.device = device;
        connection.callback = callback;
        connections.put(device.getBleAddress(), connection);
        device.setConnectionState(BleDevice.CONNECTING);
        BleCollector collector = BleCollector.find(device.getBleAddress());
        handler.postDelayed(() -> {
            if (connections.get(device.getBleAddress()) != connection) return;
            int code = BleStates.ConnectTimeOut;
            if (collector != null) {
                connection.link = collector.connect(new BleCollector.Link.Listener() {
                    @Override
                    public void onNotify(byte[] chunk) {
                        if (connection.notify != null) connection.notify.onChanged(device, chunk);
                    }

                    @Override
                    public void onClosed() {
                        if (connections.remove(device.getBleAddress()) != connection) return;
                        device.setConnectionState(BleDevice.DISCONNECTED);
                        callback.onConnectionChanged(device);
                    }
                });
                code = device.getDevicePassword() == null ? 0 : connection.link.login(device.getDevicePassword());
                if (code == 0) {
                    device.setConnectionState(BleDevice.CONNECTED);
                    callback.onConnectionChanged(device);
                    return;
                }
            }
            connections.remove(device.getBleAddress());
            device.setConnectionState(BleDevice.DISCONNECTED);
            callback.onConnectFailed(device, code);
        }, collector == null ? connectTimeout : 50);
    }

    public void disconnect(BleDevice device) {
        Connection connection = connections.get(device.getBleAddress());
        if (connection == null) return;
        if (connection.link != null) {
            connection.link.close();
        } else {
            connections.remove(device.getBleAddress());
            device.setConnectionState(BleDevice.DISCONNECTED);
        }
    }

    public void disconnectAll() {
        for (BleDevice device : getConnectedDevices()) disconnect(device);
    }

    public List<BleDevice> getConnectedDevices() {
        List<BleDevice> list = new ArrayList<>();
        for (Connection c : connections.values()) if (c.device.isConnected()) list.add(c.device);
        return list;
    }

    /** False when the device lacks the characteristic. */
    public boolean enableNotify(BleDevice device, UUID service, UUID characteristic, BleNotifyCallback callback) {
        Connection connection = connections.get(device.getBleAddress());
        if (connection == null || connection.link == null || !connection.link.enableNotify(service, characteristic)) return false;
        connection.notify = callback;
        return true;
    }

    public void setMTU(BleDevice device, int mtu, BleMtuCallback callback) {
        Connection connection = connections.get(device.getBleAddress());
        if (connection == null || connection.link == null) return;
        connection.mtu = connection.link.requestMtu(mtu);
        handler.post(() -> callback.onMtuChanged(device, connection.mtu, 0));
    }

    /** Writes in packets of MTU - 3 bytes. */
    public void write(BleDevice device, UUID service, UUID characteristic, byte[] data, BleWriteCallback callback) {
        Connection connection = connections.get(device.getBleAddress());
        if (connection == null || connection.link == null) {
            callback.onWriteFailed(device, BleStates.NotInitUnConnect);
            return;
        }
        int size = connection.mtu - 3;
        for (int i = 0; i == 0 || i * size < data.length; i++) {
            if (!connection.link.write(service, characteristic, Arrays.copyOfRange(data, i * size, Math.min(data.length, (i + 1) * size)))) {
                callback.onWriteFailed(device, BleStates.ConnectException);
                return;
            }
        }
        callback.onWriteSuccess(device, data);
    }

    public void released() {
        stopScan();
        disconnectAll();
        cache.clear();
    }
}

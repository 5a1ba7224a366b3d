// Stands in for FastBle (com.clj.fastble, not served): its entry class, over the BLE collector stand-in
// (standin.ble.BleCollector). The GATT of a connection is Android's (Robolectric's here), listing the
// collector's services. Callbacks come on the main thread.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.ble.BleCollector;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private static final int SPLIT = 20;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new LinkedHashMap<>();
    private Application context;
    private int reConnectCount;
    private long reConnectInterval, connectOverTime = 10000;

    private class Connection {
        BleDevice device;
        BleCollector.Link link;
        BluetoothGatt gatt;
        BleNotifyCallback notify;
        BleGattCallback callback;
        boolean active;
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
    }

    /**
     * The flag is ignored here, whereas FastBle switches its own logging on or off with it.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    /**
     * Ignored here, whereas FastBle uses it as the time limit for each write, notify or other
     * operation.
     */
    public BleManager setOperateTimeout(int timeout) {
        return this;
    }

    public boolean isSupportBle() {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        return connect(new BleDevice(device, 0, null, 0), callback);
    }

    /** Reaches the collector at the device's address; an absent one fails after every attempt has timed out. */
    public BluetoothGatt connect(final BleDevice device, final BleGattCallback callback) {
        callback.onStartConnect();
        final Connection c = new Connection();
        c.device = device;
        c.callback = callback;
        connections.put(device.getMac(), c);
        final BleCollector collector = BleCollector.find(device.getMac());
        if (collector == null) {
            // Unlike FastBle, no retry is made: a single failure comes after the time the
            // library's attempts would take, so count 1, interval 5000 and timeout 10000 give
            // (10000 + 5000) * 2 - 5000 = 25000 ms, two 10 s attempts and one 5 s wait.
            handler.postDelayed(() -> {
                if (connections.get(device.getMac()) != c) return;
                connections.remove(device.getMac());
                callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
            }, (connectOverTime + reConnectInterval) * (reConnectCount + 1) - reConnectInterval);
            return null;
        }
        c.link = collector.connect(new BleCollector.Link.Listener() {
            @Override
            public void onNotify(byte[] chunk) {
                if (c.notify != null) c.notify.onCharacteristicChanged(chunk);
            }

            @Override
            public void onClosed() {
                if (connections.get(device.getMac()) == c) connections.remove(device.getMac());
                callback.onDisConnected(c.active, device, c.gatt, 0);
            }
        });
        c.gatt = gatt(device.getDevice(), collector);
        handler.postDelayed(() -> {
            if (connections.get(device.getMac()) == c) callback.onConnectSuccess(device, c.gatt, BluetoothGatt.GATT_SUCCESS);
        }, 50);
        return c.gatt;
    }

    /** Android's GATT of the device; under Robolectric (the host here) its shadow is given the collector's services. */
    private BluetoothGatt gatt(BluetoothDevice device, BleCollector collector) {
        BluetoothGatt gatt = device.connectGatt(context, false, new BluetoothGattCallback() {
        });
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, gatt);
            Method add = shadow.getClass().getMethod("addDiscoverableService", BluetoothGattService.class);
            for (Map.Entry<UUID, Set<UUID>> e : collector.services.entrySet()) {
                BluetoothGattService service = new BluetoothGattService(e.getKey(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
                for (UUID id : e.getValue()) {
                    service.addCharacteristic(new BluetoothGattCharacteristic(id, BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE));
                }
                add.invoke(shadow, service);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        gatt.discoverServices();
        return gatt;
    }

    public void disconnect(BleDevice device) {
        Connection c = device == null ? null : connections.remove(device.getMac());
        if (c != null && c.link != null) {
            c.active = true;
            c.link.close();
        }
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> devices = new ArrayList<>();
        for (Connection c : connections.values()) if (c.link != null) devices.add(c.device);
        return devices;
    }

    public int getConnectState(BleDevice device) {
        return isConnected(device) ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED;
    }

    public boolean isConnected(BleDevice device) {
        Connection c = device == null ? null : connections.get(device.getMac());
        return c != null && c.link != null;
    }

    public void setMtu(BleDevice device, int mtu, final BleMtuChangedCallback callback) {
        final Connection c = connection(device);
        handler.post(() -> {
            if (c == null) callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_OTHER, "BluetoothGatt is null!"));
            else callback.onMtuChanged(c.link.requestMtu(mtu));
        });
    }

    public void notify(BleDevice device, String service, String characteristic, final BleNotifyCallback callback) {
        Connection c = connection(device);
        if (c != null && c.link.enableNotify(UUID.fromString(service), UUID.fromString(characteristic))) {
            c.notify = callback;
            handler.post(callback::onNotifySuccess);
        } else {
            handler.post(() -> callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support notify!")));
        }
    }

    /**
     * Unlike FastBle, which turns the characteristic's notification off and returns whether that
     * worked, this only drops the callback and ignores the service and characteristic given.
     */
    public boolean stopNotify(BleDevice device, String service, String characteristic) {
        Connection c = connection(device);
        if (c == null) return false;
        c.notify = null;
        return true;
    }

    /** Splits the data into 20-byte packets. */
    public void write(BleDevice device, String service, String characteristic, byte[] data, BleWriteCallback callback) {
        write(device, service, characteristic, data, true, callback);
    }

    public void write(BleDevice device, String service, String characteristic, byte[] data, boolean split, final BleWriteCallback callback) {
        final Connection c = connection(device);
        if (data == null || c == null) {
            handler.post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, data == null ? "data is Null!" : "BluetoothGatt is null!")));
            return;
        }
        List<byte[]> packets = new ArrayList<>();
        for (int i = 0; i < data.length; i += split ? SPLIT : data.length) {
            packets.add(Arrays.copyOfRange(data, i, split ? Math.min(data.length, i + SPLIT) : data.length));
        }
        // Every packet is written at once in this loop, with each result posted to the main
        // thread, whereas FastBle by default sends the next packet only after the last one
        // succeeded; writing stops at the first failed packet.
        for (int i = 0; i < packets.size(); i++) {
            final int current = i + 1;
            final byte[] packet = packets.get(i);
            final boolean ok = c.link.write(UUID.fromString(service), UUID.fromString(characteristic), packet);
            handler.post(() -> {
                if (ok) callback.onWriteSuccess(current, packets.size(), packet);
                else callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred!"));
            });
            if (!ok) return;
        }
    }

    private Connection connection(BleDevice device) {
        Connection c = device == null ? null : connections.get(device.getMac());
        return c == null || c.link == null ? null : c;
    }
}

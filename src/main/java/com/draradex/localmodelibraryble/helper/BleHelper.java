/*
 * Keeps a single BLE link through the Ble library and turns library callbacks into events for
 * whichever listener was set last. connect() stores the device. When the library reports it
 * connected, linked() picks the first UUID row whose notify characteristic can be enabled,
 * optionally asks for an MTU, and ready() reports the device connected; only from then does
 * getConnectedDevice() return it. Writes are posted on the main-thread handler: send() records the
 * pending callback, and onNotify() adds each chunk to one buffer. windowTask hands that buffer
 * over after a quiet window, and timeoutTask ends the exchange if no chunk ever arrives.
 */
package com.draradex.localmodelibraryble.helper;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

import bluetooth.BleConstants;
import callback.BleConnectListener;
import callback.BleNotifyCallback;
import callback.ConnectCallback;
import callback.DeviceConnectCallback;
import callback.WriteNotifyCallback;
import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.BleStates;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleMtuCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import scan.BleScanCallback;
import scan.DeviceScanCallback;

/**
 * The app's one BLE link to a collector: scan, connect (service from a table, notify, MTU, password
 * login), and writes whose reply is the notified chunks joined until a quiet window passes.
 * Callbacks come on the main thread.
 */
public class BleHelper {
    /**
     * Eager singleton; every caller of getInstance() shares all the state below.
     */
    private static final BleHelper INSTANCE = new BleHelper();

    /**
     * Delayed sends, retries and both reply timers all run through this main-looper handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Ble ble = Ble.getInstance();
    /**
     * Collects the chunks of the exchange in flight; each send resets it, and windowTask reads it
     * whole.
     */
    private final ByteArrayOutputStream reply = new ByteArrayOutputStream();
    /**
     * Used by the public startScan; init overwrites it with the caller's period.
     */
    private long scanPeriod = BleConstants.SCAN_TIMEOUT_MS;
    private long writeTimeout = BleConstants.WRITE_TIMEOUT_MS;
    /**
     * Each row is read as [0] service, [1] write characteristic, [2] notify characteristic.
     */
    private UUID[][] uuidTable = BleConstants.SERVICE_UUID_TABLE;
    /**
     * 0 or less skips the MTU request in linked().
     */
    private int mtu;
    private int writeDelay;
    private String devicePassword;
    private boolean checkPassword;
    /**
     * Device of the latest connect(); cleared on a drop, failure or reset, so ready() ignores late
     * callbacks for it.
     */
    private BleDevice device;
    /** The table row in use: service, write and notify characteristic. */
    private UUID[] channel;
    /**
     * No-op until a listener is set, so events can be fired without a null check; release() puts
     * this back.
     */
    private Events events = new Events() {
    };
    /**
     * Callback of the exchange in flight; while non-null, send() retries later instead of starting
     * a second exchange.
     */
    private BleNotifyCallback pending;
    /**
     * Kept so that onNotify() and cancelWrite() can remove these timers from the handler.
     */
    private Runnable timeoutTask, windowTask;
    /**
     * Quiet window of the exchange in flight, which onNotify() uses to re-arm windowTask.
     */
    private int window;

    /** Connection events, handed to whichever listener type the caller set. */
    private interface Events {
        default void connecting(BleDevice d) {
        }

        default void servicesReady(BleDevice d) {
        }

        default void mtuChanged(int mtu, int status) {
        }

        default void connected(BleDevice d) {
        }

        default void failed(int code) {
        }

        default void disconnected(BleDevice d) {
        }

        default void stateChanged(int newState, int status) {
        }
    }

    public static BleHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        init(application, (int) BleConstants.SCAN_TIMEOUT_MS, (int) BleConstants.CONNECT_TIMEOUT_MS);
    }

    public void init(Context context, int scanPeriod, int connectTimeout) {
        this.scanPeriod = scanPeriod;
        ble.init(context, scanPeriod, connectTimeout);
    }

    public void initConfig(Context context, int scanPeriod, int connectTimeout, int writeTimeout) {
        init(context, scanPeriod, connectTimeout);
        // Set after init, so calling init alone keeps the previous write timeout.
        this.writeTimeout = writeTimeout;
    }

    /**
     * @param table      rows of service, write and notify characteristic; the first the device has is used
     * @param mtu        MTU to ask for after connecting, 0 for none
     * @param writeDelay milliseconds before each write
     */
    public void setUuidTable(UUID[][] table, int mtu, int writeDelay) {
        this.uuidTable = table;
        this.mtu = mtu;
        this.writeDelay = writeDelay;
    }

    public void setScanFilter(UUID[][] table, int mtu, int writeDelay) {
        setUuidTable(table, mtu, writeDelay);
    }

    public void startTask(UUID[][] table, int mtu, long writeDelay) {
        // Same as setUuidTable; the long delay is narrowed to int.
        setUuidTable(table, mtu, (int) writeDelay);
    }

    public void setDevicePassword(String password) {
        this.devicePassword = password;
    }

    /** With the check on, a device connects only after logging in with the password. */
    public void setCheckPassword(boolean checkPassword) {
        this.checkPassword = checkPassword;
    }

    public void setDeviceInfo(String deviceSn, String password) {
        this.devicePassword = password;
    }

    public boolean isSupportBle(Context context) {
        return ble.isSupportBle(context);
    }

    public boolean isBluetoothEnabled() {
        return ble.isBleEnable();
    }

    public void requestEnable(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
    }

    public void enableBluetooth(Activity activity, int requestCode) {
        requestEnable(activity, requestCode);
    }

    /**
     * Each setter replaces the whole adapter, so only the last listener hears events; events its
     * type has no method for fall to the no-op defaults.
     */
    public void setConnectCallback(DeviceConnectCallback cb) {
        events = new Events() {
            public void connecting(BleDevice d) { cb.onConnecting(d); }

            public void servicesReady(BleDevice d) { cb.onServicesReady(); }

            public void connected(BleDevice d) { cb.onConnected(d); }

            public void failed(int code) { cb.onConnectFailed(code); }

            public void disconnected(BleDevice d) { cb.onDisconnected(d); }

            public void stateChanged(int newState, int status) { cb.onStateChanged(newState, status); }
        };
    }

    public void setConnectCallback(ConnectCallback cb) {
        events = new Events() {
            public void connecting(BleDevice d) { cb.onConnecting(d); }

            public void mtuChanged(int mtu, int status) { cb.onMtuChanged(mtu, status); }

            // onReady follows onConnected at once, that is, after notify and any MTU exchange are
            // done.
            public void connected(BleDevice d) {
                cb.onConnected(d);
                cb.onReady();
            }

            public void failed(int code) { cb.onConnectFailed(code); }

            public void disconnected(BleDevice d) { cb.onDisconnected(d); }
        };
    }

    public void setConnectCallback(bleconnect.BleConnectCallback cb) {
        events = new Events() {
            public void connecting(BleDevice d) { cb.onConnecting(d); }

            public void connected(BleDevice d) { cb.onConnected(d); }

            public void failed(int code) { cb.onConnectFailed(code); }

            // This listener hears of a drop twice: first with the device, then without it.
            public void disconnected(BleDevice d) {
                cb.onDeviceDisconnected(d);
                cb.onDisconnected();
            }

            public void stateChanged(int newState, int status) { cb.onConnectionStateChanged(newState, status); }
        };
    }

    public void setBleCallback(blecallback.BleConnectCallback cb) {
        events = new Events() {
            public void connecting(BleDevice d) { cb.onConnecting(d); }

            public void mtuChanged(int mtu, int status) { cb.onMtuChanged(mtu, status); }

            public void connected(BleDevice d) {
                cb.onConnected(d);
                cb.onReady();
            }

            public void failed(int code) { cb.onError(code); }

            public void disconnected(BleDevice d) { cb.onDisconnected(d); }
        };
    }

    public void setConnectListener(BleConnectListener l) {
        events = new Events() {
            public void connecting(BleDevice d) { l.onConnecting(d); }

            // servicesReady fires only after enableNotify succeeded, so notification is reported
            // enabled at the same moment.
            public void servicesReady(BleDevice d) {
                l.onServicesDiscovered(d);
                l.onNotificationEnabled();
            }

            public void mtuChanged(int mtu, int status) { l.onMtuChanged(mtu, status); }

            public void connected(BleDevice d) { l.onConnectSuccess(d); }

            public void failed(int code) { l.onConnectFailed(code); }
        };
    }

    public void startScan(DeviceScanCallback<BleDevice> cb) {
        startScan(new BleScanCallback<BleDevice>() {
            @Override
            public void onStart() {
                cb.onScanStart();
            }

            @Override
            public void onStop() {
                cb.onScanFinish();
            }

            @Override
            public void onLeScan(BleDevice d, int rssi, byte[] scanRecord) {
                cb.onDeviceFound(d, rssi, scanRecord);
            }
        });
    }

    public void startScan(BleScanCallback<BleDevice> cb) {
        ble.startScan(cb, scanPeriod);
    }

    /**
     * Package-private variant with its own period, used by BleScanHelper.
     */
    void startScan(BleScanCallback<BleDevice> cb, long period) {
        ble.startScan(cb, period);
    }

    public void stopScan() {
        ble.stopScan();
    }

    public void connect(BleDevice d) {
        // A null device is ignored, and no event is fired.
        if (d == null) return;
        // Scanning and any exchange of an earlier link stop before the new device becomes current.
        stopScan();
        cancelWrite();
        device = d;
        // channel stays null until linked() finds a row, so getConnectedDevice() returns null
        // while connecting.
        channel = null;
        // A password already on the device wins. Otherwise the configured one is set, or an empty
        // one when the check is on but none is configured.
        if (d.getDevicePassword() == null && (checkPassword || devicePassword != null)) {
            d.setDevicePassword(devicePassword == null ? "" : devicePassword);
        }
        events.stateChanged(BluetoothProfile.STATE_CONNECTING, 0);
        events.connecting(d);
        ble.connect(d, new BleConnectCallback() {
            @Override
            public void onConnectionChanged(BleDevice dev) {
                // A connected state goes on to service setup; every other state counts as a drop.
                if (dev.isConnected()) {
                    linked(dev);
                    return;
                }
                // Only the current device's state is cleared, so a late drop of an older device
                // leaves a newer link alone; the events still fire.
                if (device == dev) {
                    device = null;
                    channel = null;
                }
                events.stateChanged(BluetoothProfile.STATE_DISCONNECTED, 0);
                events.disconnected(dev);
            }

            @Override
            public void onConnectFailed(BleDevice dev, int code) {
                if (device == dev) device = null;
                events.failed(code);
            }
        });
    }

    private void linked(BleDevice d) {
        // Rows are tried in table order; the first whose notify can be enabled becomes the
        // channel, and its notifications feed onNotify().
        for (UUID[] row : uuidTable) {
            if (ble.enableNotify(d, row[0], row[2], new cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback() {
                @Override
                public void onChanged(BleDevice dev, byte[] value) {
                    onNotify(value);
                }
            })) {
                channel = row;
                break;
            }
        }
        // No row matched: the listener gets NoService, and disconnect() also clears device and
        // channel.
        if (channel == null) {
            events.failed(BleStates.NoService);
            disconnect();
            return;
        }
        events.servicesReady(d);
        // With no MTU to ask for, the link is ready at once.
        if (mtu <= 0) {
            ready(d);
            return;
        }
        ble.setMTU(d, mtu, new BleMtuCallback() {
            @Override
            public void onMtuChanged(BleDevice dev, int newMtu, int status) {
                events.mtuChanged(newMtu, status);
                // Readiness follows the MTU reply whatever its status, so a refused MTU still ends
                // in connected.
                ready(dev);
            }
        });
    }

    private void ready(BleDevice d) {
        // Ignores readiness for a device that is no longer current or has dropped in the meantime.
        if (device != d || !d.isConnected()) return;
        events.stateChanged(BluetoothProfile.STATE_CONNECTED, 0);
        events.connected(d);
    }

    /** The connected device, or null while none is connected and ready for writes. */
    public BleDevice getConnectedDevice() {
        return device != null && device.isConnected() && channel != null ? device : null;
    }

    public void disconnect() {
        // The device is read before resetConnection() clears it, so the library still gets the
        // device to close.
        BleDevice d = device;
        resetConnection();
        if (d != null) ble.disconnect(d);
    }

    public void disconnectAll() {
        // Goes straight to the library and leaves this object's device and channel as they are.
        ble.disconnectAll();
    }

    public void resetConnection() {
        cancelWrite();
        device = null;
        channel = null;
    }

    public void stop() {
        stopScan();
        cancelWrite();
    }

    public void release() {
        stop();
        disconnect();
        // Later library callbacks reach no listener, and the password settings go back to their
        // starting values.
        events = new Events() {
        };
        devicePassword = null;
        checkPassword = false;
    }

    public void destroy(Application application) {
        release();
        ble.released();
    }

    public void writeCommand(byte[] data, BleNotifyCallback cb) {
        // Uses the configured delay and write timeout with the BleConstants window.
        writeWithNotify(data, cb, writeDelay, (int) writeTimeout, (int) BleConstants.DELAY_MS);
    }

    public void write(byte[] data, WriteNotifyCallback cb) {
        writeCommand(data, cb);
    }

    /**
     * @param delay   milliseconds before writing
     * @param timeout milliseconds to wait for the first notified chunk
     * @param window  milliseconds without a further chunk that end the reply
     */
    public void writeWithNotify(byte[] data, BleNotifyCallback cb, int delay, int timeout, int window) {
        // Nothing is checked now; connection and pending state are looked at once the delay has
        // passed.
        handler.postDelayed(() -> send(data, cb, timeout, window), delay);
    }

    private void send(byte[] data, BleNotifyCallback cb, int timeout, int window) {
        BleDevice d = getConnectedDevice();
        // With no ready device it fails at once with NotInitUnConnect and posts no timer.
        if (d == null) {
            cb.onWriteFailed(BleStates.NotInitUnConnect);
            return;
        }
        if (pending != null) {
            // An exchange is in flight, so this same call is tried again after one window,
            // repeatedly, until the link is free.
            handler.postDelayed(() -> send(data, cb, timeout, window), window);
            return;
        }
        // Clears timers left from an earlier exchange before the new ones are set.
        cancelWrite();
        pending = cb;
        this.window = window;
        reply.reset();
        // Runs after a quiet window: hands over every chunk collected so far and frees the link
        // for the next send.
        windowTask = () -> {
            pending = null;
            cb.onNotifySuccess(reply.toByteArray());
        };
        // Runs only if no chunk came in time, and removes the window task so no success follows
        // the timeout.
        timeoutTask = () -> {
            handler.removeCallbacks(windowTask);
            pending = null;
            cb.onNotifyTimeout();
        };
        // The timeout counts from before the write. Example: with a 3000 ms timeout, a first chunk
        // at 1200 ms cancels it for good, and from then on only the window can end the exchange.
        handler.postDelayed(timeoutTask, timeout);
        ble.write(d, channel[0], channel[1], data, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(BleDevice dev, byte[] value) {
                cb.onWriteSuccess(value);
            }

            @Override
            public void onWriteFailed(BleDevice dev, int code) {
                // Cancels only if this callback still owns the link, so a late failure cannot end
                // a newer exchange; the failure is reported either way.
                if (pending == cb) cancelWrite();
                cb.onWriteFailed(code);
            }
        });
    }

    private void onNotify(byte[] chunk) {
        // Chunks that arrive with no exchange in flight are dropped.
        if (pending == null) return;
        // The first chunk ends the timeout, and every chunk restarts the window. Example: with a
        // 200 ms window, chunks at 0, 50 and 120 ms give one reply of all three at 320 ms.
        handler.removeCallbacks(timeoutTask);
        handler.removeCallbacks(windowTask);
        reply.write(chunk, 0, chunk.length);
        handler.postDelayed(windowTask, window);
    }

    /**
     * Only stops the timers and frees the link; the cancelled exchange's callback hears nothing.
     */
    private void cancelWrite() {
        pending = null;
        if (timeoutTask != null) handler.removeCallbacks(timeoutTask);
        if (windowTask != null) handler.removeCallbacks(windowTask);
    }
}

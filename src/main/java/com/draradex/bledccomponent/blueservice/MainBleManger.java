/*
 * Routes this component's Bluetooth LE link through the FastBle library. The singleton passes
 * itself as the GATT callback to BleManager.connect and forwards each connection event to
 * listeners registered under string keys. The device from the latest successful connection becomes
 * the implicit target of every write, notify, MTU, state and disconnect call, so those calls only
 * make sense after onConnectSuccess has run. Service, write and notify UUIDs come from a
 * selectable UuidEnum. A successful connection starts the shared OperationTimer, each write resets
 * it and disConnect stops it.
 */
package com.draradex.bledccomponent.blueservice;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.github.ivbaranov.rxbluetooth.RxBluetooth;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.bledccomponent.constant.Constants;
import com.draradex.bledccomponent.constant.UuidEnum;
import com.draradex.bledccomponent.helper.OperationTimer;
import com.draradex.commonutil.apputil.AppConfigReader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MainBleManger extends BleGattCallback {

    private RxBluetooth rxBluetooth;
    /**
     * Context from the first getInstance call, kept for the singleton's lifetime and read only by
     * write to look up the configured MTU; when it is null every write goes through writeSplit.
     */
    private Context ctx;

    private MainBleManger(Context context) {
        ctx=context;
        rxBluetooth = new RxBluetooth(context);
    }

    /**
     * volatile so the unlocked null check in getInstance sees a fully constructed instance
     * published by another thread.
     */
    private static volatile MainBleManger instance = null;

    /**
     * The context is used only when the instance is first created, so later calls with a different
     * context still get the first one.
     */
    public static MainBleManger getInstance(Context context) {
        if (instance == null) {
            synchronized (MainBleManger.class) {
                if (instance == null) {
                    instance = new MainBleManger(context);
                }
            }
        }
        return instance;
    }

    /**
     * Asks RxBluetooth to have the user enable Bluetooth from the given activity and delivers the
     * status on the Android main thread; no connection is made here.
     */
    public Observable<RxBluetooth.OpenStatusRet> openBle(String mac, AbstractActivity activity) {
        return rxBluetooth.observeEnableBluetooth(activity).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Set by onConnectSuccess and null before it; it is not cleared on disconnect, so later calls
     * still target the last connected device.
     */
    private BleDevice mBleDevice;

    /**
     * Each lifecycle override forwards the event unchanged to every registered callback in HashMap
     * iteration order, which is not registration order.
     */
    @Override
    public void onStartConnect() {
        if (mBleGattCallbacks != null) {
            for (BleGattCallback gattCallback : mBleGattCallbacks.values()) {
                gattCallback.onStartConnect();
            }
        }
    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        if (mBleGattCallbacks != null) {
            for (BleGattCallback gattCallback : mBleGattCallbacks.values()) {
                gattCallback.onConnectFail(bleDevice, exception);
            }
        }
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
        // Stored before listeners are notified, so a listener that writes or enables notify inside
        // onConnectSuccess already reaches this device.
        mBleDevice = bleDevice;
        if (mBleGattCallbacks != null) {
            for (BleGattCallback gattCallback : mBleGattCallbacks.values()) {
                gattCallback.onConnectSuccess(bleDevice, gatt, status);
            }
        }
        OperationTimer.getInstance().init();
    }

    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
        if (mBleGattCallbacks != null) {
            for (BleGattCallback gattCallback : mBleGattCallbacks.values()) {
                gattCallback.onDisConnected(isActiveDisConnected, device, gatt, status);
            }
        }
    }

    /**
     * A key that is already present has its callback replaced. This instance, not the given
     * callback, is handed to FastBle, so events reach every listener through the overrides above.
     */
    public void connectToBle(String mac, BleGattCallback bleGattCallback,String key) {
        if (mBleGattCallbacks != null) {
            mBleGattCallbacks.put(key, bleGattCallback);
        }
        BleManager.getInstance().connect(mac, this);
    }

    public void connectToBle(BleDevice bleDevice, BleGattCallback bleGattCallback,String key) {
        if (mBleGattCallbacks != null) {
            mBleGattCallbacks.put(key, bleGattCallback);
        }
        BleManager.getInstance().connect(bleDevice, this);
    }

    /**
     * A callback stays here until removeBleGattCallback is called with the same key.
     */
    private Map<String, BleGattCallback> mBleGattCallbacks = new HashMap<>();

    public void addBleGattCallback(BleGattCallback bleGattCallback,String key) {
        if (mBleGattCallbacks != null) {
            mBleGattCallbacks.put(key, bleGattCallback);
        }
    }

    public void removeBleGattCallback(String key) {
        if (mBleGattCallbacks != null) {
            mBleGattCallbacks.remove(key);
        }
    }

    /**
     * Chooses split or unsplit sending by the configured MTU, then resets the operation timer
     * whether or not the write later succeeds.
     */
    public void write(byte[] data, BleWriteCallback bleWriteCallback) {
        if (ctx==null){//未设置ctx时直接分包写入
            writeSplit(data, bleWriteCallback);
        }else {
            // With the default of 20, a 30-byte array goes to writeSplit and a 20-byte one to
            // writeNotSplit; null data also goes unsplit because the null check fails.
            int BLEDC_MTU=AppConfigReader.getInt(ctx, Constants.BLEDC_MTU,20);
            if (data!=null && data.length>BLEDC_MTU){
                writeSplit(data, bleWriteCallback);
            }else {
                writeNotSplit(data, bleWriteCallback);
            }
        }
        OperationTimer.getInstance().reset();
    }

    /**
     * Starts at NEW; setUUID never stores null, and each use below falls back to NEW if it is
     * null.
     */
    private UuidEnum mUuidEnum = UuidEnum.NEW;

    /**
     * Null is ignored and the previous choice is kept; the change applies only to operations
     * started afterwards.
     */
    public void setUUID(UuidEnum uuidEnum) {
        if (uuidEnum != null) {
            mUuidEnum = uuidEnum;
        }
    }

    /**
     * Uses FastBle's write overload without a split flag, so the library's default split setting
     * decides how the data is packetised.
     */
    public void writeSplit(byte[] data, BleWriteCallback bleWriteCallback) {
        BleManager.getInstance().write(
                mBleDevice,
                (mUuidEnum == null ? UuidEnum.NEW : mUuidEnum).getService(),
                (mUuidEnum == null ? UuidEnum.NEW : mUuidEnum).getWrite(),
                data,
                bleWriteCallback);
    }

    /**
     * Passes split=false so the whole array goes out as one characteristic write; write sends here
     * only when the length fits the configured MTU.
     */
    public void writeNotSplit(byte[] data, BleWriteCallback bleWriteCallback) {
        BleManager.getInstance().write(
                mBleDevice,
                (mUuidEnum == null ? UuidEnum.NEW : mUuidEnum).getService(),
                (mUuidEnum == null ? UuidEnum.NEW : mUuidEnum).getWrite(),
                data,
                false,
                bleWriteCallback);
    }

    /**
     * stopNotify must run with the same UUID set to cancel this subscription.
     */
    public void setNotify(BleNotifyCallback BleNotifyCallback) {
        BleManager.getInstance().notify(
                mBleDevice,
                (mUuidEnum == null ? UuidEnum.NEW : mUuidEnum).getService(),
                (mUuidEnum == null ? UuidEnum.NEW : mUuidEnum).getNotify(),
                BleNotifyCallback);
    }

    public void stopNotify() {
        BleManager.getInstance().stopNotify(
                mBleDevice,
                (mUuidEnum == null ? UuidEnum.NEW : mUuidEnum).getService(),
                (mUuidEnum == null ? UuidEnum.NEW : mUuidEnum).getNotify());
    }

    /**
     * Only requests a new MTU from the device; the BLEDC_MTU value that write reads is not changed
     * here.
     */
    public void setMtu(int mtu, BleMtuChangedCallback bleMtuChangedCallback) {
        BleManager.getInstance().setMtu(mBleDevice, mtu, bleMtuChangedCallback);
    }

    /**
     * Stops the operation timer first, then asks FastBle to drop the current device; mBleDevice
     * stays set afterwards.
     */
    public void disConnect() {
        OperationTimer.getInstance().stop();
        BleManager.getInstance().disconnect(mBleDevice);
    }

    public List<BleDevice> getAllConnectedDevice() {
        return BleManager.getInstance().getAllConnectedDevice();
    }

    /**
     * The no-argument queries ask FastBle about mBleDevice, so before any successful connection
     * they pass null.
     */
    public boolean isConnected() {
        return isConnected(mBleDevice);
    }

    public boolean isConnected(BleDevice bleDevice) {
        return BleManager.getInstance().isConnected(bleDevice);
    }

    public int getConnectState() {
        return getConnectState(mBleDevice);
    }

    public int getConnectState(BleDevice bleDevice) {
        return BleManager.getInstance().getConnectState(bleDevice);
    }

}

/*
 * Singleton that owns the current BLE connection and fans connection events out to any number of
 * listeners keyed by string. It passes itself to BleManager as the GATT callback on connect, so
 * each connect, fail and disconnect event reaches every registered listener, and a successful
 * connect stores the device later used by notify, write, MTU and disconnect calls. Service, notify
 * and write characteristics come from uuidConfig, which starts as UuidEnum.NEW. It also drives the
 * shared TimeoutMonitor: a successful connect starts it, each write pauses it and disconnect stops
 * it.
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
import com.draradex.bledccomponent.constant.UuidEnum;
import com.draradex.bledccomponent.helper.TimeoutMonitor;
import com.draradex.commonutil.apputil.AppConfigReader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class BleConnectionManager extends BleGattCallback {

    private volatile static BleConnectionManager instance;
    private Context context;
    /**
     * One listener per key; reusing a key replaces the earlier listener. HashMap iteration leaves
     * fan-out order unspecified.
     */
    private Map<String, BleGattCallback> callbacks = new HashMap<>();
    /**
     * Set only in onConnectSuccess and not cleared on disconnect, so it keeps naming the last
     * connected device.
     */
    private BleDevice device; // 蓝牙设备，连接成功时保存
    private RxBluetooth rxBluetooth; // 蓝牙操作的封装类
    private UuidEnum uuidConfig = UuidEnum.NEW;

    private BleConnectionManager(Context context) {
        this.context = context;
        this.rxBluetooth = new RxBluetooth(context);
    }

    /**
     * The first caller's context is kept and also seeds RxBluetooth.
     */
    public static BleConnectionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BleConnectionManager.class) {
                if (instance == null) {
                    instance = new BleConnectionManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onConnectFail(BleDevice device, BleException exception) {
        if (callbacks != null) {
            for (BleGattCallback callback : callbacks.values()) {
                callback.onConnectFail(device, exception);
            }
        }
    }

    @Override
    public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
        // Stored before listeners run, so they can already write or register notify through this
        // manager.
        this.device = device;
        if (callbacks != null) {
            for (BleGattCallback callback : callbacks.values()) {
                callback.onConnectSuccess(device, gatt, status);
            }
        }
        // Started only after every listener has been told of the connection.
        TimeoutMonitor.getInstance().start();

    }

    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
        if (callbacks != null) {
            for (BleGattCallback callback : callbacks.values()) {
                callback.onDisConnected(isActiveDisConnected, device, gatt, status);
            }
        }

    }

    @Override
    public void onStartConnect() {
        if (callbacks != null) {
            for (BleGattCallback callback : callbacks.values()) {
                callback.onStartConnect();
            }
        }
    }

    /**
     * 添加连接蓝牙状态的回调
     */
    public void addCallback(BleGattCallback connectionCallbackInterface, String key) {
        if (callbacks != null) {
            callbacks.put(key, connectionCallbackInterface);
        }
    }

    public void removeCallback(String key) {
        if (callbacks != null) {
            callbacks.remove(key);
        }
    }

    /**
     * 连接指定的BLE设备
     *
     * @param connectionCallbackInterface 注册连接状态的回调
     */
    public void connectWithCallback(BleDevice bleDeviceConfig,
                                    BleGattCallback connectionCallbackInterface, String key) {
        // The listener is stored before connecting so it is in place for the first event
        // BleManager reports.
        if (callbacks != null) {
            callbacks.put(key, connectionCallbackInterface);
        }
        BleManager.getInstance().connect(bleDeviceConfig, this);
    }

    public void connectByMac(String address, BleGattCallback connectionCallbackInterface, String key) {
        if (callbacks != null) {
            callbacks.put(key, connectionCallbackInterface);
        }
        // The stored device is set only once this connection succeeds.
        BleManager.getInstance().connect(address, this);
    }

    /**
     * 断开蓝牙连接
     */
    public void disconnect() {
        // Listeners learn of the disconnect through onDisConnected, not from this call.
        TimeoutMonitor.getInstance().stop();
        BleManager.getInstance().disconnect(device);
    }

    /**
     * 获取连接中的设备列表
     */
    public List<BleDevice> getConnectedDevices() {
        return BleManager.getInstance().getAllConnectedDevice();
    }

    /**
     * 获取连接状态
     */
    public int getConnectStatus() {
        // Both status helpers query the last connected device.
        return getDeviceStatus(device);
    }

    /**
     * 获取连接状态
     */
    public int getDeviceStatus(BleDevice bleDevice) {
        return BleManager.getInstance().getConnectState(bleDevice);
    }

    /**
     * 判断是否连接
     */
    public boolean isConnected() {
        return isDeviceConnected(device);
    }

    /**
     * 判断是否连接
     */
    public boolean isDeviceConnected(BleDevice bleDevice) {
        return BleManager.getInstance().isConnected(bleDevice);
    }

    /**
     * 打开蓝牙，结果在主线程回调
     */
    public Observable<RxBluetooth.OpenStatusRet> openBluetooth(String bleName, AbstractActivity activity) {
        // Delivers the enable-request result for the given activity on the main thread.
        return rxBluetooth
                .observeEnableBluetooth(activity)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 设置数据发送的MTU
     */
    public void setMtu(int mtu, BleMtuChangedCallback dataSendCallback) {
        BleManager.getInstance().setMtu(device, mtu, dataSendCallback);
    }

    /**
     * 注册Notify
     */
    public void registerNotify(BleNotifyCallback notifyCallback) {
        BleManager.getInstance().notify(device, (uuidConfig == null ? UuidEnum.NEW : uuidConfig).getService(), (uuidConfig == null ? UuidEnum.NEW : uuidConfig).getNotify(), notifyCallback);
    }

    /**
     * 设置Ble传输uuidConfig
     */
    public void setUuidEnum(UuidEnum uuidEnum) {
        // Null is ignored, keeping the previous configuration.
        if (uuidEnum != null) {
            this.uuidConfig = uuidEnum;
        }
    }

    /**
     * 取消监听Notify
     */
    public void unregisterNotify() {
        BleManager.getInstance().stopNotify(device, (uuidConfig == null ? UuidEnum.NEW : uuidConfig).getService(), (uuidConfig == null ? UuidEnum.NEW : uuidConfig).getNotify());
    }

    /**
     * 发送数据(根据数据长度和设备配置自动判断单/分包)
     */
    public void writeData(byte[] data, BleWriteCallback dataSendCallback) {
        // Without a context the data always goes through the split write. Otherwise the threshold
        // is the "bledc_ble_mtu" config value, default 20: 25 bytes are split, while 20 or fewer,
        // or null data, go out as one write.
        if (context == null) {
            writeSplit(data, dataSendCallback);
        } else {
            int mtu = AppConfigReader.getInt(context, "bledc_ble_mtu", 20);
            if (data != null && data.length > mtu) {
                writeSplit(data, dataSendCallback);
            } else {
                writeDirect(data, dataSendCallback);
            }
        }
        // Pauses the monitor once the write is queued, whether or not it later fails.
        TimeoutMonitor.getInstance().pause();
    }

    /**
     * 单包发送
     */
    public void writeDirect(byte[] data, BleWriteCallback dataSendCallback) {
        // The false argument tells BleManager to send the data as one packet without splitting.
        BleManager.getInstance().write(device, (uuidConfig == null ? UuidEnum.NEW : uuidConfig).getService(), (uuidConfig == null ? UuidEnum.NEW : uuidConfig).getWrite(), data, false, dataSendCallback);
    }

    /**
     * 分包发送
     */
    public void writeSplit(byte[] data, BleWriteCallback dataSendCallback) {
        // This overload lets BleManager split the data into packets itself.
        BleManager.getInstance().write(device, (uuidConfig == null ? UuidEnum.NEW : uuidConfig).getService(), (uuidConfig == null ? UuidEnum.NEW : uuidConfig).getWrite(), data, dataSendCallback);
    }

}

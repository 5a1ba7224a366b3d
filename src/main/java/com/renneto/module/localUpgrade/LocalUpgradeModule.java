/*
 * Bridges a Bluetooth firmware upgrade between JavaScript and UpgradeManager. JavaScript records
 * the job with initUpgradeTask, connects with startLink, and then calls startUpgrade with a local
 * firmware path. Library listener callbacks pass through sendUpgradeEvent, which mirrors them into
 * the module's single UpgradeTask and emits them as "EventUpgrading" events; checkUpgradeState
 * reads that task back. Events are dropped while no task exists, so initUpgradeTask must come
 * first. UpgradeManager calls, except cancel, are posted to the current activity's UI thread.
 */
package com.renneto.module.localUpgrade;

import app.localupgrade.UpgradeConfig;
import localupgrade.UpgradeManager;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.draradex.library.localupgrade.connect.ConnectDeviceListener;
import com.draradex.library.localupgrade.upgrade.OtaUpgradeState;

import java.io.File;

public class LocalUpgradeModule extends ReactContextBaseJavaModule {
    private static final String TAG = "LocalUpgradeModule";

    /**
     * Static and shared by all instances, so each constructor call replaces it and every later
     * getReactContext call returns the most recently supplied context.
     */
    private static ReactApplicationContext reactContext;

    /**
     * The one tracked job: created at the start of initUpgradeTask, and set back to null by
     * disconnect or by a device mismatch in checkUpgradeState.
     */
    private UpgradeTask upgradeTask = null;

    public LocalUpgradeModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
        LocalUpgradeModule.reactContext = reactContext;
    }

    static ReactApplicationContext getReactContext() {
        return LocalUpgradeModule.reactContext;
    }

    /**
     * Static entry point the upgrade listener uses, passing LocalUpgradeModule.this, to reach
     * sendUpgradeEvent on that module.
     */
    static void dispatchUpgradeEvent(LocalUpgradeModule module, String state, Integer percent, String errCode) {
        module.sendUpgradeEvent(state, percent, errCode);
    }

    /**
     * Updates the task and emits one map that always carries "state". "percent" is added only for
     * UPGRADING with a non-null value, and "errCode" only for FAILURE with a non-empty code.
     * SUCCESS or FAILURE also stamps the end time in wall-clock milliseconds. Example: ("FAILURE",
     * null, "ERR_MANUAL_CANCEL") emits {state: FAILURE, errCode: ERR_MANUAL_CANCEL} and sets the
     * task's errorCode and endTime.
     */
    private void sendUpgradeEvent(String state, Integer percent, String errCode) {
        Log.e(TAG, "升级进度: " + state + " / " + percent + " / " + errCode);

        WritableMap args = Arguments.createMap();

        // With no task nothing is emitted, so callbacks arriving before initUpgradeTask or after
        // disconnect never reach JavaScript.
        if (this.upgradeTask == null) return;

        this.upgradeTask.setState(state);

        args.putString("state", state);
        // The 100 passed alongside SUCCESS fails this test, so it is neither emitted nor stored;
        // the task keeps its last progress value.
        if (UpgradeStates.stateUpgrading.equals(state) && percent != null) {
            args.putInt("percent", percent);
            this.upgradeTask.setPercent(percent);
        }
        if (UpgradeStates.stateFailure.equals(state) && !TextUtils.isEmpty(errCode)) {
            args.putString("errCode", errCode);
            this.upgradeTask.setErrorCode(errCode);
        }
        if (UpgradeStates.stateSuccess.equals(state) || UpgradeStates.stateFailure.equals(state)) {
            this.upgradeTask.setEndTime(System.currentTimeMillis());
        }

        // Uses the static context, that is, the one from the most recently constructed module.
        getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("EventUpgrading", args);
    }

    @NonNull
    @Override
    public String getName() {
        return "LocalUpgradeModule";
    }

    /**
     * Replaces any existing task with one built from the JavaScript map and resolves true. If a
     * key is missing or has the wrong type, the getter throws and the promise resolves false
     * rather than rejecting. firmwarePath, downloaded, endTime and errorCode keep their defaults.
     */
    @ReactMethod
    public void initUpgradeTask(ReadableMap taskInfo, Promise promise) {
        Log.e(TAG, "【本地升级】初始化任务：" + taskInfo);
        try {
            this.upgradeTask = new UpgradeTask();
            this.upgradeTask.setOrderId(taskInfo.getInt("orderId"));
            // Stored as a double and later compared exactly with the argument of
            // checkUpgradeState, so both calls must pass the same number.
            this.upgradeTask.setDeviceId(taskInfo.getDouble("deviceId"));
            this.upgradeTask.setFirmwareId(taskInfo.getInt("firmwareId"));
            this.upgradeTask.setFirmwareUrl(taskInfo.getString("firmwareUrl"));
            this.upgradeTask.setFirmwareName(taskInfo.getString("firmwareName"));
            this.upgradeTask.setStartTime(taskInfo.getDouble("startTime"));
            this.upgradeTask.setState(UpgradeStates.stateUpgrading);
            this.upgradeTask.setPercent(0);

            promise.resolve(true);
        } catch (Exception e) {
            e.printStackTrace();
            promise.resolve(false);
        }
    }

    /**
     * Resolves null when there is no task, or when the task belongs to another device, in which
     * case the task is cancelled and dropped; otherwise resolves the task's map.
     */
    @ReactMethod
    public void checkUpgradeState(double deviceId, Promise promise) {
        WritableMap ret = Arguments.createMap();

        if (this.upgradeTask == null) {
            promise.resolve(null);
            return;
        }

        if (this.upgradeTask.getDeviceId() != deviceId){
            // Must run before the task is cleared: cancelUpgrade's FAILURE event only goes out
            // while a task exists, so the old job's cancellation reaches JavaScript first.
            cancelUpgrade();
            this.upgradeTask = null;
            promise.resolve(null);
            return;
        }

        promise.resolve(this.upgradeTask.toWritableMap());
    }

    /**
     * Sets the timeout, re-initialises UpgradeManager and connects to the address on the UI
     * thread. The promise resolves null on success. It rejects with FAILED_SCAN_NO_DEVICE when the
     * scan found nothing and with FAILED_LINK for every other failure.
     */
    @ReactMethod
    public void startLink(String address, int timeout, Promise promise) {
        Log.e(TAG, "【本地升级】开始连接：" + address);
        getCurrentActivity().runOnUiThread(() -> {
            // timeout is given in seconds
            UpgradeConfig.setUpgradeTimeout(timeout * 1000L);
            UpgradeManager.instance.init(getReactContext());
            UpgradeManager.instance.connect(getReactContext(), address, new ConnectDeviceListener() {
                @Override
                public void onSuccess(@NonNull ConnectState connectState, @NonNull BleDevice device) {
                    promise.resolve(null);
                }

                @Override
                public void onConnectStart() {}

                @Override
                public void onFailure(@NonNull ConnectState failReason) {
                    if (failReason == ConnectState.FAILED_SCAN_NO_DEVICE) {
                        promise.reject(ConnectErrorCodes.errScanNoDevice, new Throwable(ConnectErrorCodes.errScanNoDevice));
                    } else {
                        promise.reject(ConnectErrorCodes.errLink, new Throwable(ConnectErrorCodes.errLink));
                    }
                }
            });
        });
    }

    /**
     * Clears the task before disconnecting, so any callback triggered by the disconnect is dropped
     * by sendUpgradeEvent.
     */
    @ReactMethod
    public void disconnect() {
        this.upgradeTask = null;
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UpgradeManager.instance.disconnect(getReactContext());
            }
        });
    }

    /**
     * Returns at once; results reach JavaScript only as "EventUpgrading" events through the
     * listener below.
     */
    @ReactMethod
    public void startUpgrade(String firmwarePath) {
        Log.e(TAG, "【本地升级】开始升级：" + firmwarePath);

        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UpgradeManager.instance.startUpgrade(firmwarePath,
                        new com.draradex.library.localupgrade.upgrade.OtaUpgradeListener() {
                            @Override
                            public void onFileReady(@NonNull File file) {
                            }

                            @Override
                            public void onProgress(int progress, @NonNull OtaUpgradeState state) {
                                // Reports the library's progress value as the UPGRADING percent.
                                dispatchUpgradeEvent(LocalUpgradeModule.this, UpgradeStates.stateUpgrading, progress, null);
                            }

                            @Override
                            public void onStateChanged(@NonNull OtaUpgradeState state) {
                                // SUCCESS maps to SUCCESS; disconnect, cancel, file-transfer and
                                // firmware-exception states map to FAILURE, each with its own
                                // code; every other state emits nothing.
                                switch (state) {
                                    case SUCCESS:
                                        dispatchUpgradeEvent(LocalUpgradeModule.this, UpgradeStates.stateSuccess, 100, null);
                                        break;
                                    case DISCONNECT:
                                        dispatchUpgradeEvent(LocalUpgradeModule.this, UpgradeStates.stateFailure, null, UpgradeErrorCodes.errDeviceDisconnect);
                                        break;
                                    case CANCEL:
                                        dispatchUpgradeEvent(LocalUpgradeModule.this, UpgradeStates.stateFailure, null, UpgradeErrorCodes.errManualCancel);
                                        break;
                                    case FILE_TRANSFORM:
                                        dispatchUpgradeEvent(LocalUpgradeModule.this, UpgradeStates.stateFailure, null, UpgradeErrorCodes.errFileTransform);
                                        break;
                                    case FIRMWARE_EXCEPTION:
                                        dispatchUpgradeEvent(LocalUpgradeModule.this, UpgradeStates.stateFailure, null, UpgradeErrorCodes.errFirmwareException);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
            }
        });
    }

    /**
     * Emits FAILURE with ERR_MANUAL_CANCEL itself before asking the library to cancel, and keeps
     * the task, so checkUpgradeState later reports it as failed. Unlike the other calls, it runs
     * on the caller's thread. If the library then reports CANCEL, a second identical event
     * follows.
     */
    @ReactMethod
    public void cancelUpgrade() {
        Log.e(TAG, "【本地升级】取消升级");
        sendUpgradeEvent(UpgradeStates.stateFailure, null, UpgradeErrorCodes.errManualCancel);
        UpgradeManager.instance.cancelUpgrade();
    }

    /**
     * Codes sent to JavaScript as errCode together with a FAILURE state.
     */
    private static class UpgradeErrorCodes {
        private static final String errDeviceDisconnect = "ERR_DEVICE_DISCONNECT";
        private static final String errManualCancel = "ERR_MANUAL_CANCEL";
        private static final String errBinDownloadFailed = "ERR_BIN_DOWNLOAD_FAILED";
        private static final String errFileTransform = "ERR_FILE_TRANSFORM";
        private static final String errFirmwareException = "ERR_FIRMWARE_EXCEPTION";
    }

    /**
     * Each code serves as both the rejection code and the message of startLink's promise.
     */
    private static class ConnectErrorCodes {
        private static final String errScanNoDevice = "FAILED_SCAN_NO_DEVICE";
        private static final String errLink = "FAILED_LINK";
    }

    /**
     * Strings shared by emitted events and the task's state field.
     */
    private static class UpgradeStates {
        private static final String stateUpgrading = "UPGRADING";

        private static final String stateSuccess = "SUCCESS";
        private static final String stateFailure = "FAILURE";
    }

    /**
     * Snapshot that JavaScript queries through checkUpgradeState; sendUpgradeEvent keeps its
     * state, percent, errorCode and endTime in step with the events it emits.
     */
    private static class UpgradeTask {
        private int orderId;
        private double deviceId;
        private int firmwareId;
        private String firmwareUrl;
        private String firmwareName;
        private boolean downloaded;
        private String firmwarePath;
        private double startTime;
        /**
         * Stays 0 until a SUCCESS or FAILURE event is sent.
         */
        private double endTime;

        private String state = UpgradeStates.stateUpgrading;
        private int percent = 0;
        private String errorCode;

        public double getDeviceId() {
            return deviceId;
        }

        public double getEndTime() {
            return endTime;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public int getFirmwareId() {
            return firmwareId;
        }

        public String getFirmwareName() {
            return firmwareName;
        }

        public String getFirmwarePath() {
            return firmwarePath;
        }

        public String getFirmwareUrl() {
            return firmwareUrl;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getPercent() {
            return percent;
        }

        public double getStartTime() {
            return startTime;
        }

        public String getState() {
            return state;
        }

        public boolean isDownloaded() {
            return downloaded;
        }

        public void setDownloaded(boolean downloaded) {
            this.downloaded = downloaded;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setDeviceId(double deviceId) {
            this.deviceId = deviceId;
        }

        public void setEndTime(double endTime) {
            this.endTime = endTime;
        }

        public void setFirmwareId(int firmwareId) {
            this.firmwareId = firmwareId;
        }

        public void setFirmwareName(String firmwareName) {
            this.firmwareName = firmwareName;
        }

        public void setFirmwarePath(String firmwarePath) {
            this.firmwarePath = firmwarePath;
        }

        public void setFirmwareUrl(String firmwareUrl) {
            this.firmwareUrl = firmwareUrl;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public void setStartTime(double startTime) {
            this.startTime = startTime;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Copies every field except downloaded; firmwarePath and errorCode are put as null until
         * set.
         */
        public WritableMap toWritableMap() {
            WritableMap ret = Arguments.createMap();
            ret.putInt("orderId", this.orderId);
            ret.putDouble("deviceId", this.deviceId);
            ret.putInt("firmwareId", this.firmwareId);
            ret.putString("firmwareName", this.firmwareName);
            ret.putString("firmwareUrl", this.firmwareUrl);
            ret.putString("firmwarePath", this.firmwarePath);
            ret.putDouble("startTime", this.startTime);
            ret.putDouble("endTime", this.endTime);
            ret.putString("state", this.state);
            ret.putInt("percent", this.percent);
            ret.putString("errorCode", this.errorCode);
            return ret;
        }
    }
}

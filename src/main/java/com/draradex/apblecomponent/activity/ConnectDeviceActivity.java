/*
 * Runs a chain of stages through the shared BleHelper singleton, each started from the callback of
 * the one before: the scan's onStop calls connect, onReady calls readSensor, and the notified
 * reply starts fetchProtocol on an I/O thread. Any failure goes to fail, which stops the scan,
 * drops the link and shows the retry button, whose click reruns the chain from the scan. Success
 * always ends in finishWith, which sets done so that onDestroy leaves the link open instead of
 * releasing BleHelper.
 */
package com.draradex.apblecomponent.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draradex.apblecomponent.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.lib.localmodetool.service.ApiService;
import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.solarmanbusiness.BuildConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.localmode.launcher.LocaleHelper;
import bluetooth.BleConstants;
import bluetooth.BleErrorMessages;
import callback.BleNotifyCallback;
import callback.ConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import config.StorageKeys;
import network.ServerConfig;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import prefs.PrefKeys;
import retrofit2.Response;
import retrofit2.Retrofit;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import scan.BleScanCallback;

/**
 * Finds the collector "AP_<sn>" over BLE, connects (logging in with its password, when given) and reads the type of
 * the inverter behind it; when the cloud holds a protocol file for that type, fetches it. Returns RESULT_OK with
 * "localCommMode" 2 (BLE), "collectorSn", "collectorPassword", "sensor" and "remoteFilePath" (the fetched file), and
 * keeps the link for the screen that follows. With connectOnly it returns once connected.
 */
public class ConnectDeviceActivity extends AppCompatActivity {
    /**
     * Path argument of ApiService.getConfig for the protocol file.
     */
    private static final String CONFIG_PATH = "deviceConfig-s/local/config";
    private String sn;
    private String password;
    private boolean connectOnly;
    /**
     * The first device whose name matches; cleared at the start of every scan.
     */
    private BleDevice found;
    private TextView tvState;
    private View btnRetry;
    private Subscription subscription;
    /**
     * Set only by finishWith; onDestroy releases BleHelper while it is false.
     */
    private boolean done;

    public static void startConnect(Activity activity, String sn, int localCommMode, int requestCode, String name, String password) {
        // The name extra only fills the title; the password extra is used at connect.
        activity.startActivityForResult(new Intent(activity, ConnectDeviceActivity.class).putExtra("sn", sn)
                .putExtra("name", name).putExtra("password", password), requestCode);
    }

    public static void startForResult(AbstractActivity activity, String sn, int localCommMode, int requestCode, String name, String password) {
        startConnect(activity, sn, localCommMode, requestCode, name, password);
    }

    public static void startDevice(Activity activity, String sn, int localCommMode, int requestCode, String name, String password) {
        startConnect(activity, sn, localCommMode, requestCode, name, password);
    }

    /** Without the location permission the scan still runs (Android 12 and later scan without location). */
    public static void startWithoutLocation(Activity activity, String sn, int localCommMode, int requestCode) {
        // The title shows the sn and no password is passed, so connect sets the device password to
        // null.
        startConnect(activity, sn, localCommMode, requestCode, sn, null);
    }

    /** Connects only, keeping deviceModel for the screen that follows (the APN setup reads it). */
    public static void startDeviceWithOptions(Activity activity, String deviceModel, int localCommMode, boolean connectOnly,
                                              int requestCode, String name, String sn) {
        // Saved before the screen starts, so it is stored even if connecting fails.
        AppConfigReader.saveString(activity, PrefKeys.DEVICE_MODEL, deviceModel);
        // No password extra, so the device password is set to null.
        activity.startActivityForResult(new Intent(activity, ConnectDeviceActivity.class).putExtra("sn", sn)
                .putExtra("name", name).putExtra("connectOnly", connectOnly), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apble_connect_device_activity);
        sn = getIntent().getStringExtra("sn");
        password = getIntent().getStringExtra("password");
        connectOnly = getIntent().getBooleanExtra("connectOnly", false);
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.apble_connect_title, getIntent().getStringExtra("name")));
        tvState = findViewById(R.id.tvState);
        btnRetry = findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(v -> scan());
        // Applied before the first scan; the long timeouts are narrowed to int.
        BleHelper.getInstance().initConfig(this, (int) BleConstants.SCAN_TIMEOUT_MS, (int) BleConstants.CONNECT_TIMEOUT_MS,
                (int) BleConstants.WRITE_TIMEOUT_MS);
        scan();
    }

    private void scan() {
        btnRetry.setVisibility(View.GONE);
        tvState.setText(getString(R.string.apble_connect_scanning, BleConstants.AP_PREFIX + sn));
        found = null;
        BleHelper.getInstance().startScan(new BleScanCallback<BleDevice>() {
            @Override
            public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
                // Exact, case-sensitive name match on the first device only; stopping the scan
                // ends it early, and the connect waits for onStop.
                if (found == null && (BleConstants.AP_PREFIX + sn).equals(device.getBleName())) {
                    found = device;
                    BleHelper.getInstance().stopScan();
                }
            }

            @Override
            public void onStop() {
                // No match by the end of the scan shows the not-found message and retry.
                if (found == null) {
                    fail(getString(R.string.apble_connect_not_found, BleConstants.AP_PREFIX + sn));
                } else {
                    connect(found);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                fail(BleErrorMessages.getErrorMessage(ConnectDeviceActivity.this, errorCode));
            }
        });
    }

    private void connect(BleDevice device) {
        tvState.setText(R.string.apble_connect_connecting);
        // An empty password becomes null, the same as none given.
        device.setDevicePassword(TextUtils.isEmpty(password) ? null : password);
        BleHelper.getInstance().setConnectCallback(new ConnectCallback() {
            @Override
            public void onConnecting(BleDevice device) {
            }

            @Override
            public void onConnected(BleDevice device) {
            }

            @Override
            public void onReady() {
                // With connectOnly the result carries an empty sensor and no file path, and no
                // query is sent.
                if (connectOnly) {
                    finishWith("", null);
                } else {
                    readSensor();
                }
            }

            @Override
            public void onMtuChanged(int mtu, int status) {
            }

            @Override
            public void onConnectFailed(int code) {
                fail(BleErrorMessages.getErrorMessage(ConnectDeviceActivity.this, code));
            }

            @Override
            public void onDisconnected(BleDevice device) {
            }
        });
        BleHelper.getInstance().connect(device);
    }

    /** Asks for the gateway type ("+ok=<type>"), then for the type's protocol file. */
    private void readSensor() {
        tvState.setText(R.string.apble_connect_reading);
        BleHelper.getInstance().writeCommand(BleConstants.GATEWAY_QUERY_COMMAND.getBytes(StandardCharsets.UTF_8), new BleNotifyCallback() {
            @Override
            public void onWriteSuccess(byte[] data) {
            }

            @Override
            public void onWriteFailed(int code) {
                fail(BleErrorMessages.getErrorMessage(ConnectDeviceActivity.this, code));
            }

            @Override
            public void onNotifySuccess(byte[] data) {
                // Example: a reply "+ok=ABC\r\n" trims to "+ok=ABC" and gives sensor ABC; "+ERR=1"
                // or any other text gives an empty sensor, which finishes at once without a file.
                String reply = new String(data, StandardCharsets.UTF_8).trim();
                String sensor = reply.startsWith("+ok=") ? reply.substring(4).trim() : "";
                if (TextUtils.isEmpty(sensor)) {
                    finishWith(sensor, null);
                    return;
                }
                // The fetch runs on an I/O thread and finishes on the main thread; an exception
                // still finishes with RESULT_OK, only without a file. The subscription is kept so
                // onDestroy can cut it off.
                subscription = Observable.fromCallable(() -> fetchProtocol(sensor)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(path -> finishWith(sensor, path), e -> finishWith(sensor, null));
            }

            @Override
            public void onNotifyTimeout() {
                fail(getString(R.string.apble_connect_failed));
            }
        });
    }

    /** The protocol file the cloud holds for the type (ApiService.getConfig), saved to the cache; null for none. */
    private String fetchProtocol(String sensor) throws Exception {
        // Built per call with no converter, so the body arrives as a raw ResponseBody; execute
        // blocks, which the I/O thread allows.
        ApiService api = new Retrofit.Builder().baseUrl(HttpUrl.get(ServerConfig.getServerUrl())).build().create(ApiService.class);
        // With no saved token an empty one is sent.
        Response<ResponseBody> response = api.getConfig(CONFIG_PATH, AppConfigReader.getString(this, StorageKeys.KEY_TOKEN, ""),
                sensor, "localMode", LocaleHelper.getLanguage(), BuildConfig.VERSION_NAME).execute();
        // A non-2xx reply or one without a body yields null, so no file path.
        if (!response.isSuccessful() || response.body() == null) {
            return null;
        }
        // Example: sensor ABC is saved as protocol_ABC.json in the cache directory, replacing any
        // earlier copy.
        File file = new File(getCacheDir(), "protocol_" + sensor + ".json");
        Files.write(file.toPath(), response.body().bytes());
        return file.getPath();
    }

    private void fail(String message) {
        // Both scan and link are stopped, since fail is reached from every stage.
        BleHelper.getInstance().stopScan();
        BleHelper.getInstance().disconnect();
        // An empty message falls back to the generic failure text.
        tvState.setText(TextUtils.isEmpty(message) ? getString(R.string.apble_connect_failed) : message);
        btnRetry.setVisibility(View.VISIBLE);
    }

    private void finishWith(String sensor, String remoteFilePath) {
        Intent data = new Intent();
        data.putExtra("localCommMode", 2);
        data.putExtra("collectorSn", sn);
        data.putExtra("collectorPassword", password);
        data.putExtra("sensor", sensor);
        // Without a file the extra is left out rather than stored as null.
        if (remoteFilePath != null) data.putExtra("remoteFilePath", remoteFilePath);
        setResult(RESULT_OK, data);
        // Set before finish, so onDestroy keeps the link for the next screen.
        done = true;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending fetch from calling finishWith after the screen is destroyed.
        if (subscription != null) subscription.unsubscribe();
        // Leaving without a result, by back or a system finish, releases the link.
        if (!done) BleHelper.getInstance().release();
    }
}

/*
 * Connects to a collector over Bluetooth LE and then offers its diagnosis and configuration
 * screens. onCreate reads the serial, model and Wi-Fi flag from the extras, binds the views,
 * configures BleManager and calls checkPermissionAndConnect. On Android 12 and later that method
 * first requests the runtime Bluetooth permissions; the flow then runs location permission,
 * Bluetooth opening and a scan filtered by device name. The first scan match is wrapped as a
 * BleDevice and connected through BleConnectionManager, after which a matching GATT service is
 * looked up and the MTU is requested before the connected layout appears. Scan and connect
 * failures stop the animation and show a dialog whose retry, like returning from a settings
 * screen, re-enters checkPermissionAndConnect.
 */
package com.draradex.bledccomponent.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.github.ivbaranov.rxbluetooth.RxBluetooth;
import com.draradex.bledccomponent.R;
import com.draradex.bledccomponent.base.AbstractActivity;
import com.draradex.bledccomponent.blueservice.BleCommandSender;
import com.draradex.bledccomponent.blueservice.BleConnectionManager;
import com.draradex.bledccomponent.callback.ConnectCallback;
import com.draradex.bledccomponent.callback.MtuCallback;
import com.draradex.bledccomponent.constant.UuidEnum;
import com.draradex.bledccomponent.dialog.CustomAlertDialog;
import com.draradex.bledccomponent.exception.BluetoothOpenRefusedException;
import com.draradex.bledccomponent.helper.DeviceHelper;
import com.draradex.bledccomponent.helper.PermissionHelper;
import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.commonwidget.widget.SubButton;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.commonwidget.widget.SubTextView;
import com.orhanobut.logger.Logger;
import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.scan.ScanFilter;
import com.polidea.rxandroidble.scan.ScanResult;
import com.polidea.rxandroidble.scan.ScanSettings;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.renneto.exception.PermissionRefuseException;
import com.renneto.exception.PermissionRefusedNeverAskException;

import com.renneto.util.AppUtil;
import app.util.StringUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class CollectorConnectActivity extends AbstractActivity {

    /**
     * Request codes for the settings screens opened from showBluetoothDialog and
     * showLocationDialog; onActivityResult retries the connection for each of them whatever result
     * code comes back.
     */
    public static final int REQUEST_BLUETOOTH_SETTINGS = 101;
    public static final int REQUEST_APP_SETTINGS = 102;
    public static final int REQUEST_LOCATION_SETTINGS = 103;

    private SubImageButton btnBack;
    private SubTextView tvTitle;
    private SubTextView tvSn;

    private GifImageView ivConnecting;
    private LinearLayout lyConnecting;
    private LinearLayout lyConnected;
    private LinearLayout lyDiagnosis;
    private LinearLayout lyConfig;

    private SubButton btnDiagnosis;

    private SubButton btnConfig;

    private String collectorSn;
    private String productModel;
    private boolean isWifi;

    /**
     * Incremented each time the timeout, failure or location dialog is actually shown, and reset
     * to 0 when a connection succeeds.
     */
    private int mFailureCount = 0;

    /**
     * Holds the latest permission, open and scan chain so onDestroy can cancel it; each call to
     * scanAndConnect overwrites it.
     */
    private Subscription scanSubscription;

    /**
     * The extra keys written here must match the ones onCreate reads back.
     */
    public static void start(Activity from, String collectorSn, String productModel, boolean isWifi) {
        Bundle data = new Bundle();
        data.putString("collectorSn", collectorSn);
        data.putString("productModel", productModel);
        data.putBoolean("isWifi", isWifi);

        AppUtil.startActivity_(from, CollectorConnectActivity.class, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bledc_collector_connect_activity);

        // Without extras the three fields keep their defaults, so collectorSn stays null and
        // startConnect then does nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            collectorSn = bundle.getString("collectorSn", "");
            productModel = bundle.getString("productModel", "");
            isWifi = bundle.getBoolean("isWifi", false);
        }

        // initView must come before the connect attempt because updateViewState reads
        // ivConnecting, and it must follow the extras because it persists isWifi.
        initView();
        initBleConfig();

        checkPermissionAndConnect();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the chain stops any running scan and its timeout, so no result or error
        // callback reaches this screen's views after destroy.
        if (scanSubscription != null && !scanSubscription.isUnsubscribed()) {
            scanSubscription.unsubscribe();
        }
        BleCommandSender.getInstance(context).release();
        // Uses the same canonical-name key that connectDevice registers with, then drops the
        // connection.
        BleConnectionManager.getInstance(context).removeCallback(CollectorConnectActivity.class.getCanonicalName());
        BleConnectionManager.getInstance(context).disconnect();
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BLUETOOTH_SETTINGS) {
            checkPermissionAndConnect();
        } else if (requestCode == REQUEST_APP_SETTINGS) {
            checkPermissionAndConnect();
        } else if (requestCode == REQUEST_LOCATION_SETTINGS) {
            checkPermissionAndConnect();
        }
    }

    private void disableBluetoothIfNeeded() {
        if (mFailureCount > 2) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                if (bluetoothAdapter.isEnabled() && (!AppUtil.isAndroid12() || ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)) {
                    bluetoothAdapter.disable();
                    mFailureCount = 0;
                }
            }
        }
    }

    private void initView() {
        btnBack = (SubImageButton) findViewById(R.id.btnBack);
        tvTitle = (SubTextView) findViewById(R.id.tvTitle);
        tvSn = (SubTextView) findViewById(R.id.tvSn);

        tvTitle.setText(getResources().getString(R.string.bledc_collector_connect_text1));
        tvSn.setText(String.format(getResources().getString(R.string.bledc_collector_connect_text2), StringUtils.orDefaultDash(collectorSn)));

        lyConnecting = (LinearLayout) findViewById(R.id.lyConnecting);
        ivConnecting = (GifImageView) findViewById(R.id.ivConnecting);
        lyConnected = (LinearLayout) findViewById(R.id.lyConnected);
        lyDiagnosis = (LinearLayout) findViewById(R.id.lyDiagnosis);
        lyConfig = (LinearLayout) findViewById(R.id.lyConfig);

        btnDiagnosis = (SubButton) findViewById(R.id.btnDiagnosis);
        btnConfig = (SubButton) findViewById(R.id.btnConfig);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        btnDiagnosis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDiagnosis();
            }
        });
        btnConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openConfig();
            }
        });

        // Persists the Wi-Fi flag in app config under bledc_is_wifi, using the value read from the
        // extras in onCreate.
        AppConfigReader.putBoolean(context, "bledc_is_wifi", isWifi);
    }

    /**
     * Sets up the fastble manager: one reconnect attempt after 5000 ms, a 20000 ms connect timeout
     * and a 5000 ms timeout per operation.
     */
    private void initBleConfig() {
        BleManager.getInstance().init(getApplication());

        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(1, 5000)
                .setConnectOverTime(20000)
                .setOperateTimeout(5000);
    }

    /**
     * On Android 12+ RxPermissions emits true only when both BLUETOOTH_SCAN and BLUETOOTH_CONNECT
     * are granted; a refusal stops the animation and offers the app details screen (dialog type
     * 2). Older versions go straight to startConnect.
     */
    private void checkPermissionAndConnect() {
        if (AppUtil.isAndroid12()) {
            new RxPermissions(activity)
                    .request(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean result) {
                            if (result) {
                                startConnect();
                            } else {
                                updateViewState(false, true);
                                showBluetoothDialog(2);
                            }
                        }
                    });
        } else {
            startConnect();
        }
    }

    private void startConnect() {
        // With an empty or null serial, or no BLE support, this returns silently and leaves the
        // screen as it was.
        if (!TextUtils.isEmpty(collectorSn) && BleManager.getInstance().isSupportBle()) {
            // Rewinds the connecting GIF to frame 0 and restarts it before the scan begins.
            updateViewState(false, false);
            scanAndConnect();
        }
    }

    private void scanAndConnect() {
        // The scan filter matches the exact advertised name that DeviceHelper derives from the
        // serial.
        final String scanName = DeviceHelper.withApPrefix(collectorSn);
        // The emitted Permission value is not inspected; refusals are told apart only by their
        // exception type in the error handler below.
        scanSubscription = PermissionHelper.requestLocationPermission(activity, activity.getPackageName())
                .flatMap(new Func1<Permission, Observable<RxBluetooth.OpenStatusRet>>() {
                    @Override
                    public Observable<RxBluetooth.OpenStatusRet> call(Permission permissionResult) {
                        return BleConnectionManager.getInstance(context).openBluetooth(collectorSn, activity);
                    }
                })
                .flatMap(new Func1<RxBluetooth.OpenStatusRet, Observable<ScanResult>>() {
                    @Override
                    public Observable<ScanResult> call(RxBluetooth.OpenStatusRet openStatusRet) {
                        // first() ends the scan at the first matching advertisement; if none
                        // arrives in time, timeout raises TimeoutException. Bluetooth opened just
                        // now gets 30 s, Bluetooth already on gets 20 s, and any other open status
                        // becomes a BluetoothOpenRefusedException.
                        if (openStatusRet == RxBluetooth.OpenStatusRet.OPEN_SUCCESS) {
                            return RxBleClient.create(context).scanBleDevices(new ScanSettings.Builder()
                                            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                                            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                                            .build(),
                                    new ScanFilter.Builder()
                                            .setDeviceName(scanName)
                                            .build()
                            ).first().timeout(30L, TimeUnit.SECONDS);
                        } else if (openStatusRet == RxBluetooth.OpenStatusRet.ALREADY_OPENED) {
                            return RxBleClient.create(context).scanBleDevices(new ScanSettings.Builder()
                                            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                                            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                                            .build(),
                                    new ScanFilter.Builder()
                                            .setDeviceName(scanName)
                                            .build()
                            ).first().timeout(20L, TimeUnit.SECONDS);
                        } else {
                            return Observable.error(new BluetoothOpenRefusedException());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ScanResult>() {
                    @Override
                    public void call(ScanResult scanResult) {
                        // Wrap the scan result as a BleDevice so it can be handed to the
                        // connection manager.
                        RxBleDevice rxBleDevice = scanResult.getBleDevice();
                        BleDevice bleDevice = new BleDevice(rxBleDevice.getBluetoothDevice(), scanResult.getRssi(), scanResult.getScanRecord().getBytes(), scanResult.getTimestampNanos());

                        connectDevice(bleDevice);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Each error both stops the GIF and picks a dialog: an open refusal leads
                        // to Bluetooth settings (type 1), either permission refusal leads to app
                        // details (type 2), a scan timeout gets the timeout dialog and anything
                        // else gets the generic failure dialog.
                        if (throwable instanceof BluetoothOpenRefusedException) {
                            updateViewState(false, true);
                            showBluetoothDialog(1);
                        } else if (throwable instanceof PermissionRefuseException || throwable instanceof PermissionRefusedNeverAskException) {
                            updateViewState(false, true);
                            showBluetoothDialog(2);
                        } else if (throwable instanceof TimeoutException) {
                            updateViewState(false, true);
                            showTimeoutDialog();
                        } else {
                            updateViewState(false, true);
                            showConnectFailureDialog();
                        }
                    }
                });
    }

    /**
     * Connects the scanned device and registers its callback under this class's canonical name,
     * removing any callback under that key first so retries do not stack registrations.
     */
    private void connectDevice(BleDevice bleDevice) {
        BleConnectionManager.getInstance(context).removeCallback(CollectorConnectActivity.class.getCanonicalName());
        BleConnectionManager.getInstance(context).connectWithCallback(bleDevice, new ConnectCallback() {
            @Override
            public void onStartConnect() {
                // The MAC is stored under bledc_mac as soon as the attempt starts, before it is
                // known whether it succeeds.
                AppConfigReader.putString(context, "bledc_mac", bleDevice.getDevice().getAddress());
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                // Releases the command sender before the failure dialog so a retry starts without
                // its previous state.
                BleCommandSender.getInstance(context).release();
                updateViewState(false, true);
                showConnectFailureDialog();
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // The counter is reset here even if the service lookup below then fails and shows
                // the failure dialog.
                mFailureCount = 0;

                // A device without a service that passes findUuidEnum is reported as a connection
                // failure, while the GATT connection itself is not closed here.
                UuidEnum uuidEnum = findUuidEnum(gatt);
                if (uuidEnum != null) {
                    BleConnectionManager.getInstance(context).setUuidEnum(uuidEnum);
                    requestMtu();
                } else {
                    updateViewState(false, true);
                    showConnectFailureDialog();
                }
            }

            @Override
            public void onDisconnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // On Android 12+ the GATT calls need BLUETOOTH_CONNECT, so they are skipped when
                // it is not granted; the screen is not updated on disconnect.
                if (gatt != null && (!AppUtil.isAndroid12() || ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)) {
                    gatt.disconnect();
                    gatt.close();
                }
            }
        }, CollectorConnectActivity.class.getCanonicalName());
    }

    /**
     * Stores 20 as the MTU first so a usable value is in place if negotiation fails, then asks for
     * 200 and overwrites it with the negotiated size.
     */
    private void requestMtu() {
        AppConfigReader.putInt(context, "bledc_ble_mtu", 20);
        BleConnectionManager.getInstance(context).setMtu(200, new MtuCallback() {
            @Override
            public void onMtuChanged(int mtu) {
                AppConfigReader.putInt(context, "bledc_ble_mtu", mtu);
                // The connected state is shown only after the MTU is settled. On failure the
                // exception is logged and the stored value of 20 is used.
                updateViewState(true, true);
            }

            @Override
            public void onSetMtuFailure(BleException exception) {
                Logger.d(exception);
                updateViewState(true, true);
            }
        });
    }

    // Returns the UUID set of the first service that offers both its writable and its notifiable characteristic
    private UuidEnum findUuidEnum(BluetoothGatt bluetoothGatt) {
        if (bluetoothGatt != null) {
            List<BluetoothGattService> services = bluetoothGatt.getServices();

            for (BluetoothGattService service : services) {
                // The service UUID is lowercased before lookup; DeviceHelper.parseUuidEnum returns
                // null for services it does not know, and those are skipped.
                String suuid = service.getUuid().toString().toLowerCase();
                UuidEnum uuidEnum = DeviceHelper.parseUuidEnum(suuid);

                if (uuidEnum != null) {
                    boolean hasMatchedWriteUuid = false;
                    boolean hasMatchedNotityUuid = false;

                    List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                    for (BluetoothGattCharacteristic characteristic : characteristics) {
                        String cuuid = characteristic.getUuid().toString().toLowerCase();
                        int properties = characteristic.getProperties();
                        // The properties bitmask becomes an 8-character binary string, e.g.
                        // properties 0x1A gives "11010", padded to "00011010", before the
                        // DeviceHelper checks run on it.
                        String bits = StringUtils.padLeftWithZeros(Integer.toBinaryString(properties), 8);
                        if (DeviceHelper.hasFeature3(bits) && uuidEnum.getWrite().equals(cuuid)) {
                            hasMatchedWriteUuid = true;
                        }

                        if (DeviceHelper.hasFeature4(bits) && uuidEnum.getNotify().equals(cuuid)) {
                            hasMatchedNotityUuid = true;
                        }
                    }
                    // Both characteristics must be found in the same service; services are tried
                    // in the order getServices returns them, and a null GATT or no match gives
                    // null.
                    if (hasMatchedWriteUuid && hasMatchedNotityUuid) {
                        return uuidEnum;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The ivConnecting drawable must be a GifDrawable or the cast fails. Connected stops the GIF
     * and swaps layouts; not connected shows the connecting layout and either freezes the GIF
     * (stopGif, used on failure) or replays it from frame 0.
     */
    private void updateViewState(final boolean isConnected, boolean stopGif) {
        final GifDrawable gifDrawable = (GifDrawable) ivConnecting.getDrawable();
        if (isConnected) {
            if (gifDrawable.isRunning()) {
                gifDrawable.stop();
            }
            lyConnecting.setVisibility(View.GONE);
            lyConnected.setVisibility(View.VISIBLE);
        } else {
            if (stopGif) {
                if (gifDrawable.isRunning()) {
                    gifDrawable.stop();
                }
            } else {
                gifDrawable.seekTo(0);
                gifDrawable.start();
            }

            lyConnecting.setVisibility(View.VISIBLE);
            lyConnected.setVisibility(View.GONE);
        }
    }

    /**
     * Both destinations receive the same serial and model that this screen was started with.
     */
    private void openDiagnosis() {
        DiagnosisMainActivity.start(activity, collectorSn, productModel);
    }

    private void openConfig() {
        ConfigPreActivity.start(activity, collectorSn, productModel);
    }

    /**
     * Returns early when the activity is finishing or destroyed, since a dialog cannot be shown on
     * a dead window. The dialog cannot be dismissed, so the user must open settings or retry; type
     * 1 opens Bluetooth settings, type 2 opens this app's details page, and any other type makes
     * that button do nothing.
     */
    private void showBluetoothDialog(final int type) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        new CustomAlertDialog.Builder(activity)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle(getResources().getString(R.string.bledc_bluetooth_tips_dialog_title))
                .setNegativeButton(getResources().getString(R.string.bledc_bluetooth_tips_dialog_set), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (type == 1) {
                            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                            startActivityForResult(intent, REQUEST_BLUETOOTH_SETTINGS);
                        } else if (type == 2) {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));

                            startActivityForResult(intent, REQUEST_APP_SETTINGS);
                        }
                    }
                })
                .setPositiveButton(getResources().getString(R.string.bledc_bluetooth_tips_dialog_retry), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkPermissionAndConnect();
                    }
                })
                .create()
                .show();
    }

    private void showLocationDialog() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        mFailureCount++;

        new CustomAlertDialog.Builder(activity)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle(getResources().getString(R.string.bledc_location_disabled_dialog_title))
                .setNegativeButton(getResources().getString(R.string.bledc_location_disabled_dialog_set), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, REQUEST_LOCATION_SETTINGS);
                    }
                })
                .setPositiveButton(getResources().getString(R.string.bledc_location_disabled_dialog_retry), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkPermissionAndConnect();
                    }
                })
                .create()
                .show();
    }

    /**
     * Counts as a failure, then offers retry as the only way out.
     */
    private void showTimeoutDialog() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        mFailureCount++;

        new CustomAlertDialog.Builder(activity)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle(getResources().getString(R.string.bledc_connect_time_out_dialog_title))
                .setPositiveButton(getResources().getString(R.string.bledc_connect_time_out_dialog_retry), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkPermissionAndConnect();
                    }
                })
                .create()
                .show();
    }

    /**
     * Same pattern as the timeout dialog: it counts the failure and offers only retry, which
     * reruns the full permission and connect flow.
     */
    private void showConnectFailureDialog() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        mFailureCount++;

        new CustomAlertDialog.Builder(activity)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle(getResources().getString(R.string.bledc_connect_failure_dialog_title))
                .setPositiveButton(getResources().getString(R.string.bledc_connect_failure_dialog_retry), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkPermissionAndConnect();
                    }
                })
                .create()
                .show();
    }
}

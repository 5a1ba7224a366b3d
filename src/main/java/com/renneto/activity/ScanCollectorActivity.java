/*
 * Runs a camera QR scanner that reads a collector's serial number and password, then routes them
 * by the screen's ActionType. For LOCAL_MODE it asks the history-data API for a comm-mode value:
 * -1 ends in an unsupported-mode dialog, 1 opens Wi-Fi configuration, and any other value opens
 * ConnectDeviceActivity after location or Bluetooth permission checks. For BLE_DETECT_CONFIG it
 * asks for Bluetooth permissions and opens CollectorConnectActivity. Camera access is coordinated
 * by the requesting, cameraPermitted and firstStart fields across onStart, onResume and the
 * permission callbacks. Child screens report back through onActivityResult with request codes 10,
 * 11 and 12.
 */
package com.renneto.activity;

import message.MessageUtil;

import app.localmode.launcher.LocalModeLauncher;
import launcher.QrCodeParser;

import com.renneto.util.AppUtil;
import app.codec.ExceptionLogger;
import app.util.number.NumberUtils;

import app.network.response.DataPointResponse;

import app.network.request.ApiRequestHelper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.draradex.apblecomponent.activity.ConnectDeviceActivity;
import com.draradex.bledccomponent.activity.CollectorConnectActivity;
import com.draradex.bledccomponent.helper.DeviceHelper;
import app.util.ActivityManager;
import com.renneto.dialog.CustomAlertDialog;
import com.draradex.commonutil.apputil.AppIntentUtils;
import com.draradex.configlib.utils.ConfigUtils;
import com.draradex.sensor.view.WifiActivity;
import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanbusiness.databinding.ScanCollectorActivityBinding;
import com.orhanobut.logger.Logger;
import com.renneto.base.AbstractActivity;
import com.renneto.dialog.CustomAlertDialog;
import com.renneto.exception.PermissionRefuseException;
import com.renneto.exception.PermissionRefusedNeverAskException;
import com.renneto.okhttp.CommonSubscriber;
import com.renneto.rxjava.transformer.PermissionTransformers;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.functions.Action1;

/**
 * Registered with ARouter under this path in group main, so the screen can be opened by its path
 * string as well as through launch.
 */
@Route(path = "/com/renneto/activity/ScanCollectorActivity", group = "main")
public class ScanCollectorActivity extends AbstractActivity implements QRCodeView.Delegate {

    /**
     * Each value picks the title text and whether lyReplace shows in initView; only LOCAL_MODE and
     * BLE_DETECT_CONFIG act on a scanned code in onScanQRCodeSuccess.
     */
    public enum ActionType {
        CREATE_PLANT_TO_ADD, WIFI_CONFIG, ADD_COLLECTOR_TO_PLANT, LOCAL_MODE, COMM_CHECK, BLE_DETECT_CONFIG
    }

    private ScanCollectorActivityBinding binding;
    private ActionType actionType;
    private CustomAlertDialog dialog;
    /**
     * Serial number from the latest scan; onActivityResult falls back to it when a returned
     * collectorSn is empty.
     */
    private String sn = "";
    private String password = "";
    /**
     * True until the first onResume, so onStart runs the first camera check and onResume runs
     * every later one. On first show: onStart checks, onResume skips and clears the flag. On
     * return from the background: onStart skips, onResume checks.
     */
    private boolean firstStart = true;
    /**
     * Becomes false after a denial. It shows tvPermission and stops onStart and onResume from
     * checking again, so the camera comes back only through the settings page (request code 10) or
     * a fresh screen.
     */
    private boolean cameraPermitted = true;
    /**
     * Set while a camera permission prompt or its rationale dialog is open, so overlapping
     * lifecycle calls don't stack prompts.
     */
    private boolean requesting = false;
    /**
     * Comm mode for LOCAL_MODE: -1 until a query runs, 0 before and after a failed query, or the
     * number parsed from the response.
     */
    private int deviceType = -1;
    /**
     * When true, an explanation dialog comes before the system camera or location prompt.
     */
    private boolean shouldShowRationale = false;

    /**
     * Always opens the screen in LOCAL_MODE.
     */
    public static void launch(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("actionType", ActionType.LOCAL_MODE);
        AppUtil.startActivity_(activity, ScanCollectorActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScanCollectorActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityManager.getInstance().addActivity(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key or a value of another type leaves actionType null, and the next step
            // covers that.
            actionType = (ActionType) extras.getSerializable("actionType");
        }
        if (actionType == null) {
            actionType = ActionType.LOCAL_MODE;
        }
        initView();
    }

    private void initView() {
        // Read here rather than in the field initializer because it needs the app context.
        shouldShowRationale = AppUtil.checkIsGoogleChannel();
        firstStart = true;
        binding.zxingView.setDelegate(this);
        // Hidden by default; only ADD_COLLECTOR_TO_PLANT shows it.
        binding.lyReplace.setVisibility(View.GONE);
        if (actionType == ActionType.CREATE_PLANT_TO_ADD) {
            binding.tvTitle.setText(getResources().getString(R.string.scan_collector_activity_text6));
            binding.lyReplace.setVisibility(View.GONE);
        } else if (actionType == ActionType.WIFI_CONFIG) {
            binding.tvTitle.setText(getResources().getString(R.string.scan_collector_activity_text5));
            binding.lyReplace.setVisibility(View.GONE);
        } else if (actionType == ActionType.ADD_COLLECTOR_TO_PLANT) {
            binding.tvTitle.setText(getResources().getString(R.string.scan_collector_activity_text6));
            binding.lyReplace.setVisibility(View.VISIBLE);
        } else if (actionType == ActionType.LOCAL_MODE) {
            binding.tvTitle.setText(getResources().getString(R.string.scan_collector_activity_text10));
            binding.lyReplace.setVisibility(View.GONE);
        } else if (actionType == ActionType.COMM_CHECK) {
            binding.tvTitle.setText(getResources().getString(R.string.scan_collector_activity_text6));
            binding.lyReplace.setVisibility(View.GONE);
        } else if (actionType == ActionType.BLE_DETECT_CONFIG) {
            binding.tvTitle.setText(getResources().getString(R.string.scan_collector_activity_text6));
            binding.lyReplace.setVisibility(View.GONE);
        }
        binding.tvPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSettingsPage();
            }
        });
        binding.btnManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openInputCollector();
            }
        });
        binding.btnFlashlight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleFlashlight(isChecked);
            }
        });
        binding.btnDoubt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBarcodeScanner();
            }
        });
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
    }

    private void openSettingsPage() {
        openAppDetailSettings();
    }

    private void openInputCollector() {
        InputCollectorActivity.launch(this, actionType);
    }

    /**
     * Re-entry is blocked by the requesting flag. The success and failure callbacks of
     * requestCameraPermission clear it, and so do the already-granted branch below and the
     * rationale dialog when the user turns it down or cancels it.
     */
    public void checkCameraPermission() {
        // Skipped while finishing, so a late onResume or settings result does not start the camera
        // on a closing screen.
        if (activity.isFinishing()) {
            return;
        }
        if (requesting) {
            return;
        }
        requesting = true;
        // 0 is PackageManager.PERMISSION_GRANTED, so this branch runs when the camera is not yet
        // granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != 0) {
            if (shouldShowRationale) {
                // Returns with requesting still true; the dialog's buttons, its cancel listener or
                // the later request callbacks clear it.
                showCameraRationaleDialog();
                return;
            }
            // The tips dialog stays up beside the system prompt until either callback in
            // requestCameraPermission dismisses it.
            showProgressDialog(getResources().getString(R.string.permission_camera_tips_title), getResources().getString(R.string.permission_camera_tips_content));
            requestCameraPermission();
        } else {
            // Already granted: clear the guard and start preview and spotting directly, with no
            // prompt.
            requesting = false;
            cameraPermitted = true;
            updateToggleVisibility();
            if (binding.zxingView != null) {
                binding.zxingView.startCamera();
                binding.zxingView.startSpotAndShowRect();
            }
        }
    }

    /**
     * Dismisses any tracked tips dialog first. OK goes on to the system prompt. Cancel marks the
     * camera denied and shows a toast. Backing out only clears requesting and leaves
     * cameraPermitted true, so the next onResume asks again.
     */
    private void showCameraRationaleDialog() {
        dismissDialog();
        CustomAlertDialog rationaleDialog = new CustomAlertDialog.AlertBuilder(activity).setTitle(getResources().getString(R.string.permission_camera_tips_google_title)).setMessage(getResources().getString(R.string.permission_camera_tips_google_content)).setCancelable(true).setPositiveButton(getResources().getString(R.string.permission_tips_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestCameraPermission();
            }
        }).setNegativeButton(getResources().getString(R.string.permission_tips_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requesting = false;
                cameraPermitted = false;
                updateToggleVisibility();
                MessageUtil.show(context, getResources().getString(R.string.scan_collector_permission_5));
            }
        }).create();
        rationaleDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                requesting = false;
            }
        });
        rationaleDialog.show();
    }

    /**
     * requestEach emits one Permission for CAMERA through a retry transformer (count 1, four
     * message strings). The success callback treats any emitted value as granted.
     * bindUntilEvent(DESTROY) drops the subscription when the screen is destroyed.
     */
    private void requestCameraPermission() {
        new RxPermissions(activity).requestEach(Manifest.permission.CAMERA).compose(PermissionTransformers.requestPermissionWithRetry(activity, 1, getResources().getString(R.string.scan_collector_permission_1), getResources().getString(R.string.scan_collector_permission_2), getResources().getString(R.string.scan_collector_permission_3), getResources().getString(R.string.scan_collector_permission_4))).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<Permission>() {
            @Override
            public void call(Permission permission) {
                dismissDialog();
                requesting = false;
                cameraPermitted = true;
                updateToggleVisibility();
                if (binding.zxingView != null) {
                    binding.zxingView.startCamera();
                    binding.zxingView.startSpotAndShowRect();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.e("权限---" + throwable.getMessage());
                dismissDialog();
                requesting = false;
                // Both refusal types end the same way. Any other error only dismisses the dialog
                // and clears requesting, leaving cameraPermitted as it was.
                if (throwable instanceof PermissionRefuseException) {
                    cameraPermitted = false;
                    updateToggleVisibility();
                    MessageUtil.show(context, getResources().getString(R.string.scan_collector_permission_5));
                } else if (throwable instanceof PermissionRefusedNeverAskException) {
                    cameraPermitted = false;
                    updateToggleVisibility();
                    MessageUtil.show(context, getResources().getString(R.string.scan_collector_permission_5));
                }
            }
        });
    }

    /**
     * On Android 13 and later, NEARBY_WIFI_DEVICES is requested too. RxPermissions.request emits
     * one Boolean that is true only when every listed permission is granted, and only then does
     * Wi-Fi configuration open.
     */
    private void requestLocationAndWifi(String collectorSn, String collectorPassword) {
        String[] permissions;
        if (AppUtil.isAndroid13()) {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES};
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        }
        new RxPermissions(activity).request(permissions).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    startWifiActivity(collectorSn, collectorPassword);
                } else {
                    MessageUtil.show(context, getResources().getString(R.string.scan_collector_permission_13));
                }
            }
        });
    }

    /**
     * Once the prompt closes, the tips dialog is dismissed and the flow moves on by commMode: 1
     * opens Wi-Fi configuration, and any other value opens ConnectDeviceActivity with request code
     * 12.
     */
    private void requestLocationAndConnect(String sn, String collectorPassword, int commMode) {
        new RxPermissions(activity).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                dismissDialog();
                if (commMode == 1) {
                    startWifiActivity(sn, collectorPassword);
                } else {
                    ConnectDeviceActivity.startConnect(activity, sn, commMode, 12, sn, collectorPassword);
                }
            }
        });
    }

    /**
     * OK runs the location prompt and then connects. Cancel still opens the connection screen
     * through startWithoutLocation, with the same request code 12.
     */
    private void showLocationRationaleDialog(String sn, String collectorPassword, int commMode) {
        dismissDialog();
        new CustomAlertDialog.AlertBuilder(activity).setTitle(getResources().getString(R.string.permission_location_tips_google_title)).setMessage(getResources().getString(R.string.permission_location_tips_google_content)).setCancelable(true).setPositiveButton(getResources().getString(R.string.permission_tips_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestLocationAndConnect(sn, collectorPassword, commMode);
            }
        }).setNegativeButton(getResources().getString(R.string.permission_tips_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConnectDeviceActivity.startWithoutLocation(activity, sn, commMode, 12);
            }
        }).create().show();
    }

    /**
     * Builds the app-details settings intent from the R class's package name and starts it with
     * request code 10, so onActivityResult re-checks the camera on return. A null package opens
     * nothing.
     */
    private void openAppDetailSettings() {
        Package appPackage = R.class.getPackage();
        if (appPackage != null) {
            Intent intent = AppIntentUtils.getAppDetailsSettingsIntent(appPackage.getName());
            activity.startActivityForResult(intent, 10);
        }
    }

    /**
     * Shown when the scanner cannot open the camera. The positive button goes to settings; the
     * negative button marks the camera denied so tvPermission stays visible.
     */
    private void showPermissionDeniedDialog() {
        new CustomAlertDialog.AlertBuilder(activity).setTitle(getResources().getString(R.string.scan_collector_permission_6)).setMessage(getResources().getString(R.string.scan_collector_permission_7)).setPositiveButton(getResources().getString(R.string.scan_collector_permission_8), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppDetailSettings();
            }
        }).setNegativeButton(getResources().getString(R.string.scan_collector_permission_9), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MessageUtil.show(context, getResources().getString(R.string.scan_collector_permission_10));
                cameraPermitted = false;
                updateToggleVisibility();
            }
        }).create().show();
    }

    private void updateToggleVisibility() {
        // tvPermission, which links to settings, is visible only while the camera is not
        // permitted.
        binding.tvPermission.setVisibility(cameraPermitted ? View.GONE : View.VISIBLE);
    }

    private void toggleFlashlight(boolean isChecked) {
        if (isChecked) {
            binding.zxingView.openFlashlight();
        } else {
            binding.zxingView.closeFlashlight();
        }
    }

    private void openBarcodeScanner() {
        FindBarcodeActivity.start(activity);
    }

    private void finishActivity() {
        goBack();
    }

    /**
     * Exceptions from stopCamera are logged and swallowed so onStop can still reset the flashlight
     * switch.
     */
    public void stopScanning() {
        try {
            if (binding.zxingView != null) {
                binding.zxingView.stopCamera();
            }
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Vibrates for 200 ms as feedback when a code is decoded.
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200L);
        }
        // QrCodeParser.parse returns the serial number at index 0 and the password at index 1;
        // both are kept in fields for later fallbacks.
        String[] codeArr = QrCodeParser.parse(result);
        sn = codeArr[0];
        password = codeArr[1];
        if (actionType == null) {
            checkCameraPermission();
            return;
        }
        // Action types other than the two below do nothing further with the scan here.
        switch (actionType) {
            case LOCAL_MODE:
                queryCollectorAndConnect(sn, password);
                break;
            case BLE_DETECT_CONFIG:
                // Passes a fixed sensor name, which startCollectorConnect hands to
                // CollectorConnectActivity and DeviceHelper.
                startBleConnectFlow(sn, password, "LS4G-5");
                break;
        }
    }

    /**
     * An empty serial number stops here, before any request or dispatch. Examples of what gets
     * dispatched: value "1" dispatches 1 (Wi-Fi); a non-numeric value parses to -1 (unsupported);
     * an empty key or an HTTP error leaves 0 (connection screen).
     */
    private void queryCollectorAndConnect(String sn, String password) {
        if (TextUtils.isEmpty(sn)) {
            return;
        }
        // Reset to 0 before the request so a result from an earlier scan is not reused.
        deviceType = 0;
        ApiRequestHelper.requestHistoryData(activity, sn, 0, true).subscribe(new CommonSubscriber<DataPointResponse>(activity, false) {
            @Override
            protected void handleHttpError(int code, DataPointResponse entity) {
                super.handleHttpError(code, entity);
                deviceType = 0;
            }

            @Override
            protected void onSuccess(DataPointResponse entity) {
                if (entity != null && !TextUtils.isEmpty(entity.getKey())) {
                    deviceType = NumberUtils.parseIntOrDefault(entity.getValue(), -1);
                }
            }

            @Override
            protected void stopRefresh() {
                super.stopRefresh();
                // Dispatch reads deviceType as the handlers above left it; when onSuccess has not
                // replaced it, the 0 set before the request is used.
                dispatchConnectResult(sn, password, deviceType);
            }
        });
    }

    /**
     * -1 shows the unsupported-mode dialog and finishes this screen, 1 goes to Wi-Fi
     * configuration, and every other value goes to the connection path.
     */
    private void dispatchConnectResult(String sn, String password, int commMode) {
        if (commMode == -1) {
            LocalModeLauncher.showUnsupportedModeDialog(activity, false);
            AppUtil.finish_(activity);
        } else if (commMode == 1) {
            requestLocationAndWifi(sn, password);
        } else {
            connectWithLocationCheck(sn, password, commMode);
        }
    }

    /**
     * Below Android 12 the connection needs fine location, prompted with or without a rationale
     * dialog. On Android 12 and later, Bluetooth scan and connect permissions are checked instead.
     */
    private void connectWithLocationCheck(String sn, String password, int commMode) {
        if (!AppUtil.isAndroid12()) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
                if (shouldShowRationale) {
                    showLocationRationaleDialog(sn, password, commMode);
                } else {
                    showProgressDialog(getResources().getString(R.string.permission_location_tips_title), getResources().getString(R.string.permission_location_tips_content));
                    requestLocationAndConnect(sn, password, commMode);
                }
            } else {
                ConnectDeviceActivity.startConnect(activity, sn, commMode, 12, sn, password);
            }
        } else {
            connectBluetoothDevice();
        }
    }

    @RequiresApi(api = 31)
    private void connectBluetoothDevice() {
        final boolean isScan = ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) == 0;
        boolean isConnect = ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) == 0;
        if (!isScan || !isConnect) {
            showProgressDialog(getResources().getString(R.string.permission_bluetooth_tips_title), getResources().getString(R.string.permission_bluetooth_tips_content));
            new RxPermissions(activity).request(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean agreed) {
                    dismissDialog();
                    if (agreed) {
                        ConnectDeviceActivity.startConnect(activity, sn, deviceType, 12, sn, password);
                    } else {
                        MessageUtil.show(context, getResources().getString(R.string.scan_collector_permission_14));
                    }
                }
            });
        } else {
            ConnectDeviceActivity.startConnect(activity, sn, deviceType, 12, sn, password);
        }
    }

    /**
     * On Android 12 and later, both Bluetooth permissions must be granted before the connection
     * screen opens; on older versions it opens directly.
     */
    private void startBleConnectFlow(final String sn, final String collectorPassword, final String sensor) {
        if (AppUtil.isAndroid12()) {
            new RxPermissions(activity).request(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean granted) {
                    if (granted) {
                        startCollectorConnect(sn, collectorPassword, sensor);
                    } else {
                        MessageUtil.show(context, getResources().getString(R.string.scan_collector_permission_14));
                    }
                }
            });
        } else {
            startCollectorConnect(sn, collectorPassword, sensor);
        }
    }

    private void startCollectorConnect(String sn, String collectorPassword, String sensor) {
        // Passes the serial number, the sensor name and DeviceHelper's special-device check for
        // that sensor.
        CollectorConnectActivity.start(this, sn, sensor, DeviceHelper.isNotSpecialDevice(sensor));
    }

    /**
     * Passes the serial number, the access-point SSID that ConfigUtils derives from it, and the
     * password, with isUseA5V2 false. Request code 11 routes the result to handleWifiSensorResult.
     */
    private void startWifiActivity(String sn, String collectorPassword) {
        Intent intent = new Intent(context, WifiActivity.class);
        intent.putExtra("sn", sn);
        intent.putExtra("loggerSSID", ConfigUtils.toApSsid(sn));
        intent.putExtra("devicePassword", collectorPassword);
        intent.putExtra("isUseA5V2", false);
        startActivityForResult(intent, 11);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showPermissionDeniedDialog();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    // Request codes: 10 = app settings, 11 = Wi-Fi configuration, 12 = device connection
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the resultCode test, so returning from settings always re-checks the
        // camera whatever result arrives.
        if (requestCode == 10) {
            checkCameraPermission();
        }
        // -1 is Activity.RESULT_OK; cancelled child screens are ignored apart from the settings
        // case above.
        if (resultCode == -1) {
            if (requestCode == 11) {
                if (data != null) {
                    String returnedSn = data.getStringExtra("collectorSn");
                    String sensor = data.getStringExtra("sensor");
                    String collectorPassword = data.getStringExtra("collectorPassword");
                    // An empty returned serial number falls back to the one from the latest scan.
                    if (TextUtils.isEmpty(returnedSn)) {
                        returnedSn = sn;
                    }
                    handleWifiSensorResult(returnedSn, collectorPassword, sensor);
                }
            } else if (requestCode == 12 && data != null) {
                // localCommMode defaults to 0 when absent. Only 1 (back to Wi-Fi configuration)
                // and 2 (Bluetooth local mode) act; other values do nothing.
                int commMode = data.getIntExtra("localCommMode", 0);
                String collectorSn = data.getStringExtra("collectorSn");
                String collectorPassword = data.getStringExtra("collectorPassword");
                String sensor = data.getStringExtra("sensor");
                if (commMode == 1) {
                    if (TextUtils.isEmpty(collectorSn)) {
                        collectorSn = sn;
                    }
                    requestLocationAndWifi(collectorSn, collectorPassword);
                } else if (commMode == 2) {
                    if (TextUtils.isEmpty(collectorSn)) {
                        collectorSn = sn;
                    }
                    handleLocalSensorResult(collectorSn, collectorPassword, sensor);
                }
            }
        }
    }

    /**
     * An empty sensor means no supported local mode, so the dialog is shown with false and this
     * screen finishes; otherwise Wi-Fi local mode starts.
     */
    private void handleWifiSensorResult(String collectorSn, String collectorPassword, String sensor) {
        if (TextUtils.isEmpty(sensor)) {
            LocalModeLauncher.showUnsupportedModeDialog(activity, false);
            AppUtil.finish_(activity);
        } else {
            LocalModeLauncher.startWifiLocalMode(activity, sensor, collectorSn, collectorPassword);
        }
    }

    /**
     * Same as handleWifiSensorResult, but it passes true to the unsupported dialog and starts
     * Bluetooth local mode.
     */
    private void handleLocalSensorResult(String collectorSn, String collectorPassword, String sensor) {
        if (TextUtils.isEmpty(sensor)) {
            LocalModeLauncher.showUnsupportedModeDialog(activity, true);
            AppUtil.finish_(activity);
        } else {
            LocalModeLauncher.startBleLocalMode(activity, sensor, collectorSn, collectorPassword);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the scanner view's resources after the base class finishes its destroy work.
        super.onDestroy();
        if (binding.zxingView != null) {
            binding.zxingView.onDestroy();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // See firstStart: later returns to the foreground re-check, but only if the camera was not
        // refused.
        if (!firstStart && cameraPermitted) {
            checkCameraPermission();
        }
        firstStart = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // First show only; onResume handles later foreground returns.
        if (firstStart && cameraPermitted) {
            checkCameraPermission();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The camera stops whenever the screen is hidden, and onStart or onResume restarts it.
        stopScanning();
        if (binding.btnFlashlight.isChecked()) {
            // toggle() fires the checked-change listener, which closes the flashlight, so switch
            // and light are both off on return.
            binding.btnFlashlight.toggle();
        }
    }

    /**
     * Only one dialog is tracked in the dialog field, and a new one replaces and dismisses the old
     * one. An empty title or message shows nothing.
     */
    private void showProgressDialog(String title, String message) {
        dismissDialog();
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
            dialog = new CustomAlertDialog.AlertBuilder(activity).setTitle(title).setMessage(message).setCancelable(true).create();
            dialog.show();
        }
    }

    /**
     * Only touches the tracked dialog; rationale dialogs are local and close through their own
     * buttons. Dismiss errors are printed and swallowed.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void goBack() {
        super.goBack();
    }
}

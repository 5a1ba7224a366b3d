/*
 * Lets the user type a collector serial number, validates it, and routes it according to the
 * action type the page was launched with. In LOCAL_MODE it asks the server for the collector's
 * local communication mode, then opens either a Wi-Fi page or a device-connection page after the
 * location or Bluetooth permissions it needs. In BLE_DETECT_CONFIG it opens the collector
 * connection page after the Bluetooth permissions. The other action types only set the title and
 * tips. Pages started for result with codes 11 and 12 report back in onActivityResult, which
 * continues into LocalModeLauncher. A flashlight toggle also drives the back camera's torch and
 * turns it off when the page stops.
 */
package com.renneto.activity;

import message.MessageUtil;

import app.localmode.launcher.LocalModeLauncher;
import localmode.SnUtil;

import app.network.response.DataPointResponse;

import com.renneto.util.AppUtil;
import util.KeyboardUtil;
import app.util.number.NumberUtils;
import com.renneto.util.AbsValidationListener;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.draradex.apblecomponent.activity.ConnectDeviceActivity;
import com.draradex.bledccomponent.activity.CollectorConnectActivity;
import com.draradex.bledccomponent.helper.DeviceHelper;
import com.renneto.dialog.CustomAlertDialog;
import com.draradex.configlib.utils.ConfigUtils;
import com.draradex.sensor.view.WifiActivity;
import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanbusiness.databinding.InputCollectorActivityBinding;
import com.renneto.exception.PermissionRefuseException;
import com.renneto.exception.PermissionRefusedNeverAskException;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.renneto.base.AbstractActivity;
import com.renneto.okhttp.CommonSubscriber;
import com.renneto.rxjava.transformer.PermissionTransformers;
import com.renneto.widget.SubEditText;
import com.tbruyelle.rxpermissions.Permission;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import app.network.request.ApiRequestHelper;
import rx.subjects.PublishSubject;

public class InputCollectorActivity extends AbstractActivity {

    /**
     * Holds the last dialog built by showTipsDialog, so hideLoadingDialog can dismiss it before a
     * new one is shown or a permission result arrives.
     */
    private CustomAlertDialog loadingDialog;
    private InputCollectorActivityBinding binding;
    /**
     * Set to the formatted serial when validation succeeds. onActivityResult falls back to it when
     * a returned collectorSn is empty.
     */
    private String sn = "";
    /**
     * Passed as the device password to the connect and Wi-Fi pages; the code in this class leaves
     * it at its initial empty value.
     */
    private String password = "";
    /**
     * Used only on SDK levels up to N, for the legacy torch path. It is opened on first use,
     * reused afterwards, and released in onDestroy.
     */
    private Camera camera = null;
    /**
     * Built in initView over this activity, so it validates the annotated etSn field; its success
     * listener drives all of the routing.
     */
    private Validator validator;
    /** The serial number field, as the validator reads it. */
    @NotEmpty(messageResId = R.string.input_collector_activity_text6)
    private SubEditText etSn;
    /**
     * Confirm clicks push into this subject. The debounce below means several taps within 500 ms
     * lead to a single validation.
     */
    private PublishSubject<Object> textChangeSubject = PublishSubject.create();
    /**
     * Read from the launch extras and defaulted to LOCAL_MODE in onCreate, so it is non-null by
     * the time initView runs.
     */
    private ScanCollectorActivity.ActionType actionType;
    // 本地通讯方式：-1 不支持，1 WiFi，其他走设备连接
    private int commMode = -1;
    /**
     * Set from AppUtil.checkIsGoogleChannel(). When true, connectDevice shows a location
     * explanation dialog with OK and Cancel instead of requesting the permission directly.
     */
    private boolean locationTipsNeeded = false;

    /**
     * Above SDK N it switches the torch through CameraManager on every back-facing camera that
     * reports a flash unit. Any exception there is printed and swallowed, so the icon state can
     * differ from the real torch.
     */
    private void switchFlashlight(boolean isOpen) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            try {
                CameraManager cm = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
                if (cm != null) {
                    String[] ids = cm.getCameraIdList();
                    for (String id : ids) {
                        CameraCharacteristics c = cm.getCameraCharacteristics(id);
                        Boolean isFlashAvailable = c.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                        Integer lensDirection = c.get(CameraCharacteristics.LENS_FACING);
                        // Both characteristics are boxed and can be null, so each is checked
                        // before unboxing.
                        if (isFlashAvailable != null && isFlashAvailable && lensDirection != null && lensDirection == CameraCharacteristics.LENS_FACING_BACK) {
                            cm.setTorchMode(id, isOpen);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The legacy camera is opened once and kept in the field, so later toggles reuse the
            // same instance until onDestroy releases it.
            if (camera == null) {
                camera = Camera.open();
            }
            Camera.Parameters parameters = camera.getParameters();
            if (isOpen) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            } else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            camera.setParameters(parameters);
        }
    }

    private void requestCameraAndFlashlight(final boolean isOn) {
        // Returns early when the activity is finishing, so no permission prompt starts on a
        // closing page.
        if (mActivity.isFinishing() || mActivity.isFinishing()) {
            return;
        }
        // The transformer handles one retry with the four prompt texts. Binding until DESTROY
        // drops the result if the page is gone first. A grant switches the torch to the requested
        // state; a refusal shows a toast; any other error is ignored.
        new com.tbruyelle.rxpermissions.RxPermissions(mActivity)
                .requestEach(Manifest.permission.CAMERA)
                .compose(PermissionTransformers.requestPermissionWithRetry(mActivity, 1, getResources().getString(R.string.input_collector_permission_1), getResources().getString(R.string.input_collector_permission_2), getResources().getString(R.string.input_collector_permission_3), getResources().getString(R.string.input_collector_permission_4)))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new rx.functions.Action1<Permission>() {
                    @Override
                    public void call(Permission permissionResult) {
                        switchFlashlight(isOn);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof PermissionRefuseException || throwable instanceof PermissionRefusedNeverAskException) {
                            MessageUtil.showToast(mContext, getResources().getString(R.string.input_collector_permission_5));
                        }
                    }
                });
    }

    /**
     * Reads the sn and commMode fields rather than taking arguments. When both Bluetooth
     * permissions are already granted it opens the connect page with request code 12; otherwise it
     * shows an explanation, requests both permissions, and closes the explanation when the answer
     * arrives.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    private void connectBluetoothDevice() {
        int scanPermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_SCAN);
        int connectPermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_CONNECT);
        if (scanPermission == PackageManager.PERMISSION_GRANTED && connectPermission == PackageManager.PERMISSION_GRANTED) {
            com.draradex.basecomponent.activity.AbstractActivity activity = mActivity;
            String name = sn;
            ConnectDeviceActivity.startForResult(activity, sn, commMode, 12, name, password);
        } else {
            showTipsDialog(getResources().getString(R.string.permission_bluetooth_tips_title), getResources().getString(R.string.permission_bluetooth_tips_content));
            new com.tbruyelle.rxpermissions.RxPermissions(mActivity)
                    .request(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
                    .subscribe(new rx.functions.Action1<Boolean>() {
                        @Override
                        public void call(Boolean result) {
                            hideLoadingDialog();
                            if (result) {
                                com.draradex.basecomponent.activity.AbstractActivity activity = mActivity;
                                String name = sn;
                                ConnectDeviceActivity.startForResult(activity, sn, commMode, 12, name, password);
                            } else {
                                MessageUtil.showToast(mContext, getResources().getString(R.string.scan_collector_permission_14));
                            }
                        }
                    });
        }
    }

    /**
     * An empty serial does nothing. Otherwise the history request decides commMode, and
     * dispatchConnect runs from stopRefresh with whatever commMode holds at that point. For
     * example, a local mode of "1" leads to the Wi-Fi path, and an HTTP error leaves 0 and leads
     * to the device-connection path.
     */
    private void requestCollectorInfo(String collectorSn, String password) {
        if (TextUtils.isEmpty(collectorSn)) {
            return;
        }
        commMode = 0;
        ApiRequestHelper.requestHistoryData(mActivity, collectorSn, 0, true)
                .subscribe(new CommonSubscriber<DataPointResponse>(mActivity, false) {
                    @Override
                    protected void handleHttpError(int httpCode, DataPointResponse errorBody) {
                        super.handleHttpError(httpCode, errorBody);
                        commMode = 0;
                    }

                    @Override
                    protected void onSuccess(DataPointResponse response) {
                        if (response != null) {
                            String loggerDataJson = response.getLoggerData();
                            if (!TextUtils.isEmpty(loggerDataJson)) {
                                // Non-numeric or missing values parse to -1, which makes
                                // dispatchConnect show the unsupported-mode dialog.
                                int commMode = NumberUtils.parseIntOrDefault(response.getLocalCommMode(), -1);
                                InputCollectorActivity.this.commMode = commMode;
                            }
                        }
                    }

                    @Override
                    protected void stopRefresh() {
                        super.stopRefresh();
                        dispatchConnect(collectorSn, password, commMode);
                    }
                });
    }

    /**
     * Does nothing unless a dialog is showing; an exception from dismiss is printed so closing
     * never crashes the flow.
     */
    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 初始化布局
    private void initView() {
        // This is read once here, so a change in the channel check needs a page restart to take
        // effect.
        locationTipsNeeded = AppUtil.checkIsGoogleChannel();
        //闪光灯关闭
        binding.ivFlashlight.setSelected(false);
        binding.layoutTips.setVisibility(View.GONE);
        // Sets the title for each action type; only ADD_COLLECTOR_TO_PLANT shows the tips layout.
        // BLE_DETECT_CONFIG has no branch here, so it keeps the layout's own title.
        if (actionType == ScanCollectorActivity.ActionType.CREATE_PLANT_TO_ADD) {
            binding.tvTitle.setText(getResources().getString(R.string.input_collector_activity_text1));
            binding.layoutTips.setVisibility(View.GONE);
        } else if (actionType == ScanCollectorActivity.ActionType.WIFI_CONFIG) {
            binding.tvTitle.setText(getResources().getString(R.string.scan_collector_activity_text5));
            binding.layoutTips.setVisibility(View.GONE);
        } else if (actionType == ScanCollectorActivity.ActionType.ADD_COLLECTOR_TO_PLANT) {
            binding.tvTitle.setText(getResources().getString(R.string.input_collector_activity_text1));
            binding.layoutTips.setVisibility(View.VISIBLE);
        } else if (actionType == ScanCollectorActivity.ActionType.LOCAL_MODE) {
            binding.tvTitle.setText(getResources().getString(R.string.scan_collector_activity_text10));
            binding.layoutTips.setVisibility(View.GONE);
        } else if (actionType == ScanCollectorActivity.ActionType.COMM_CHECK) {
            binding.tvTitle.setText(getResources().getString(R.string.input_collector_activity_text1));
            binding.layoutTips.setVisibility(View.GONE);
        }

        etSn = binding.etSn;
        validator = new Validator(this);
        validator.setValidationListener(new AbsValidationListener() {

            @Override
            public void onValidationSucceeded() {
                // Formatting can turn non-empty input into an empty serial, so the result is
                // checked again even though the field passed the NotEmpty rule.
                sn = SnUtil.formatSn(binding.etSn.getText().toString());
                if (TextUtils.isEmpty(sn)) {
                    MessageUtil.showToast(mContext, getResources().getString(R.string.input_collector_activity_text6));
                    return;
                }
                if (actionType != null) {
                    // Only LOCAL_MODE and BLE_DETECT_CONFIG act after validation. The other listed
                    // cases, and COMM_CHECK, which is not listed, do nothing.
                    switch (actionType) {
                        case LOCAL_MODE:
                            requestCollectorInfo(sn, password);
                            break;
                        case CREATE_PLANT_TO_ADD:
                            break;
                        case WIFI_CONFIG:
                            break;
                        case ADD_COLLECTOR_TO_PLANT:
                            break;
                        case BLE_DETECT_CONFIG:
                            connectWithBluetoothPermission(sn, password, "LS4G-5");
                            break;
                    }
                }
            }
        });

        // Keeps the confirm button's enabled state in step with every edit.
        binding.etSn.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String text) {
                updateConfirmButton();
            }
        });

        // The debounce emits only after 500 ms of quiet, and results are moved to the main thread
        // because validation touches views and shows toasts.
        textChangeSubject
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (validator != null) {
                            validator.validate();
                        }
                    }
                });

        // A confirm click does not validate directly. It hides the keyboard and emits into the
        // debounced subject, which triggers validation.
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissKeyboard();
            }
        });

        binding.tvFindBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFindBarcode();
            }
        });

        binding.ivFlashlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFlashlight();
            }
        });

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });
    }

    /**
     * The check uses the raw text length, so input that formats to an empty serial still enables
     * the button; the validation listener catches that case.
     */
    private void updateConfirmButton() {
        if (binding.etSn.getText().toString().length() > 0) {
            binding.btnConfirm.setEnabled(true);
        } else {
            binding.btnConfirm.setEnabled(false);
        }
    }

    private void exitPage() {
        closePage();
    }

    private void dismissKeyboard() {
        KeyboardUtil.hideSoftInput(mContext, getCurrentFocus());
        if (textChangeSubject != null) {
            // A null item is enough, because the subscriber ignores the value and only reacts to
            // the emission.
            textChangeSubject.onNext(null);
        }
    }

    private void openFindBarcode() {
        FindBarcodeActivity.start(mActivity);
    }

    /**
     * The icon's selected state is flipped first and then used as the requested torch state, so
     * the icon, not the camera, is the record of whether the torch is on.
     */
    private void toggleFlashlight() {
        binding.ivFlashlight.setSelected(!binding.ivFlashlight.isSelected());
        requestCameraAndFlashlight(binding.ivFlashlight.isSelected());
    }

    /**
     * Continues the same way whether the permission is granted or refused. Mode 1 opens the Wi-Fi
     * page and any other mode opens the connect page with request code 12.
     */
    private void requestLocationPermission(final String collectorSn, final String password, final int commType) {
        String permission = android.Manifest.permission.ACCESS_FINE_LOCATION;
        new com.tbruyelle.rxpermissions.RxPermissions(mActivity)
                .request(permission)
                .subscribe(new rx.functions.Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        hideLoadingDialog();
                        if (commType == 1) {
                            openWifiActivity(collectorSn, password);
                        } else {
                            com.draradex.basecomponent.activity.AbstractActivity activity = mActivity;
                            String name = collectorSn;
                            ConnectDeviceActivity.startForResult(activity, collectorSn, commType, 12, name, password);
                        }
                    }
                });
    }

    /**
     * Always closes the previous dialog first. An empty title or message leaves nothing on screen;
     * otherwise the new dialog is kept in loadingDialog.
     */
    private void showTipsDialog(String title, String message) {
        hideLoadingDialog();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message)) {
            return;
        }
        loadingDialog = new CustomAlertDialog.AlertBuilder(mActivity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .create();
        loadingDialog.show();
    }

    /**
     * This dialog is not stored in loadingDialog, so hideLoadingDialog cannot close it. OK
     * requests location; Cancel opens the connect page without asking for the permission.
     */
    private void showLocationTipsDialog(final String collectorSn, final String password, final int commType) {
        hideLoadingDialog();
        new CustomAlertDialog.AlertBuilder(mActivity)
                .setTitle(getResources().getString(R.string.permission_location_tips_google_title))
                .setMessage(getResources().getString(R.string.permission_location_tips_google_content))
                .setCancelable(true)
                .setPositiveButton(getResources().getString(R.string.permission_tips_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestLocationPermission(collectorSn, password, commType);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.permission_tips_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.draradex.basecomponent.activity.AbstractActivity activity = mActivity;
                        String name = collectorSn;
                        ConnectDeviceActivity.startForResult(activity, collectorSn, commType, 12, name, password);
                    }
                })
                .create()
                .show();
    }

    private void connectDevice(final String collectorSn, final String password, final int commType) {
        // On the Android 12 branch this method defers to connectBluetoothDevice, which uses the sn
        // and commMode fields instead of the arguments passed here.
        boolean isSupportWifiAndBleTogether = AppUtil.isAndroid12();
        if (isSupportWifiAndBleTogether) {
            connectBluetoothDevice();
        } else {
            // Before Android 12 only fine location is checked. When granted it connects at once;
            // otherwise it explains first, either with the OK/Cancel dialog or with the simple
            // tips dialog plus an immediate request.
            boolean hasPermission = (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
            if (hasPermission) {
                com.draradex.basecomponent.activity.AbstractActivity activity = mActivity;
                String name = collectorSn;
                ConnectDeviceActivity.startForResult(activity, collectorSn, commType, 12, name, password);
            } else {
                if (locationTipsNeeded) {
                    showLocationTipsDialog(collectorSn, password, commType);
                } else {
                    showTipsDialog(getResources().getString(R.string.permission_location_tips_title), getResources().getString(R.string.permission_location_tips_content));
                    requestLocationPermission(collectorSn, password, commType);
                }
            }
        }
    }

    /**
     * Mode -1 shows the unsupported dialog and mode 1 takes the Wi-Fi route. Every other value,
     * including the 0 left by an HTTP error, goes to connectDevice.
     */
    private void dispatchConnect(String collectorSn, String password, int commType) {
        if (commType == -1) {
            LocalModeLauncher.showUnsupportedModeDialog(mActivity, false);
            return;
        }
        if (commType == 1) {
            requestLocationAndConnect(collectorSn, password);
        } else {
            connectDevice(collectorSn, password, commType);
        }
    }

    /**
     * 打开采集器连接页
     */
    private void openCollectorConnect(String collectorSn, String password, String model) {
        // Whether the model is a special device is decided by DeviceHelper and passed to the
        // connection page as its last argument.
        CollectorConnectActivity.start(this, collectorSn, model, DeviceHelper.isNotSpecialDevice(model));
    }

    private void connectWithBluetoothPermission(String collectorSn, String password, String model){
        // On Android 12 and later both Bluetooth permissions are requested first, and a refusal
        // shows a toast instead of opening the page; earlier versions open it directly.
        if (AppUtil.isAndroid12()) {
            new com.tbruyelle.rxpermissions.RxPermissions(this.mActivity)
                    .request(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
                    .subscribe(new rx.functions.Action1<Boolean>() {
                        @Override
                        public void call(Boolean result) {
                            if (result) {
                                openCollectorConnect(collectorSn, password, model);
                            } else {
                                MessageUtil.showToast(mContext, getResources().getString(R.string.scan_collector_permission_14));
                            }
                        }
                    });
        } else {
            openCollectorConnect(collectorSn, password, model);
        }
    }

    /**
     * 跳转
     *
     * @param activity
     * @param actionType
     */
    public static void launch(Activity activity, ScanCollectorActivity.ActionType actionType) {
        Bundle bundle = new Bundle();
        // The action type travels as a Serializable under the "actionType" key, which onCreate
        // reads back.
        bundle.putSerializable("actionType", actionType);
        AppUtil.startActivity_(activity, InputCollectorActivity.class, bundle);
    }

    private void addSensor(final String collectorSn, final String password, String sensor) {
        // With no sensor reported, the unsupported-mode dialog is shown with true, unlike
        // editSensor which passes false. Otherwise the BLE local mode starts.
        if (TextUtils.isEmpty(sensor)) {
            LocalModeLauncher.showUnsupportedModeDialog(mActivity, true);
            return;
        } else {
            LocalModeLauncher.startBleLocalMode(mActivity, sensor, collectorSn, password);
        }
    }

    private void editSensor(final String collectorSn, final String password, String sensor) {
        if (TextUtils.isEmpty(sensor)) {
            LocalModeLauncher.showUnsupportedModeDialog(mActivity, false);
            return;
        } else {
            // Reached from the Wi-Fi page's result, so a reported sensor starts the Wi-Fi local
            // mode.
            LocalModeLauncher.startWifiLocalMode(mActivity, sensor, collectorSn, password);
        }
    }

    private void openWifiActivity(String collectorSn, String password) {
        Intent intent = new Intent(mContext, WifiActivity.class);
        intent.putExtra("sn", collectorSn);
        // The access-point SSID is derived from the serial by ConfigUtils, so it always matches
        // the serial passed alongside it.
        intent.putExtra("loggerSSID", ConfigUtils.toApSsid(collectorSn));
        intent.putExtra("devicePassword", password);
        intent.putExtra("isUseA5V2", false);
        // Request code 11 routes the result to editSensor in onActivityResult.
        startActivityForResult(intent, 11);
    }

    private void requestLocationAndConnect(final String collectorSn, final String password) {
        // From Android 13 the nearby Wi-Fi permission is requested together with location.
        // RxPermissions emits true only when every requested permission is granted.
        String[] permissions = AppUtil.isAndroid13() ?
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES} :
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        new com.tbruyelle.rxpermissions.RxPermissions(mActivity)
                .request(permissions)
                .subscribe(new rx.functions.Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        if (result) {
                            openWifiActivity(collectorSn, password);
                        } else {
                            MessageUtil.showToast(mContext, getResources().getString(R.string.scan_collector_permission_13));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Code 11 comes from the Wi-Fi page and code 12
        // from the connect page, and both fall back to the typed serial when no collectorSn is
        // returned.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11) {
                if (data != null) {
                    String collectorSn = data.getStringExtra("collectorSn");
                    String sensorSn = data.getStringExtra("sensor");
                    String password = data.getStringExtra("collectorPassword");
                    editSensor(TextUtils.isEmpty(collectorSn) ? sn : collectorSn, password, sensorSn);
                }
            } else if (requestCode == 12) {
                if (data != null) {
                    // A missing mode defaults to 0. Only 1, which restarts the Wi-Fi flow, and 2,
                    // which adds a sensor, lead anywhere; other values end the flow silently.
                    int commType = data.getIntExtra("localCommMode", 0);
                    String collectorSn = data.getStringExtra("collectorSn");
                    String password = data.getStringExtra("collectorPassword");
                    String sensorSn = data.getStringExtra("sensor");
                    if (commType == 1) {
                        String sn = TextUtils.isEmpty(collectorSn) ? this.sn : collectorSn;
                        requestLocationAndConnect(sn, password);
                    } else if (commType == 2) {
                        String sn = TextUtils.isEmpty(collectorSn) ? this.sn : collectorSn;
                        addSensor(sn, password, sensorSn);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InputCollectorActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registers the page with the app-wide activity list, which keeps its own reference to it.
        app.util.ActivityManager.getInstance().addActivity(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            actionType = (ScanCollectorActivity.ActionType) bundle.getSerializable("actionType");
        }
        // The default is applied before initView, because initView chooses the title and the
        // routing from actionType.
        if (actionType == null) {
            actionType = ScanCollectorActivity.ActionType.LOCAL_MODE;
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭闪光灯
        if (camera != null) {
            // Only the legacy path creates this camera. The CameraManager torch is not switched
            // off here, only in onStop.
            camera.release();
        }
        // This cast requires the loading image's drawable to be Animatable, and the drawable must
        // not be null.
        Animatable animator = (Animatable) binding.ivLoading.getDrawable();
        if (animator.isRunning()) {
            animator.stop();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Turning the torch off goes through toggleFlashlight, so it passes through the camera
        // permission request again.
        if (binding.ivFlashlight.isSelected()) {
            toggleFlashlight();
        }
    }

    @Override
    public void closePage() {
        // Only delegates; exitPage reaches the base class's close behaviour through this override.
        super.closePage();
    }
}

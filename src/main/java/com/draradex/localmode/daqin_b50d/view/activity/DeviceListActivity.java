/*
 * Scans for BLE devices, lists them and connects to the one tapped. When connected, it opens
 * B50DMainActivity. initIntentData reads the target serial number and auto-connect flag and
 * derives the name filter. initBleHelper builds the scanner, initWidget sets up the list, and
 * initData starts the scan. Scan callbacks fill the list and drive the refresh spinner. Returning
 * from any launched screen restarts the scan, and returning from the main screen also resumes the
 * BLE connection.
 */
package com.draradex.localmode.daqin_b50d.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draradex.localmodelibraryble.scan.BleScanCallback;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.draradex.localmode.daqin_b50d.R;
import com.draradex.localmode.daqin_b50d.databinding.LocalDaqinActivityDeviceListBinding;
import com.draradex.localmode.daqin_b50d.view.adapter.DeviceListAdapter;
import com.draradex.localmode.daqin_b50d.view.base.AbsBaseActivity;
import com.draradex.localmode.daqin_b50d.view.base.AbsBaseAdapter;
import com.draradex.localmodelibraryble.helper.BleManager;
import com.draradex.localmodelibraryble.helper.BleScanner;

import com.draradex.localmodelibraryble.util.BleUtil;

public final class DeviceListActivity extends AbsBaseActivity<LocalDaqinActivityDeviceListBinding> {
    /**
     * Marks the main-screen launch so onActivityResult knows to resume the connection.
     */
    private static final int REQUEST_MAIN = 3;

    private DeviceListAdapter deviceAdapter;

    private BleScanner bleHelper;

    private boolean autoConnect = false;

    /**
     * May become null after initIntentData when the extra is absent. onConnected checks it with
     * TextUtils.isEmpty, which covers both null and "".
     */
    private String deviceSN = "";

    private String deviceName = "";

    private void onBackClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        }
    }

    /**
     * Clears the spinner at once; onStartScan turns it back on when the new scan begins.
     */
    private void onRefresh() {
        getBinding().srlRefresh.setRefreshing(false);
        startScan();
    }

    private void onItemClick(View v, int position) {
        // Scanning stops before the connect call. Nothing connects when no scanner exists.
        selectDevice(position);

        stopScan();

        if (bleHelper != null) {
            bleHelper.connect(deviceAdapter.getItem(position));
        }
    }

    private BleScanCallback bleCallback = new BleScanCallback() {
        @Override
        public void onStopScan() {
            getBinding().srlRefresh.setRefreshing(false);
        }

        @Override
        public void onNoPermission() {
            showToast(R.string.local_daqin_no_permission);
        }

        @Override
        public void onBleScanned(BleDevice bleDevice) {
            deviceAdapter.addDevice(bleDevice);
        }

        @Override
        public void onBleDisabled() {
            // The result comes back to onActivityResult, which restarts the scan whatever the
            // request code.
            BleManager.getInstance().requestEnableBluetooth(getActivity(), REQUEST_SCAN);
        }

        @Override
        public void onGpsDisabled() {
            showToast(R.string.local_daqin_open_gps);

            // Location settings open 500 ms after the toast, and returning from them also restarts
            // the scan.
            new Handler().postDelayed(this::openLocationSettings, 500);
        }

        private void openLocationSettings() {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

            startActivityForResult(intent, REQUEST_GPS_SETTINGS);
        }

        @Override
        public void onStartScan() {
            getBinding().srlRefresh.setRefreshing(true);
        }

        @Override
        public void onNotSupportBle() {
            showToast(R.string.local_daqin_not_support);
        }

        @Override
        public void onScanTargetFound(BleDevice bleDevice) {
            new StringBuilder().append("发现目标设备：").append(bleDevice.getBleName());

            // Highlighting happens only in auto-connect mode.
            if (autoConnect) {
                highlightDevice(bleDevice);
            }
        }

        @Override
        public void onClearScan() {
            deviceAdapter.setDatas(null);
        }

        @Override
        public void onConnTimeout() {
        }
    };

    /**
     * Passing NO_SELECTION (-1) sets the adapter's no-selection flag. Any other index clears it.
     * For example, selectDevice(-1) calls setSelected(-1) and then setNoSelection(true).
     */
    private void selectDevice(int position) {
        deviceAdapter.setSelected(position);

        deviceAdapter.setNoSelection(position == NO_SELECTION);
    }

    /**
     * Matches by reference (==), so only the same object the adapter holds is found. With no
     * match, the selection is cleared.
     */
    private void highlightDevice(BleDevice bleDevice) {
        int selected = NO_SELECTION;

        if (deviceAdapter.getDatas() != null && !deviceAdapter.getDatas().isEmpty()) {
            for (int i = 0; i < deviceAdapter.getDatas().size(); i++) {
                BleDevice d = deviceAdapter.getDatas().get(i);
                if (d == bleDevice) {
                    selectDevice(i);
                    return;
                }
            }
        }

        selectDevice(selected);
    }

    private void startScan() {
        if (bleHelper != null) {
            bleHelper.startScan(deviceName, autoConnect);
        }
    }

    private void stopScan() {
        if (bleHelper != null) {
            // The scanner's stopScan is static but is called only once a scanner has been created.
            BleScanner.stopScan();
        }
    }

    @Override
    protected void initBleHelper() {
        super.initBleHelper();

        // Must exist before initData, because startScan does nothing while bleHelper is null.
        bleHelper = new BleScanner(this, bleCallback, this);
    }

    @Override
    @NonNull
    protected LocalDaqinActivityDeviceListBinding createBinding() {
        return LocalDaqinActivityDeviceListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onReset() {
        // Pull-to-refresh is disabled in onConnecting and re-enabled here, and the highlight is
        // cleared.
        getBinding().srlRefresh.setEnabled(true);
        selectDevice(NO_SELECTION);
    }

    @Override
    public void onConnecting(BleDevice bleDevice) {
        getBinding().srlRefresh.setEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();

        startScan();
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        initBle();

        getBinding().layoutTitle.tvTitle.setText(R.string.local_daqin_title_device_list);

        getBinding().srlRefresh.setColorSchemeColors(getResources().getColor(R.color.local_daqin_theme));

        getBinding().rvDevices.setLayoutManager(new LinearLayoutManager(getContext()));
        deviceAdapter = new DeviceListAdapter();
        getBinding().rvDevices.setAdapter(deviceAdapter);

        // The list starts with no device selected.
        selectDevice(NO_SELECTION);
    }

    @Override
    public void onConnected(BleDevice bleDevice) {
        String sn = deviceSN;
        // Prefers the serial number from the intent. Otherwise it derives one from the device's
        // advertised name through BleUtil.
        if (TextUtils.isEmpty(sn)) {
            sn = BleUtil.getDeviceSn(bleDevice.getBleName());
        }

        Intent i = new Intent(getContext(), B50DMainActivity.class);
        i.putExtra("deviceSN", sn);
        i.putExtra("isBle", true);
        // The main screen disconnects but leaves release to this activity's onDestroy.
        i.putExtra("isNeedRelease", false);
        startActivityForResult(i, REQUEST_MAIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_MAIN) {
            BleManager.getInstance().resumeConnection(this);
        }
        // Runs for every request code, covering the Bluetooth-enable, GPS-settings and main-screen
        // returns.
        startScan();
    }

    @Override
    protected void onDestroy() {
        BleManager.getInstance().release();

        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Scanning stops whenever the screen stops.
        stopScan();

        super.onStop();
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();

        deviceSN = getIntent().getStringExtra("deviceSN");
        autoConnect = getIntent().getBooleanExtra("isAutoConnect", false);

        deviceName = BleUtil.getDeviceName(deviceSN);
    }

    @Override
    protected void initListener() {
        super.initListener();

        getBinding().layoutTitle.ivBack.setOnClickListener(backClickListener);
        getBinding().srlRefresh.setOnRefreshListener(refreshListener);
        deviceAdapter.setOnItemClickListener(itemClickListener);
    }

    private final View.OnClickListener backClickListener = this::onBackClick;
    private final SwipeRefreshLayout.OnRefreshListener refreshListener = this::onRefresh;
    private final AbsBaseAdapter.OnItemClickListener itemClickListener = this::onItemClick;

    /**
     * Adapter index meaning no device is selected.
     */
    private static final int NO_SELECTION = -1;

    private static final int REQUEST_GPS_SETTINGS = 2;

    private static final int REQUEST_SCAN = 1;
}

/*
 * Lists nearby Bluetooth LE devices found by a BleScanner, lets the user pick one, and opens
 * MainActivity once a connection succeeds. Scanning starts in initData and restarts on
 * pull-to-refresh and on any activity result. Scan results and scan state arrive through
 * bleCallback, which fills the adapter and drives the refresh spinner. Tapping a row selects it,
 * stops scanning and asks the scanner to connect to that device; the selection also blocks further
 * taps until a failure clears it. The shared BleManager stays alive while MainActivity runs and is
 * released only when this screen is destroyed.
 */
package com.draradex.localmode.aotai.view;

import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.draradex.localmode.aotai.R;
import com.draradex.localmode.aotai.databinding.Local3202ActivityDeviceListBinding;
import com.draradex.localmode.aotai.view.base.AbsBaseActivity;
import com.draradex.localmode.aotai.view.base.AbsBaseAdapter;
import com.draradex.localmodelibraryble.helper.BleScanner;
import com.draradex.localmodelibraryble.helper.BleManager;

import com.draradex.localmodelibraryble.scan.BleScanCallback;
import com.draradex.localmodelibraryble.util.BleUtil;

public final class DeviceListActivity extends AbsBaseActivity<Local3202ActivityDeviceListBinding> {

    private static final int STATE_IDLE = 1;
    private static final int REQUEST_GPS = 2;
    private static final int REQUEST_MAIN = 3;
    private static final int NO_POSITION = -1;
    private DeviceListAdapter adapter;

    private BleScanner bleController;

    private boolean isDebug = false;

    private String deviceMac = "";

    private boolean autoConnect = false;

    private String serialNumber = "";

    /**
     * Refresh interval in milliseconds, passed on to MainActivity; the intent default here is
     * 15000, so without the extra the next screen refreshes 15 s after it resumes.
     */
    private long autoRefreshTime = 0;

    @Override
    protected void initIntentData() {
        super.initIntentData();

        isDebug = getIntent().getBooleanExtra("isDebug", false);
        deviceMac = getIntent().getStringExtra("device");
        autoConnect = getIntent().getBooleanExtra("isAutoConnect", false);
        autoRefreshTime = getIntent().getLongExtra("autoRefreshTime", 15000L);

        // The derived serial number goes, together with autoConnect, to every startScan call.
        serialNumber = BleUtil.getDeviceSn(deviceMac);
    }

    @Override
    protected void initView() {
        super.initView();

        getBinding().layoutTitle.tvTitle.setText(R.string.local_title_device_list);
        getBinding().swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.local_theme));
        getBinding().rvDevices.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DeviceListAdapter();
        getBinding().rvDevices.setAdapter(adapter);

        // Starts with no row highlighted and row taps enabled.
        selectItem(NO_POSITION);
    }

    @Override
    protected void initControl() {
        super.initControl();
        // Until this runs, bleController is null, so startScan, stopScan and onItemClick leave the
        // scanner alone.
        bleController = new BleScanner(this, bleCallback, this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        getBinding().layoutTitle.ivBack.setOnClickListener(backClickListener);
        getBinding().swipeRefresh.setOnRefreshListener(refreshListener);

        adapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onConnecting(BleDevice device) {
        // Pull-to-refresh is off during a connection attempt, so a new scan cannot start
        // mid-connect; onConnectFailed turns it back on.
        getBinding().swipeRefresh.setEnabled(false);
    }

    @Override
    public void onConnectionStateChanged(int status, int newState) {
        super.onConnectionStateChanged(status, newState);
    }

    @Override
    public void onConnectionError(int state) {
        super.onConnectionError(state);
    }

    @Override
    public void onConnectFailed() {
        getBinding().swipeRefresh.setEnabled(true);
        // Passing NO_POSITION also re-enables row taps, so the user can try another device.
        selectItem(NO_POSITION);
    }

    @Override
    protected void initData() {
        super.initData();

        startScan();
    }

    @Override
    public void onConnected(BleDevice device) {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // The MAC from this screen's own intent is forwarded rather than one read from the
        // connected device. isNeedRelease false keeps MainActivity from releasing the shared
        // BleManager, which this screen resumes when MainActivity returns.
        intent.putExtra("device", deviceMac);
        intent.putExtra("autoRefreshTime", autoRefreshTime);
        intent.putExtra("isNeedRelease", false);
        startActivityForResult(intent, REQUEST_MAIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MAIN) {
            // Scanning restarts for every request code, including REQUEST_GPS after the location
            // settings screen. Only a return from MainActivity resumes the connection first.
            BleManager.getInstance().resumeConnection(this);
        }
        startScan();
    }

    private void onBackClick(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }

    private void onRefresh() {
        // The spinner is cleared at once; onStartScan sets it again when the scan actually starts.
        getBinding().swipeRefresh.setRefreshing(false);
        startScan();
    }

    private void onItemClick(View view, int position) {
        selectItem(position);
        // selectItem runs before the scan stops, so a second tap is ignored while the connection
        // is attempted.
        stopScan();
        if (bleController != null) {
            bleController.connect(adapter.getItem(position));
        }
    }

    // Item clicks are only allowed while nothing is selected
    private void selectItem(int position) {
        adapter.setSelected(position);
        adapter.setSelectionEnabled(position == NO_POSITION);
    }

    private void selectDevice(BleDevice bleDevice) {
        // Matches by object identity, so only the exact instance added through onBleScanned is
        // found; any other device gives NO_POSITION, which clears the selection. For example, with
        // three rows where the second is the found device, position becomes 1, that row is
        // highlighted and taps are disabled.
        int position = NO_POSITION;
        if (adapter.getDatas() != null && !adapter.getDatas().isEmpty()) {
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                if (adapter.getDatas().get(i) == bleDevice) {
                    position = i;
                    break;
                }
            }
        }
        selectItem(position);
    }

    private void startScan() {
        if (bleController != null) {
            bleController.startScan(serialNumber, autoConnect);
        }
    }

    private void stopScan() {
        if (bleController != null) {
            BleScanner.stopScan();
        }
    }

    @Override
    protected void onStop() {
        // Scanning stops whenever the screen leaves view and restarts only through refresh or
        // onActivityResult.
        stopScan();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the shared manager that MainActivity leaves running when it is opened from
        // here.
        BleManager.getInstance().release();
        super.onDestroy();
    }

    @NonNull
    @Override
    protected Local3202ActivityDeviceListBinding inflateBinding() {
        return Local3202ActivityDeviceListBinding.inflate(getLayoutInflater());
    }

    private final View.OnClickListener backClickListener = this::onBackClick;

    private final SwipeRefreshLayout.OnRefreshListener refreshListener = this::onRefresh;

    private final AbsBaseAdapter.OnItemClickListener itemClickListener = this::onItemClick;

    private final BleScanCallback bleCallback = new BleScanCallback() {

        @Override
        public void onScanTargetFound(BleDevice bleDevice) {
            new StringBuilder().append("发现目标设备：").append(bleDevice.getBleName());

            // In auto-connect mode this callback only highlights the device; it makes no connect
            // call.
            if (autoConnect) {
                selectDevice(bleDevice);
            }
        }

        @Override
        public void onNotSupportBle() {
            showToast(R.string.local_not_support);
        }

        @Override
        public void onBleScanned(BleDevice bleDevice) {
            // Each scan report appends one row.
            adapter.addDevice(bleDevice);
        }

        @Override
        public void onConnTimeout() {

        }

        @Override
        public void onClearScan() {
            adapter.setDatas(null);
        }

        @Override
        public void onStartScan() {
            getBinding().swipeRefresh.setRefreshing(true);
        }

        @Override
        public void onStopScan() {
            getBinding().swipeRefresh.setRefreshing(false);
        }

        @Override
        public void onNoPermission() {
            showToast(R.string.local_no_permission);
        }

        @Override
        public void onBleDisabled() {
            // STATE_IDLE serves as the request code for the enable-Bluetooth prompt.
            BleManager.getInstance().requestEnableBluetooth(getActivity(), STATE_IDLE);
        }

        @Override
        public void onGpsDisabled() {
            showToast(R.string.local_open_gps);
            // The settings screen opens 500 ms after the toast, and its result comes back as
            // REQUEST_GPS, which restarts scanning.
            new Handler().postDelayed(this::openLocationSettings, 500);
        }

        private void openLocationSettings() {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, REQUEST_GPS);
        }
    };
}

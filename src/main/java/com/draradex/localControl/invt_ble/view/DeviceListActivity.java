/*
 * Device list screen that scans for BLE devices, lists them and connects either to the one tapped
 * or, with auto-connect, to the one matching a key derived from the serial number passed in the
 * intent. Scanning and connecting go through a BleDeviceHelper, which reports back through a
 * DeviceListCallback that fills the adapter and drives the refresh spinner. Pull-to-refresh and
 * every activity result rerun initData, and each run starts a new scan-and-connect. Once a device
 * is connected, the screen opens MainActivity with release turned off, so the helper is released
 * here in onDestroy rather than there.
 */
package com.draradex.localControl.invt_ble.view;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.draradex.localControl.invt_ble.R;
import com.draradex.localControl.invt_ble.databinding.LocalInvtBleActivityDeviceListBinding;
import com.draradex.localControl.invt_ble.view.adapter.DeviceListAdapter;
import com.draradex.localControl.invt_ble.view.base.AbsBaseActivity;
import com.draradex.localControl.invt_ble.view.base.AbsBaseAdapter;
import com.draradex.localmodelibraryble.helper.BleDeviceHelper;
import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.localmodelibraryble.util.DeviceUtil;

import listener.DeviceListListener;

/**
 * 设备列表页
 */
public final class DeviceListActivity extends AbsBaseActivity<LocalInvtBleActivityDeviceListBinding> {
    /**
     * 未选中任何设备
     */
    private static final int NO_POSITION = -1;

    /**
     * 请求打开蓝牙
     */
    private static final int REQUEST_ENABLE_BLUETOOTH = 1;

    /**
     * 请求打开位置信息
     */
    private static final int REQUEST_LOCATION_SETTINGS = 2;

    /**
     * 请求打开首页
     */
    private static final int REQUEST_MAIN = 3;

    /**
     * 设备列表适配器
     */
    DeviceListAdapter adapter;
    /**
     * 蓝牙管理
     */
    private BleDeviceHelper bleManager;

    /**
     * 设备SN
     */
    private String deviceSN = "";

    /**
     * 是否自动连接
     */
    boolean autoConnect = false;

    /**
     * 由设备SN转换得到的标识
     */
    private String deviceKey = "";

    /**
     * 返回按钮点击
     */
    private final View.OnClickListener backClickListener = v -> {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    };
    /**
     * 刷新监听
     */
    private final SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        // The spinner is cleared at once; onScanStarted from the callback turns it back on when
        // the new scan actually begins.
        getBinding().srlRefresh.setRefreshing(false);

        initData();
    };
    /**
     * 点击事件
     */
    private final AbsBaseAdapter.OnItemClickListener itemClickListener = (view, position) -> {
        // Selecting a row also makes the list unclickable, so a second tap cannot start another
        // connection while this one runs.
        selectItem(position);

        stopScanning();

        if (bleManager != null) {
            bleManager.connect(adapter.getItem(position));
        }
    };
    /**
     * Built during field initialisation, before initPresenter hands it to the BleDeviceHelper.
     */
    private final DeviceListListener bleCallback = new DeviceListCallback(this);

    @Override
    protected void initListener() {
        super.initListener();
        getBinding().layoutTitle.ivBack.setOnClickListener(backClickListener);
        getBinding().srlRefresh.setOnRefreshListener(refreshListener);
        // adapter is created in initWidget, so that must have run before this or the call fails on
        // null.
        adapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // bleManager stays null until here; connectDevice and stopScanning check for that and do
        // nothing before this point.
        bleManager = new BleDeviceHelper(this, bleCallback, this);
    }

    @NonNull
    @Override
    protected LocalInvtBleActivityDeviceListBinding createBinding() {
        return LocalInvtBleActivityDeviceListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            deviceSN = getIntent().getStringExtra("deviceSN");
            autoConnect = getIntent().getBooleanExtra("isAutoConnect", false);
        }
        // deviceKey is derived once from the intent's serial number and is reused by every later
        // scan-and-connect.
        deviceKey = DeviceUtil.getDeviceKey(deviceSN);

        configBle(true, true);
    }

    @Override
    protected void initData() {
        super.initData();

        // Runs on first load, on pull-to-refresh and after any activity result, and each run
        // starts a fresh scan-and-connect.
        connectDevice();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getBinding().layoutTitle.tvTitle.setText(R.string.local_invt_ble_title_device_list);

        getBinding().srlRefresh.setColorSchemeColors(getResources().getColor(R.color.local_invt_ble_theme));
        getBinding().rvDevices.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DeviceListAdapter();
        getBinding().rvDevices.setAdapter(adapter);

        selectItem(NO_POSITION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked, so returning from the Bluetooth prompt (code 1),
        // location settings (code 2) or MainActivity (code 3) all restart scanning.
        initData();
    }

    @Override
    protected void onDestroy() {
        // MainActivity is opened with isNeedRelease false, so the helper is released here when the
        // list screen is destroyed.
        BleHelper.getInstance().release();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Scanning stops whenever the screen is no longer visible, for example while MainActivity
        // is on top.
        stopScanning();
        super.onStop();
    }

    /**
     * 展示选中状态
     *
     * @param position 被选中的设备下标
     */
    private void selectItem(int position) {
        adapter.setSelectedPosition(position);
        // Rows are clickable only when nothing is selected: position -1 re-enables taps, and any
        // real position disables them.
        adapter.setItemClickable(position == NO_POSITION);
    }

    /**
     * 展示选中状态
     *
     * @param device 被选中的设备
     */
    final void selectDevice(BleDevice device) {
        int position = NO_POSITION;
        if (adapter.getDatas() != null && !adapter.getDatas().isEmpty()) {
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                // Matches by reference, not by address, so only the same BleDevice instance
                // already in the adapter is found; otherwise position stays -1 and the list is
                // unlocked.
                if ((BleDevice) adapter.getDatas().get(i) == device) {
                    position = i;
                    break;
                }
            }
        }

        selectItem(position);
    }

    @Override
    public void onDisconnected() {
        // Refresh was disabled in onConnecting; a disconnect re-enables it and clears the
        // selection so that another device can be tapped.
        getBinding().srlRefresh.setEnabled(true);
        selectItem(NO_POSITION);
    }

    @Override
    public void onConnected(BleDevice device) {
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("deviceSN", deviceSN);
        // false makes MainActivity only disconnect on destroy and leaves releasing the helper to
        // this screen.
        intent.putExtra("isNeedRelease", false);
        startActivityForResult(intent, REQUEST_MAIN);
    }

    @Override
    public void onConnecting(BleDevice device) {
        getBinding().srlRefresh.setEnabled(false);
    }

    /**
     * 连接当前设备
     */
    private void connectDevice() {
        if (bleManager != null) {
            bleManager.scanAndConnect(deviceKey, autoConnect);
        }
    }

    /**
     * 停止扫描
     */
    private void stopScanning() {
        if (bleManager != null) {
            // stopScan is static, so the null check only skips stopping before initPresenter has
            // run.
            BleDeviceHelper.stopScan();
        }
    }
}

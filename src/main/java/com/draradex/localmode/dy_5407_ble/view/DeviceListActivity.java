/*
 * Scans for BLE devices through BleScanner, lists them in a DeviceListAdapter and connects to the
 * one the user taps, or marks the scanned target when isAutoConnect is set. The intent's "device"
 * extra supplies deviceData, from which deviceSn is derived and passed to each scan. Scan
 * callbacks drive the pull-to-refresh spinner and fill the list. Once the device is ready,
 * MainActivity is opened with isNeedRelease false, so this activity keeps the BLE connection and
 * releases it in onDestroy. Returning from any activity it started triggers a new scan.
 */
package com.draradex.localmode.dy_5407_ble.view;

import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.draradex.localmode.dy_5407_ble.R;
import com.draradex.localmode.dy_5407_full.view.MainActivity;
import com.draradex.localmode.dy_5407_ble.databinding.LocalDeye5407ActivityDeviceListBinding;
import com.draradex.localmode.dy_5407_ble.view.base.AbsBaseActivity;
import com.draradex.localmode.dy_5407_ble.view.base.AbsBaseAdapter;
import com.draradex.localmodelibraryble.helper.BleManager;
import com.draradex.localmodelibraryble.helper.BleScanner;
import com.draradex.localmodelibraryble.scan.BleScanCallback;
import com.draradex.localmodelibraryble.util.BleUtil;

/**
 * 设备列表
 */
public final class DeviceListActivity extends AbsBaseActivity<LocalDeye5407ActivityDeviceListBinding> {

    /**
     * 未选中任何记录时的序号
     */
    private static final int NO_POSITION = -1;
    /**
     * 蓝牙请求
     */
    private static final int REQUEST_BLUETOOTH = 0x01;
    /**
     * 打开位置设置界面
     */
    private static final int REQUEST_LOCATION_SETTINGS = 0x02;
    /**
     * 打开数据展示页面
     */
    private static final int REQUEST_MAIN_ACTIVITY = 0x03;

    private boolean isDebug = false;

    /**
     * 本地蓝牙设备
     */
    private BleScanner bleHelper;
    /**
     * 待连接的设备
     */
    private String deviceData = "";
    /**
     * 是否自动连接目标设备
     */
    private boolean isAutoConnect = false;
    /**
     * 待连接的设备的SN
     */
    private String deviceSn = "";
    /**
     * 主页面的数据刷新间隔时间
     */
    private long autoRefreshTime = 0;
    /**
     * 适配器，处理蓝牙列表
     */
    private DeviceListAdapter adapter;


    /**
     * 返回键点击
     */
    private final View.OnClickListener onBackClickListener = v -> onBackClicked(v);
    private void onBackClicked(@NonNull final View v) {
        if(v.getId() == R.id.ivBack) {
            finish();
        }
    }

    /**
     * 下拉刷新触发事件
     */
    private final SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> onRefreshData();
    private void onRefreshData() {
        // The spinner is cleared straight away; onStartScan turns it back on once the scan
        // actually begins, and onStopScan clears it again.
        getBinding().layoutRefresh.setRefreshing(false);
        startConnect();
    }

    /**
     * 列表触发事件
     */
    private final AbsBaseAdapter.OnItemClickListener onItemClickListener = (v, position) -> onItemClicked(v, position);
    private void onItemClicked(@NonNull final View v, final int position) {
        // Marking the row selected also makes the whole list unclickable, so a second tap cannot
        // start another connection until onBleEvent resets the selection.
        selectPosition(position);
        this.stopScan();
        if(bleHelper != null) {
            // Scanning is stopped before connecting, and adapter.getItem(position) supplies the
            // tapped BleDevice.
            bleHelper.connect(adapter.getItem(position));
        }
    }
    /**
     * 选中指定的条目
     */
    private void selectPosition(final int position) {
        adapter.setSelectPosition(position);
        // Rows accept clicks only while nothing is selected: NO_POSITION (-1) enables them, and
        // any real index such as 2 disables them.
        adapter.setItemClickable(position == NO_POSITION);
    }
    /**
     * 选中指定的设备
     */
    private void selectDevice(@NonNull final BleDevice device) {
        // This stays -1 when the device is not in the list, which selects nothing and leaves the
        // list clickable.
        int selectPosition = -1;
        if((adapter.getDatas() != null) && !adapter.getDatas().isEmpty()) {
            for(int i=0;i<adapter.getDatas().size();i++) {
                final BleDevice listDevice = adapter.getDatas().get(i);
                // Matching is by reference, so only the same BleDevice instance that was added to
                // the adapter is found.
                if(listDevice == device) {
                    selectPosition = i;
                    break;
                }
            }
        }
        selectPosition(selectPosition);
    }


    /**
     * 开始连接设备
     */
    private void startConnect() {
        if(bleHelper != null) {
            // deviceSn and isAutoConnect come from initView; with isAutoConnect true, a found
            // target is selected in onScanTargetFound.
            bleHelper.startScan(deviceSn, isAutoConnect);
        }
    }
    /**
     * 停止扫描
     */
    private void stopScan() {
        if(bleHelper != null) {
            // stopScan on BleScanner is static; the null check only makes it a no-op before
            // observeData has created bleHelper.
            BleScanner.stopScan();
        }
    }


    private final BleScanCallback bleCallback = new BleScanCallback() {
        /**
         * 打开位置设置界面
         */
        private void openLocationSettings() {
            final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Its result comes back through onActivityResult, which starts a new scan.
            startActivityForResult(intent, REQUEST_LOCATION_SETTINGS);
        }

        @Override
        public void onStopScan() {
            // 【BLE】扫描结束
            getBinding().layoutRefresh.setRefreshing(false);
        }

        @Override
        public void onNoPermission() {
            showToastRes(R.string.local_deye_5407_no_permission);
        }

        @Override
        public void onBleScanned(BleDevice device) {
            // 【BLE】扫描到1台设备
            adapter.addDevice(device);
        }

        // The enable request answers in onActivityResult under REQUEST_BLUETOOTH, which rescans
        // whatever the result code.
        @Override
        public void onBleDisabled() {
            // 【BLE】请求打开蓝牙
            BleManager.getInstance().requestEnableBluetooth(getActivity(), REQUEST_BLUETOOTH);
        }

        // The toast shows first and the location settings screen opens 500 ms later; the Handler
        // uses the calling thread's looper.
        @Override
        public void onGpsDisabled() {
            // 【BLE】请求打开定位服务
            showToastRes(R.string.local_deye_5407_open_gps);
            (new Handler()).postDelayed(() ->
                    openLocationSettings(),
                500L
            );
        }

        @Override
        public void onStartScan() {
            // 【BLE】扫描开始
            getBinding().layoutRefresh.setRefreshing(true);
        }

        @Override
        public void onNotSupportBle() {
            // 【BLE】不支持Ble功能
            showToastRes(R.string.local_deye_5407_not_support);
        }

        @Override
        public void onScanTargetFound(BleDevice device) {
            // 【BLE】发现目标设备
            new StringBuilder().append("\u53d1\u73b0\u76ee\u6807\u8bbe\u5907\uff1a").append(device.getBleName());
            // Only auto-connect mode marks the target; this selects its row and locks the list,
            // but no connect call is made here.
            if(isAutoConnect) {
                selectDevice(device);
            }
        }

        @Override
        public void onClearScan() {
            // 清空设备列表
            adapter.setDatas(null);
        }

        @Override
        public void onConnTimeout() {
        }
    };


    /**
     * 设备连接成功的回调
     */
    @Override
    public void onDeviceConnected(BleDevice device) {
        // Pull-to-refresh is disabled while connected so that a refresh cannot start a new scan;
        // onBleEvent enables it again.
        getBinding().layoutRefresh.setEnabled(false);
    }
    @Override
    public void onBleEvent() {
        getBinding().layoutRefresh.setEnabled(true);
        // Clearing the selection also makes the list clickable again, through selectPosition.
        selectPosition(NO_POSITION);
    }
    /**
     * MTU回调
     */
    @Override
    public void onMtuChanged(int mtu, int status) {
        super.onMtuChanged(mtu, status);
    }
    @Override
    public void onDeviceReady(BleDevice device) {
        // 打开数据展示页面
        final Intent intent = new Intent(getContext(), MainActivity.class);
        // The raw "device" extra is forwarded unchanged, and MainActivity reads it as its
        // deviceSn.
        intent.putExtra("device", deviceData);
        intent.putExtra("autoRefreshTime", autoRefreshTime);
        // false tells MainActivity not to release the BLE connection in its onDestroy, because
        // this activity releases it in its own onDestroy.
        intent.putExtra("isNeedRelease", false);
        startActivityForResult(intent, REQUEST_MAIN_ACTIVITY);
    }
    /**
     * 异常事件
     */
    @Override
    public void onBleError(int code) {
        super.onBleError(code);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_MAIN_ACTIVITY) {
            // When coming back from the data page, the connection is resumed before scanning
            // again; for the Bluetooth and location requests only the rescan below runs.
            BleManager.getInstance().resumeConnection(this);
        }
        this.startConnect();
    }

    @Override
    protected void onDestroy() {
        BleManager.getInstance().release();
        super.onDestroy();
    }
    /**
     * 当前页面不显示了
     */
    @Override
    protected void onStop() {
        // Scanning stops whenever the page is no longer visible; pull-to-refresh or
        // onActivityResult start it again.
        this.stopScan();
        super.onStop();
    }


    @Override
    protected void initView() {
        super.initView();

        this.isDebug = this.getIntent().getBooleanExtra("isDebug", false);
        this.deviceData = this.getIntent().getStringExtra("device");
        this.isAutoConnect = this.getIntent().getBooleanExtra("isAutoConnect", false);
        // Without the extra, the data page refreshes every 15000 ms.
        this.autoRefreshTime = this.getIntent().getLongExtra("autoRefreshTime", 15000L);  // 默认是15秒

        // 待连接的设备的SN
        this.deviceSn = BleUtil.getDeviceSn(this.deviceData);
    }
    @Override
    protected void bindEvents() {
        // adapter is created in initPresenter, so initPresenter must have run before the item
        // listener is set below.
        super.bindEvents();

        // 点击返回键
        getBinding().layoutTitle.ivBack.setOnClickListener(onBackClickListener);
        // 下拉刷新
        getBinding().layoutRefresh.setOnRefreshListener(onRefreshListener);
        // 点击列表
        adapter.setOnItemClickListener(onItemClickListener);
    }
    @Override
    protected void observeData() {
        // Until bleHelper is created below, startConnect and stopScan do nothing.
        super.observeData();

        // 本地蓝牙设备
        bleHelper = new BleScanner(this, bleCallback, this);
    }
    @Override
    protected void initPresenter() {
        super.initPresenter();

        getBinding().layoutTitle.tvTitle.setText(R.string.local_deye_5407_title_device_list);
        getBinding().layoutRefresh.setColorSchemeColors(getResources().getColor(R.color.local_deye_5407_theme));
        getBinding().lvDeviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DeviceListAdapter();
        getBinding().lvDeviceList.setAdapter(adapter);

        // The list starts with nothing selected, so rows are clickable.
        this.selectPosition(NO_POSITION);
    }
    @Override
    protected void initData() {
        super.initData();

        // The first scan starts here, using the extras read in initView and the bleHelper made in
        // observeData.
        this.startConnect();
    }


    @NonNull
    @Override
    protected LocalDeye5407ActivityDeviceListBinding createBinding() {
        return LocalDeye5407ActivityDeviceListBinding.inflate(getLayoutInflater());
    }
}

/*
 * Main screen after a BLE connection. A row of tabs from TabConfig switches between a realtime
 * data fragment and a parameters fragment that share one container, and the title shows the
 * connected device's name when there is one. Fragments are added on first display and after that
 * only hidden and shown, with currentIndex as the state shared by selectTab and showFragment. On
 * destroy the screen always disconnects, and it also releases the BLE helper unless the caller
 * passed isNeedRelease false.
 */
package com.draradex.localControl.invt_ble.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.draradex.localControl.invt_ble.R;
import com.draradex.localControl.invt_ble.bean.TabEntity;
import com.draradex.localControl.invt_ble.databinding.LocalInvtBleActivityMainBinding;
import com.draradex.localControl.invt_ble.view.adapter.TabAdapter;
import com.draradex.localControl.invt_ble.view.base.AbsBaseActivity;
import com.draradex.localControl.invt_ble.view.base.AbsBaseAdapter;
import com.draradex.localControl.invt_ble.view.params.ParamsFragment;
import com.draradex.localControl.invt_ble.view.realtime.RealtimeFragment;
import com.draradex.localmodelibraryble.helper.BleHelper;

import java.util.ArrayList;
import java.util.List;

import config.TabConfig;

/**
 * 首页，包含实时数据，参数设置
 */
public class MainActivity extends AbsBaseActivity<LocalInvtBleActivityMainBinding> {
    /**
     * 本地内容列表
     */
    private static final List<TabEntity> TABS = TabConfig.getTabs();
    /**
     * 本地内容适配器
     */
    private TabAdapter tabAdapter;
    /**
     * 本地内容展示到FrameLayout
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * 返回按钮点击
     */
    private final View.OnClickListener backClickListener = v -> {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    };
    /**
     * 当前选中的页面下标
     */
    private int currentIndex;
    /**
     * 设备SN
     */
    private String deviceSN;
    /**
     * 标签点击
     */
    private final AbsBaseAdapter.OnItemClickListener tabClickListener = (view, position) -> selectTab(position);
    /**
     * 蓝牙是否需要断开连接
     */
    private boolean needRelease = true;

    /**
     * 显示对应内容
     *
     * @param position 内容所在下标
     */
    private void showFragment(int position) {
        // Relies on currentIndex still naming the old tab, so callers must update it only after
        // this returns.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first call from initData both indexes are 0, so the not-yet-added first fragment
        // is hidden, added and shown in one transaction, which leaves it visible.
        transaction.hide(fragments.get(currentIndex));
        // Each fragment is added once; later visits only show it, which keeps its state.
        if (!fragments.get(position).isAdded()) {
            transaction.add(R.id.lyContent, fragments.get(position));
        }
        transaction.show(fragments.get(position));
        transaction.commit();
    }

    /**
     * 选中标签
     *
     * @param position 标签下标
     */
    private void selectTab(int position) {
        // Tapping the current tab does nothing; for example, from tab 0 a tap on tab 1 hides
        // fragment 0, shows fragment 1 and then sets currentIndex to 1.
        if (currentIndex == position) return;

        tabAdapter.setSelectedPosition(position);
        showFragment(position);

        currentIndex = position;
    }

    @Override
    protected void initListener() {
        super.initListener();
        getBinding().layoutTitle.ivBack.setOnClickListener(backClickListener);
        // tabAdapter is created in initWidget, so that must have run before this.
        tabAdapter.setOnItemClickListener(tabClickListener);
    }

    @NonNull
    @Override
    protected LocalInvtBleActivityMainBinding createBinding() {
        return LocalInvtBleActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onConnectFailed(int code) {
        super.onConnectFailed(code);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        // Called before the extras are read, so it does not depend on deviceSN or needRelease.
        configBle(false, true);

        if (getIntent() != null) {
            deviceSN = getIntent().getStringExtra("deviceSN");
            // Defaults to true, so a launch without this extra releases the helper on destroy;
            // DeviceListActivity passes false.
            needRelease = getIntent().getBooleanExtra("isNeedRelease", true);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        fragments.add(new RealtimeFragment());
        fragments.add(new ParamsFragment());
        // currentIndex is still 0 here, which matches the first fragment, the realtime one.
        showFragment(0);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        getBinding().layoutTitle.tvTitle.setText(R.string.local_invt_ble_title_ble);
        // With no connected device the subtitle is hidden instead of showing an empty name.
        if (BleHelper.getInstance().getConnectedDevice() == null) {
            getBinding().layoutTitle.tvSubtitle.setVisibility(View.GONE);
        } else {
            getBinding().layoutTitle.tvSubtitle.setVisibility(View.VISIBLE);
            getBinding().layoutTitle.tvSubtitle.setText(BleHelper.getInstance().getConnectedDevice().getBleName());
        }

        // One grid column per tab puts all tabs in a single row.
        getBinding().rvTabs.setLayoutManager(new GridLayoutManager(getContext(), TABS.size()));
        tabAdapter = new TabAdapter();
        getBinding().rvTabs.setAdapter(tabAdapter);
        tabAdapter.setDatas(TABS);
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    protected void onDestroy() {
        // Disconnecting always happens; release is skipped when the opener keeps ownership of the
        // helper.
        BleHelper.getInstance().disconnect();
        if (needRelease) {
            BleHelper.getInstance().release();
        }
        super.onDestroy();
    }

    @Override
    public void onConnected(BleDevice device) {
    }

    @Override
    public void onConnecting(BleDevice device) {
    }
}

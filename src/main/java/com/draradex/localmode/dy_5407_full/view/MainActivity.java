/*
 * Hosts the overview, real-time and parameters pages as fragments behind a bottom tab bar and
 * refreshes whichever one is visible. The device serial, refresh interval and release flag come
 * from the launching intent. Tab taps go through switchTab, which swaps fragments with
 * showFragment and runs a periodic Timer only for the overview and real-time pages. Pausing stops
 * the timer, and resuming restarts it for those tabs. A device disconnect closes the page, and
 * onDestroy closes notifications and releases the connection only when isNeedRelease is true.
 */
package com.draradex.localmode.dy_5407_full.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.draradex.basecomponent.fragment.AbstractFragment;
import com.draradex.localmode.dy_5407_ble.R;
import com.draradex.localmode.dy_5407_ble.bean.TabEntity;
import com.draradex.localmode.dy_5407_ble.presenter.CommandSender;
import com.draradex.localmode.dy_5407_ble.databinding.LocalDeye5407ActivityMainBinding;
import com.draradex.localmode.dy_5407_ble.view.base.AbsBaseActivity;
import com.draradex.localmode.dy_5407_ble.view.TabAdapter;
import com.draradex.localmode.dy_5407_ble.view.base.AbsBaseAdapter;
import com.draradex.localmode.dy_5407_ble.view.overview.OverviewFragment;
import com.draradex.localmode.dy_5407_ble.view.parameters.ParametersFragment;
import com.draradex.localmode.dy.view.realtime.RealTimeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.draradex.localmodelibraryble.helper.BleManager;
import com.draradex.localmodelibraryble.util.BleUtil;

import app.util.StringUtils;
import tabconfig.TabConfig;

/**
 * 实时数据：
 */
public class MainActivity extends AbsBaseActivity<LocalDeye5407ActivityMainBinding> {

    /**
     * 默认刷新间隔时间
     */
    private static final long DEFAULT_REFRESH_TIME = 15000;

    /**
     * 列表
     */
    private static final List<TabEntity> tabs = TabConfig.getTabs();

    /**
     * 当前页的Fragment序号
     */
    private int currentPosition;

    /**
     * 各Tab页面的Fragment
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * 底部的列表适配器
     */
    private TabAdapter tabAdapter;

    /**
     * 自动刷新定时器
     */
    private Timer refreshTimer;
    /**
     * 待连接的SN
     */
    private String deviceSn;
    /**
     * 自动刷新时间
     */
    private long autoRefreshTime = 0;
    /**
     * 本页面是否负责销毁蓝牙的连接
     */
    private boolean isNeedRelease = true;

    /**
     * 返回键点击
     */
    private final View.OnClickListener onBackClickListener = v -> onClicked(v);
    /**
     * Dispatches by view id, because bindEvents registers this one listener on both the back and
     * refresh buttons.
     */
    private void onClicked(@NonNull final View v) {
        int id = v.getId();
        if(id == R.id.ivBack) {
            this.finish();
        }
        else if(id == R.id.ivRefresh) {
            refreshCurrentFragment();
        }
    }


    /**
     * 展示指定页面的Fragment
     */
    private void showFragment(final int position) {
        // A fragment is added the first time it is shown and is only hidden and shown afterwards,
        // so each keeps its state between tab switches.
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // This hides the fragment at currentPosition, so callers must call showFragment before
        // updating currentPosition.
        ft.hide(fragments.get(currentPosition));
        if(!fragments.get(position).isAdded()) {
            ft.add(R.id.lyContent, fragments.get(position));
        }
        ft.show(fragments.get(position));
        ft.commit();
    }
    /**
     * 显示或隐藏加载进度
     */
    public void showLoading(boolean show) {
        getBinding().layoutLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    /**
     * 刷新当前位置的Fragment
     */
    private void refreshCurrentFragment() {
        // An index past the list end is ignored; every entry is cast to AbstractFragment to call
        // refresh.
        if(fragments != null && fragments.size() > currentPosition) {
            if(fragments.get(currentPosition) != null) {
                ((AbstractFragment)fragments.get(currentPosition)).refresh();
            }
        }
    }


    /**
     * Tab列表点击
     */
    private final AbsBaseAdapter.OnItemClickListener onTabClickListener = (v, position) -> onTabItemClicked(v, position);
    private void onTabItemClicked(@NonNull final View v, final int position) {
        switchTab(position);
    }


    /**
     * 切换Tab
     */
    private void switchTab(final int position) {
        // Tapping the active tab does nothing, so it neither reloads the page nor restarts the
        // timer.
        if(currentPosition == position) return;

        tabAdapter.setSelectPosition(position);
        showFragment(position);
        // This is updated only after showFragment, which needs the old value to hide the previous
        // page.
        currentPosition = position;

        // Positions 0 and 1 are the overview and real-time fragments in the order initData adds
        // them; the parameters page at 2 never auto-refreshes.
        if(position == 0 || position == 1) {
            // 概览和实时数据页面
            setAutoRefresh(true);
        }
        else {
            // 参数页面
            stopAutoRefresh();
        }
    }


    /**
     * 启动自动刷新功能
     */
    private void startAutoRefresh() {
        // A zero or negative interval turns auto refresh off instead of scheduling it.
        if(autoRefreshTime <= 0) {
            stopAutoRefresh();
            return;
        }

        // The interval is both the first delay and the period; with the default 15000 ms, the
        // first refresh comes 15 s after starting and then every 15 s.
        refreshTimer = new Timer();
        // Fires every autoRefreshTime ms on the Timer thread; the work goes through
        // refreshHandler so the fragment refresh runs on the UI thread.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                refreshHandler.sendMessage(message);
            }
        }, autoRefreshTime, autoRefreshTime);
    }
    /**
     * 停止自动刷新功能
     */
    private void stopAutoRefresh() {
        if(refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }
    /**
     * 重置自动刷新，需要时重新启动
     */
    public void setAutoRefresh(boolean isNeedStart) {
        // Stopping first keeps at most one timer alive, since startAutoRefresh always creates a
        // new one.
        stopAutoRefresh();
        if(isNeedStart) {
            startAutoRefresh();
        }
    }


    /**
     * The Handler is bound to the looper of the thread that creates the activity, and that is
     * where refresh messages are handled.
     */
    private Handler refreshHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only what == 1, the value the timer task sends, triggers a refresh.
            if(msg.what == 1) {
                refreshCurrentFragment();
            }
        }
    };


    @Override
    public void onDeviceDisconnected(BleDevice device) {
        super.onDeviceDisconnected(device);
        // On disconnect the page closes and control returns to whichever activity started it.
        finish();
    }

    @Override
    protected void initData() {
        super.initData();

        // SN
        Bundle bundle = new Bundle();
        // All three fragments share this one Bundle, keyed "device".
        bundle.putString("device", this.deviceSn);

        // 概览页面
        OverviewFragment overviewFragment = new OverviewFragment();
        overviewFragment.setArguments(bundle);
        fragments.add(overviewFragment);

        // 实时数据
        RealTimeFragment realTimeFragment = new RealTimeFragment();
        realTimeFragment.setArguments(bundle);
        fragments.add(realTimeFragment);

        // 参数
        ParametersFragment parametersFragment = new ParametersFragment();
        parametersFragment.setArguments(bundle);
        fragments.add(parametersFragment);


        // The overview is shown first; currentPosition is still 0 here, matching the initial tab.
        showFragment(0);
    }
    /**
     * 当前页不显示了
     */
    @Override
    protected void onDestroy() {
        BleManager.getInstance().closeNotify();

        // This is false when the page is opened from DeviceListActivity, which releases the
        // connection itself; without the extra it defaults to true.
        if(isNeedRelease) {
            BleManager.getInstance().release();
        }

        if(refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if(refreshHandler != null) {
            // Dropping queued messages and clearing the reference stops an already posted tick
            // from refreshing a fragment after destruction.
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
        super.onDestroy();
    }
    /**
     * 当前页不显示
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Paused pages do not refresh; onResume restarts the timer with the current interval on the
        // overview and real-time tabs.
        stopAutoRefresh();
    }
    /**
     * 当前页显示
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The timer restarts only when the overview or real-time tab is current, the same rule
        // switchTab uses.
        setAutoRefresh(currentPosition == 0 || currentPosition == 1);
    }

    @Override
    protected void initView() {
        super.initView();

        if(getIntent() != null)
        {
            this.deviceSn = this.getIntent().getStringExtra("device");
            // Falls back to DEFAULT_REFRESH_TIME when the extra is absent.
            this.autoRefreshTime = this.getIntent().getLongExtra("autoRefreshTime", DEFAULT_REFRESH_TIME);
            this.isNeedRelease = this.getIntent().getBooleanExtra("isNeedRelease", true);
            // If the extra is missing, getStringExtra returns null and the channel is set to null.
            CommandSender.setChannel(this.getIntent().getStringExtra("communicateChannel"));
        }
    }
    @Override
    protected void bindEvents() {
        super.bindEvents();

        // 点击返回键
        getBinding().ivBack.setOnClickListener(onBackClickListener);
        // The refresh button shares the back listener; tabAdapter, used next, is created in
        // initPresenter, which therefore has to run first.
        getBinding().ivRefresh.setOnClickListener(onBackClickListener);
        // 底部列表的点击
        tabAdapter.setOnItemClickListener(onTabClickListener);
    }
    @Override
    protected void initPresenter() {
        super.initPresenter();

        if(BleManager.getInstance().getConnectedDevice() != null) {
            String name = BleManager.getInstance().getConnectedDevice().getBleName();
            // An SN from the intent takes precedence; the connected device's name is used only
            // when the intent gave none.
            if(TextUtils.isEmpty(this.deviceSn) && !TextUtils.isEmpty(name)) {
                this.deviceSn = BleUtil.getDeviceSn(name);
            }
        }

        getBinding().tvTitle.setText(String.format(getResources().getString(R.string.sn_title), StringUtils.orDefaultDash(deviceSn)));
        // One grid column per tab keeps all tabs in a single row.
        getBinding().lvTabList.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        tabAdapter = new TabAdapter();
        getBinding().lvTabList.setAdapter(tabAdapter);
        tabAdapter.setDatas(tabs);
    }


    @NonNull
    @Override
    protected LocalDeye5407ActivityMainBinding createBinding() {
        return LocalDeye5407ActivityMainBinding.inflate(getLayoutInflater());
    }
}

/*
 * Shows the device identifier text, a row of tabs and two content fragments, switching fragments
 * when a tab is tapped. currentTab holds the tab state and is read by both the fragment switcher
 * and refreshCurrent. An optional auto-refresh arms a one-shot Timer on resume and on each switch
 * to tab 0 or 1. When it fires, the timer thread posts a message to a Handler on the main looper,
 * which refreshes the current fragment. Leaving the screen or losing the device disconnects, and
 * the BleManager is released only if the launching intent did not ask to keep it.
 */
package com.draradex.localmode.aotai.view;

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
import com.draradex.localmode.aotai.R;
import com.draradex.localmode.aotai.bean.TabEntity;
import com.draradex.localmode.aotai.databinding.Local3202ActivityMainBinding;
import com.draradex.localmode.aotai.view.base.AbsBaseActivity;
import com.draradex.localmode.aotai.view.base.AbsBaseAdapter;
import com.draradex.localmode.aotai.view.parameters.ParametersFragment;
import com.draradex.localmode.aotai.view.realTime.RealTimeFragment;
import com.draradex.localmodelibraryble.helper.BleManager;
import com.draradex.localmodelibraryble.util.BleUtil;

import app.util.StringUtils;
import data.TabProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AbsBaseActivity<Local3202ActivityMainBinding> {

    /**
     * Loaded once when the class initializes and shared by every instance.
     */
    private static final List<TabEntity> TABS = TabProvider.getTabs();
    private static final long NO_DELAY = 0;
    private int currentTab;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private String deviceMac;
    private TabAdapter tabAdapter;
    private Timer refreshTimer;

    private boolean needRelease = true;

    @Override
    protected void initView() {
        super.initView();

        if (BleManager.getInstance().getConnectedDevice() != null) {
            String name = BleManager.getInstance().getConnectedDevice().getBleName();
            // Fills deviceMac only when the intent gave none, deriving it from the connected
            // device's name.
            if (TextUtils.isEmpty(deviceMac) && !TextUtils.isEmpty(name)) {
                deviceMac = BleUtil.getDeviceSn(name);
            }
        }

        getBinding().tvSn.setText(String.format(getResources().getString(R.string.sn_title), StringUtils.orDefaultDash(deviceMac)));

        // The span count equals the tab count, so all tabs sit in one row of equal width.
        getBinding().rvTabs.setLayoutManager(new GridLayoutManager(getContext(), TABS.size()));
        tabAdapter = new TabAdapter();
        getBinding().rvTabs.setAdapter(tabAdapter);

        tabAdapter.setDatas(TABS);
    }

    @Override
    public void onDisconnected(BleDevice device) {
        super.onDisconnected(device);
        // Losing the connection closes this screen, which returns to DeviceListActivity when that
        // screen launched it for a result.
        finish();
    }

    @Override
    protected void initData() {

        super.initData();

        //fragment
        Bundle bundle = new Bundle();
        // Both fragments share this one Bundle, so each gets the same device value under "device".
        bundle.putString("device",deviceMac);

        Fragment realTimeFragment = new RealTimeFragment();
        realTimeFragment.setArguments(bundle);
        fragments.add(realTimeFragment);
        Fragment  parametersFragment = new ParametersFragment();
        parametersFragment.setArguments(bundle);
        fragments.add(parametersFragment);
        // Tab position n shows entry n of fragments, so the order of the adds decides which tab
        // shows which fragment.
        showFragment(0);
    }

    @Override
    protected void onDestroy() {

        // Disconnects every time, but release runs only when needRelease is true;
        // DeviceListActivity passes false so it can resume the manager itself.
        BleManager.getInstance().disconnect();

        if (needRelease) {
            BleManager.getInstance().release();
        }

        stopAutoRefresh();
        if (refreshHandler != null) {
            // The timer is stopped first so no new message is sent; then any refresh message
            // already queued is dropped.
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing cancels the pending refresh, and onResume arms it again.
        stopAutoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setAutoRefresh(true);
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();
        if (getIntent() != null) {

            deviceMac = getIntent().getStringExtra("device");
            // The default NO_DELAY leaves auto-refresh off unless the launcher supplies a positive
            // interval.
            autoRefreshTime = getIntent().getLongExtra("autoRefreshTime", NO_DELAY);
            // Defaults to true, so a launch without this extra releases the manager on destroy.
            needRelease = getIntent().getBooleanExtra("isNeedRelease", true);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        getBinding().ivBack.setOnClickListener(backClickListener);
        // The refresh icon shares the back listener; onViewClick tells the two apart by view id.
        getBinding().ivRefresh.setOnClickListener(backClickListener);
        tabAdapter.setOnItemClickListener(tabClickListener);
    }

    private void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ivBack) {
            finish();
        } else if (viewId == R.id.ivRefresh) {
            refreshCurrent();
        }
    }

    private void onTabClick(View view, int position) {
        switchTab(position);
    }

    private void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides the fragment at currentTab before showing the new one, so switchTab must call this
        // before it updates currentTab. The isAdded check keeps each fragment in the container
        // only once.
        transaction.hide(fragments.get(currentTab));
        if (!fragments.get(position).isAdded()) {
            transaction.add(R.id.lyContent, fragments.get(position));
        }
        transaction.show(fragments.get(position));
        transaction.commit();
    }

    private void refreshCurrent() {
        // The size check keeps currentTab from indexing past the fragment list.
        if (fragments != null && fragments.size() > currentTab) {
            if (fragments.get(currentTab) != null) {
                ((AbstractFragment) fragments.get(currentTab)).refresh();
            }
        }
    }

    private void switchTab(int position) {
        // Tapping the current tab does nothing and leaves any pending timer as it is.
        if (currentTab == position) {
            return;
        }
        tabAdapter.setSelected(position);
        showFragment(position);
       currentTab = position;

        // Only the first two tabs refresh automatically
        if (position==0||position==1) {
                setAutoRefresh(true);
            } else {
                stopAutoRefresh();
            }
    }

    @NonNull
    @Override
    protected Local3202ActivityMainBinding inflateBinding() {
        return Local3202ActivityMainBinding.inflate(getLayoutInflater());
    }

    private final View.OnClickListener backClickListener = this::onViewClick;

    private final AbsBaseAdapter.OnItemClickListener tabClickListener = this::onTabClick;

    private long autoRefreshTime = NO_DELAY;

    private void startAutoRefresh() {
        // A zero or negative interval turns refreshing off.
        if (autoRefreshTime <= NO_DELAY) {
            stopAutoRefresh();
            return;
        }

        refreshTimer=new Timer();
        // schedule with only a delay fires once. With 15000 ms the current tab refreshes once, 15
        // s after the last resume or tab switch, and no further timer is armed here.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                // message 1 asks the handler to refresh the current tab
                msg.what = 1;
                // The TimerTask runs on the Timer's own thread, so the refresh is handed to
                // refreshHandler to run on that handler's looper.
                refreshHandler.sendMessage(msg);
            }
        }, autoRefreshTime);
    }

    private void stopAutoRefresh() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    public void setAutoRefresh(boolean refresh) {
        // Cancelling first keeps at most one timer pending.
        stopAutoRefresh();
        if (refresh) {
            startAutoRefresh();
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so Looper.myLooper() returns
     * the main looper and handleMessage runs there.
     */
    private Handler refreshHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                refreshCurrent();
            }
        }
    };
}

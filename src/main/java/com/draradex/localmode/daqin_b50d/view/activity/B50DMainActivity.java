/*
 * Hosts the device screen, which has a two-tab bar for real-time and parameter views.
 * initIntentData reads the serial number and BLE flags, stores them in the Device singleton and
 * registers for EventBus events. initWidget creates the tab adapter, and initData and initListener
 * then depend on it. Tab taps swap fragments by hiding and showing them, so both fragments stay
 * alive. Connection events update the tab bar, and onDestroy disconnects BLE and unregisters from
 * EventBus.
 */
package com.draradex.localmode.daqin_b50d.view.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.draradex.localmode.daqin_b50d.R;
import com.draradex.localmode.daqin_b50d.databinding.LocalDaqinActivityMainBinding;
import com.draradex.localmode.daqin_b50d.entity.Device;
import com.draradex.localmode.daqin_b50d.entity.MainTab;
import com.draradex.localmode.daqin_b50d.view.adapter.TabAdapter;
import com.draradex.localmode.daqin_b50d.view.base.AbsBaseActivity;
import com.draradex.localmode.daqin_b50d.view.base.AbsBaseAdapter;
import com.draradex.localmode.daqin_b50d.view.params.ParamsFragment;
import com.draradex.localmode.daqin_b50d.view.realTime.RealtimeFragment;
import com.draradex.localmodelibraryble.helper.BleManager;

import java.util.ArrayList;

import event.ConnectEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class B50DMainActivity extends AbsBaseActivity<LocalDaqinActivityMainBinding> {
    /**
     * Sets both the list capacities and the grid span count. It must match the number of tabs
     * added in initTabs and fragments added in initData.
     */
    private static final int TAB_COUNT = 2;

    private String deviceSN;

    private TabAdapter tabAdapter;

    private final ArrayList<MainTab> tabs = new ArrayList<>(TAB_COUNT);

    private final ArrayList<Fragment> fragments = new ArrayList<>(TAB_COUNT);

    /**
     * Starts at 0, which matches the first fragment shown in initData.
     */
    private int currentIndex;

    private boolean isBle = false;

    /**
     * Defaults to true when the extra is absent. DeviceListActivity passes false so that it can
     * keep and resume the BLE link itself.
     */
    private boolean isNeedRelease = true;


    private void onBackClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBack();
        }
    }

    /**
     * Hides the fragment at currentIndex, adds the target to lyContent the first time it is shown,
     * then shows it. On the first call both indices are 0, so one transaction hides, adds and
     * shows the same fragment, and it ends visible.
     */
    private void showFragment(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fragments.get(currentIndex));

        if (!fragments.get(index).isAdded()) {
            ft.add(R.id.lyContent, fragments.get(index));
        }

        ft.show(fragments.get(index));
        ft.commit();
    }

    private void switchTab(int index) {
        // Re-tapping the selected tab does nothing, so the transaction is skipped.
        if (currentIndex == index) {
            return;
        }
        tabAdapter.setSelected(index);

        showFragment(index);

        // Updated only after showFragment, because showFragment reads currentIndex to find the
        // fragment to hide.
        currentIndex = index;
    }

    private void initTabs() {
        tabs.add(new MainTab(R.drawable.local_daqin_ic_realtime_normal,
                R.drawable.local_daqin_ic_realtime_select,
                R.string.local_daqin_realtime));
        tabs.add(new MainTab(R.drawable.local_daqin_ic_params_normal,
                R.drawable.local_daqin_ic_params_select,
                R.string.local_daqin_params));
    }

    @Override
    @NonNull
    protected LocalDaqinActivityMainBinding createBinding() {
        return LocalDaqinActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        super.initData();

        initTabs();

        tabAdapter.setDatas(tabs);

        // Order must match the tabs: index 0 is real-time and index 1 is parameters.
        fragments.add(new RealtimeFragment());
        fragments.add(new ParamsFragment());

        // Uses tabAdapter through setDatas above, so initWidget must already have created it.
        showFragment(0);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        getBinding().layoutTitle.tvTitle.setText(R.string.local_daqin_title);
        getBinding().layoutTitle.tvSubtitle.setVisibility(View.VISIBLE);
        getBinding().layoutTitle.tvSubtitle.setText(deviceSN);

        getBinding().layoutLoading.setVisibility(View.GONE);

        getBinding().rvTabs.setLayoutManager(new GridLayoutManager(getContext(), TAB_COUNT));

        tabAdapter = new TabAdapter();

        getBinding().rvTabs.setAdapter(tabAdapter);
    }

    @Override
    protected void onDestroy() {
        // Only BLE sessions disconnect. release is skipped when DeviceListActivity launched this
        // screen, because that activity calls resumeConnection on return and releases in its own
        // onDestroy.
        if (isBle) {
            BleManager.getInstance().disconnect();
            if (isNeedRelease) {
                BleManager.getInstance().release();
            }
        }

        // Pairs with the register call in initIntentData.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    protected void initIntentData() {
        EventBus.getDefault().register(this);

        super.initIntentData();

        deviceSN = getIntent().getStringExtra("deviceSN");
        isBle = getIntent().getBooleanExtra("isBle", false);
        isNeedRelease = getIntent().getBooleanExtra("isNeedRelease", true);

        // Shared through the singleton, so other screens such as DebugLogActivity can read the
        // serial number.
        Device.getInstance().setDeviceSN(deviceSN);
        Device.getInstance().setBle(isBle);

        if (isBle) {
            initBle();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        getBinding().layoutTitle.ivBack.setOnClickListener(backClickListener);

        tabAdapter.setOnItemClickListener(tabClickListener);
    }

    private void onTabClick(View v, int position) {
        switchTab(position);
    }

    private final View.OnClickListener backClickListener = this::onBackClick;

    private final AbsBaseAdapter.OnItemClickListener tabClickListener = this::onTabClick;

    @Subscribe
    public void onConnectEvent(ConnectEvent event) {
        // Forwards the connection state carried by the event to the tab bar.
        tabAdapter.setConnected(event.isConnected());
    }
}

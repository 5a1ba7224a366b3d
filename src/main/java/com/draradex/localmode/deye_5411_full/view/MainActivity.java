/*
 * Sets up the inverter screen for either channel, taking the channel from the "communicateChannel"
 * extra into the shared DeviceEntity. Two tabs built as CatalogEntity titles drive a list of two
 * fragments, realtime at index 0 and parameters at index 1. These are swapped in lyContent by
 * hiding and showing, so each keeps its state once added. currentIndex ties the refresh button,
 * the tab adapter and the transactions together, and the BLE link is set up and torn down only
 * when CommandSender.isBle() is true.
 */
package com.draradex.localmode.deye_5411_full.view;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.draradex.basecomponent.fragment.AbstractFragment;
import com.draradex.localmode.deye_5411_full.R;
import com.draradex.localmode.deye_5411_full.bean.DeviceEntity;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5411_full.bean.item.OptionRangeEntity;
import com.draradex.localmode.deye_5411_full.databinding.LocalDy5411ActivityMainBinding;
import com.draradex.localmode.deye_5411_full.presenter.CommandSender;
import com.draradex.localmode.deye_5411_full.view.adapter.CatalogAdapter;
import com.draradex.localmode.deye_5411_full.view.base.AbsBaseActivity;
import com.draradex.localmode.deye_5411_full.view.params.ParamsFragment;
import com.draradex.localmodelibraryble.helper.BleHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The inverter's local screen, over the collector's Wi-Fi or BLE ("communicateChannel"): the
 * realtime and parameter tabs; refresh reads the shown page again, a tap on the serial number opens
 * the debug screen.
 */
public class MainActivity extends AbsBaseActivity<LocalDy5411ActivityMainBinding> {
    /**
     * Filled in initData; its indices must match the tab order built in initWidget.
     */
    private final List<AbstractFragment> fragments = new ArrayList<>();
    private CatalogAdapter tabAdapter;
    /**
     * Starts at 0, so the first showFragment(0) hides and shows the same fragment in one
     * transaction.
     */
    private int currentIndex;

    @NonNull
    @Override
    protected LocalDy5411ActivityMainBinding createBinding() {
        return LocalDy5411ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        String deviceSN = getIntent().getStringExtra("deviceSN");
        DeviceEntity.getInstance().setDeviceSN(deviceSN == null ? "" : deviceSN);
        // Stored as given; a missing extra stores null.
        DeviceEntity.getInstance().setCommunicateChannel(getIntent().getStringExtra("communicateChannel"));
        String language = Locale.getDefault().getLanguage();
        BaseItemEntity.setLanguage(language);
        CatalogEntity.setLanguage(language);
        OptionRangeEntity.setLanguage(language);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getBinding().tvSn.setText(DeviceEntity.getInstance().getDeviceSN());
        List<CatalogEntity> tabs = new ArrayList<>();
        // The tabs reuse CatalogEntity only for its titles, and both language fields get the same
        // localized string.
        for (int title : new int[]{R.string.local_deye_5411_realtime, R.string.local_deye_5411_params}) {
            CatalogEntity tab = new CatalogEntity();
            tab.setCatalogTitle_en(getString(title));
            tab.setCatalogTitle_zh(getString(title));
            tabs.add(tab);
        }
        // One column per tab keeps both tabs in a single row.
        getBinding().lvTablist.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        tabAdapter = new CatalogAdapter();
        getBinding().lvTablist.setAdapter(tabAdapter);
        tabAdapter.setDatas(tabs);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        getBinding().ivBack.setOnClickListener(v -> finish());
        // Refresh goes to whichever fragment is shown, found by currentIndex.
        getBinding().ivRefresh.setOnClickListener(v -> fragments.get(currentIndex).refresh());
        getBinding().tvSn.setOnClickListener(v -> startActivity(new Intent(getContext(), DebugActivity.class)));
        tabAdapter.setItemClickListener((view, position) -> selectTab(position));
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // On Wi-Fi no BLE set-up is done here.
        if (CommandSender.isBle()) {
            initBle();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Index 0 is the realtime variant and index 1 the parameter one, matching the tab titles.
        fragments.add(ParamsFragment.realtime());
        fragments.add(new ParamsFragment());
        showFragment(0);
    }

    private void selectTab(int position) {
        // Reselecting the shown tab does nothing.
        if (position == currentIndex) {
            return;
        }
        tabAdapter.setSelectedPosition(position);
        showFragment(position);
        // Updated only after showFragment, which still needs the old index to hide the previous
        // fragment.
        currentIndex = position;
    }

    /** Hides the current tab's fragment and shows the one at position, added the first time. */
    private void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments.get(currentIndex));
        if (!fragments.get(position).isAdded()) {
            transaction.add(R.id.lyContent, fragments.get(position));
        }
        transaction.show(fragments.get(position));
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        // Mirrors initPresenter, so only a BLE session is torn down.
        if (CommandSender.isBle()) {
            BleHelper.getInstance().disconnect();
            BleHelper.getInstance().release();
        }
        super.onDestroy();
    }
}

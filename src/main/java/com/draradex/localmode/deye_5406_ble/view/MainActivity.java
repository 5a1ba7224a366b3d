/*
 * Sets up the BLE variant of the inverter screen. The intent fills the shared DeviceEntity
 * singleton, and the default language goes to the item, catalog and option entities. Two tabs then
 * switch between a realtime fragment placed in lyContent and a parameter area: a horizontal strip
 * of catalogs over a ViewPager2 of ParamsItemListFragment pages. The strip and the pager follow
 * each other both ways, since a catalog click moves the pager and a page change selects and
 * scrolls to that catalog. Each page gets the activity as its CatalogSwitchListener, and
 * destroying the activity disconnects and releases the BleHelper singleton.
 */
package com.draradex.localmode.deye_5406_ble.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.draradex.basecomponent.fragment.AbstractFragment;
import com.draradex.localmode.deye_5406_ble.R;
import com.draradex.localmode.deye_5406_ble.bean.TabEntity;
import com.draradex.localmode.deye_5406_ble.contract.CatalogSwitchListener;
import com.draradex.localmode.deye_5406_ble.databinding.LocalDeye5406BleActivityMainBinding;
import com.draradex.localmode.deye_5406_ble.databinding.LocalDeye5406FragmentRealtimeBinding;
import com.draradex.localmode.deye_5406_ble.view.adapter.CatalogAdapter;
import com.draradex.localmode.deye_5406_ble.view.adapter.TabAdapter;
import com.draradex.localmode.deye_5406_ble.view.adapter.ViewPagerAdapter;
import com.draradex.localmode.deye_5406_ble.view.params.ParamsItemListFragment;
import com.draradex.localmode.deye_5406_ble.view.realtime.RealtimeFragment;
import com.draradex.localmode.deye_5411_full.bean.DeviceEntity;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5411_full.bean.item.OptionRangeEntity;
import com.draradex.localmode.deye_5411_full.presenter.ParamsPresenter;
import com.draradex.localmode.deye_5411_full.view.base.AbsBaseActivity;
import com.draradex.localmodelibraryble.helper.BleHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The inverter's local screen over the BLE link the app holds to the collector: the realtime tab
 * (refresh reads its shown page again) and the parameter tab, a page per parameter catalog.
 */
public class MainActivity extends AbsBaseActivity<LocalDeye5406BleActivityMainBinding> implements CatalogSwitchListener {
    /**
     * File name handed to ParamsPresenter.readCatalogs in initData; each catalog read from it
     * becomes one pager page and one entry in the catalog strip.
     */
    private static final String PARAMS_CATALOGS = "5406_params_catalog_list.json";

    /**
     * Created with the activity, so the transaction in initWidget and the refresh button act on
     * the same instance.
     */
    private final RealtimeFragment realtimeFragment = new RealtimeFragment();
    private TabAdapter tabAdapter;
    private CatalogAdapter catalogAdapter;
    private ViewPagerAdapter pagerAdapter;

    @NonNull
    @Override
    protected LocalDeye5406BleActivityMainBinding createBinding() {
        return LocalDeye5406BleActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        String deviceSN = getIntent().getStringExtra("deviceSN");
        // A missing extra is stored as an empty string rather than null, so tvSn shows blank text.
        DeviceEntity.getInstance().setDeviceSN(deviceSN == null ? "" : deviceSN);
        DeviceEntity.getInstance().setCommunicateChannel("ble");
        // Only the language code of the default locale is kept, e.g. "en" for an en_US device, and
        // the same code goes to all three entity classes.
        String language = Locale.getDefault().getLanguage();
        BaseItemEntity.setLanguage(language);
        CatalogEntity.setLanguage(language);
        OptionRangeEntity.setLanguage(language);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getBinding().tvSn.setText(DeviceEntity.getInstance().getDeviceSN());
        tabAdapter = new TabAdapter();
        // Two columns for the two tabs set below, so both sit in one row.
        getBinding().lvTabs.setLayoutManager(new GridLayoutManager(getContext(), 2));
        getBinding().lvTabs.setAdapter(tabAdapter);
        // Index 0 is the realtime tab and index 1 the parameter tab; selectTab shows content by
        // these indices, so the order must stay.
        tabAdapter.setDatas(Arrays.asList(
                new TabEntity(R.drawable.local_deye_5406_ic_tab_normal, R.drawable.local_deye_5406_ic_tab_select, R.string.local_deye_5406_realtime),
                new TabEntity(R.drawable.local_deye_5406_ic_tab_normal, R.drawable.local_deye_5406_ic_tab_select, R.string.local_deye_5406_params)));
        // The parameter area's binding holds both the catalog strip and the pager.
        LocalDeye5406FragmentRealtimeBinding params = getBinding().layoutParams;
        params.catalogRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        catalogAdapter = new CatalogAdapter();
        params.catalogRecyclerView.setAdapter(catalogAdapter);
        pagerAdapter = new ViewPagerAdapter(this);
        params.viewPager.setAdapter(pagerAdapter);
        // Only the realtime fragment goes through a fragment transaction; the parameter pages are
        // supplied by pagerAdapter.
        getSupportFragmentManager().beginTransaction().replace(R.id.lyContent, realtimeFragment).commit();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        getBinding().ivBack.setOnClickListener(v -> finish());
        // Refresh always targets the realtime fragment; selectTab hides the button while the
        // parameter tab is shown.
        getBinding().ivRefresh.setOnClickListener(v -> realtimeFragment.refresh());
        tabAdapter.setOnItemClickListener((view, index) -> selectTab(index));
        // A catalog's index is its page index, because showCatalogs builds one page per catalog in
        // list order.
        catalogAdapter.setOnItemClickListener((view, index) -> getBinding().layoutParams.viewPager.setCurrentItem(index));
        getBinding().layoutParams.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for clicks alike, so the strip's selection and scroll follow
                // the pager either way.
                catalogAdapter.setSelectedPosition(position);
                getBinding().layoutParams.catalogRecyclerView.scrollToPosition(position);
            }
        });
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        initBle();
    }

    @Override
    protected void initData() {
        super.initData();
        // Catalogs are read once when data is initialised; showCatalogs builds the pages from
        // them.
        showCatalogs(ParamsPresenter.readCatalogs(getContext(), PARAMS_CATALOGS));
    }

    /** The realtime content or the parameter pages; refresh belongs to the realtime tab. */
    private void selectTab(int index) {
        tabAdapter.setSelectedPosition(index);
        getBinding().lyContent.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the button's space in the header, so nothing shifts
        // between tabs.
        getBinding().ivRefresh.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        getBinding().layoutParams.getRoot().setVisibility(index == 1 ? View.VISIBLE : View.GONE);
    }

    public void setRefreshEnabled(boolean enabled) {
        // Touches only the refresh button; tabs and catalogs stay as they are.
        getBinding().ivRefresh.setEnabled(enabled);
    }

    @Override
    public void setSwitchEnabled(boolean isEnable) {
        // Called through CatalogSwitchListener: false blocks both catalog clicks and swiping, so
        // neither way can change the shown page while it is locked.
        catalogAdapter.setClickEnabled(isEnable);
        getBinding().layoutParams.viewPager.setUserInputEnabled(isEnable);
    }

    /** A page per parameter catalog, each locking the catalogs while it reads or writes. */
    private void showCatalogs(List<CatalogEntity> catalogList) {
        List<AbstractFragment> fragments = new ArrayList<>();
        for (CatalogEntity catalog : catalogList) {
            Bundle bundle = new Bundle();
            // The catalog travels as a Serializable fragment argument under
            // ParamsItemListFragment.CATALOG_ARG.
            bundle.putSerializable(ParamsItemListFragment.CATALOG_ARG, catalog);
            ParamsItemListFragment fragment = new ParamsItemListFragment();
            fragment.setArguments(bundle);
            fragment.setListener(this);
            fragments.add(fragment);
        }
        // Both adapters receive lists of the same length and order, which the index-based syncing
        // in initListeners relies on.
        catalogAdapter.setDatas(catalogList);
        pagerAdapter.setFragments(fragments);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the link is closed and the helper released whichever tab
        // was shown.
        BleHelper.getInstance().disconnect();
        BleHelper.getInstance().release();
        super.onDestroy();
    }
}

/*
 * Sets up the Wi-Fi variant of the inverter screen around a single ParamsFragment placed in
 * lyContent. The intent's serial number and the "wifi" channel go into the shared DeviceEntity,
 * and the default locale's language goes into the item, catalog and option entities. The header's
 * back button closes the screen and its refresh button makes the fragment read its data again.
 */
package com.draradex.localmode.deye_5406_wifi.view;

import androidx.annotation.NonNull;

import com.draradex.localmode.deye_5406_wifi.R;
import com.draradex.localmode.deye_5406_wifi.databinding.LocalDeye5406ActivityMainBinding;
import com.draradex.localmode.deye_5406_wifi.view.base.AbsBaseActivity;
import com.draradex.localmode.deye_5406_wifi.view.params.ParamsFragment;
import com.draradex.localmode.deye_5411_full.bean.DeviceEntity;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5411_full.bean.item.OptionRangeEntity;

import java.util.Locale;

/**
 * The inverter's local screen over the collector's access point: its catalogs and their values;
 * refresh reads the shown page again.
 */
public class MainActivity extends AbsBaseActivity<LocalDeye5406ActivityMainBinding> {
    /**
     * A single instance, so refresh reaches the fragment that initWidget placed in lyContent.
     */
    private final ParamsFragment paramsFragment = new ParamsFragment();

    @NonNull
    @Override
    protected LocalDeye5406ActivityMainBinding createBinding() {
        return LocalDeye5406ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        String deviceSN = getIntent().getStringExtra("deviceSN");
        // A missing extra is stored as an empty string, so the header shows a blank serial number
        // rather than null.
        DeviceEntity.getInstance().setDeviceSN(deviceSN == null ? "" : deviceSN);
        DeviceEntity.getInstance().setCommunicateChannel("wifi");
        String language = Locale.getDefault().getLanguage();
        BaseItemEntity.setLanguage(language);
        CatalogEntity.setLanguage(language);
        OptionRangeEntity.setLanguage(language);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getBinding().tvSn.setText(DeviceEntity.getInstance().getDeviceSN());
        getSupportFragmentManager().beginTransaction().replace(R.id.lyContent, paramsFragment).commit();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        getBinding().ivBack.setOnClickListener(v -> finish());
        getBinding().ivRefresh.setOnClickListener(v -> paramsFragment.refreshData());
    }
}

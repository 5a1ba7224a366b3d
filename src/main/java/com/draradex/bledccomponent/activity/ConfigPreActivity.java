/*
 * Warning screen shown before configuration. start packs the collector serial number and product
 * model into extras, and onCreate reads them back to fill the title and serial line. Next opens
 * the configuration main screen with the same two values and then finishes this one.
 */
package com.draradex.bledccomponent.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.draradex.bledccomponent.R;
import com.draradex.bledccomponent.base.AbstractActivity;
import com.draradex.commonwidget.widget.SubButton;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.commonwidget.widget.SubTextView;

import app.util.StringUtils;
import com.renneto.util.AppUtil;

/**
 * Warns before configuration and leads on to the configuration pages of the connected collector.
 */
public class ConfigPreActivity extends AbstractActivity {

    /**
     * Empty when the extras lack the key, and null when the intent has no extras at all.
     */
    private String collectorSn;
    private String productModel;

    /**
     * The extra keys here must match the keys onCreate reads.
     */
    public static void start(Activity from, String collectorSn, String productModel) {
        Bundle data = new Bundle();
        data.putString("collectorSn", collectorSn);
        data.putString("productModel", productModel);

        AppUtil.startActivity_(from, ConfigPreActivity.class, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bledc_config_pre_activity);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key yields "" rather than null.
            collectorSn = bundle.getString("collectorSn", "");
            productModel = bundle.getString("productModel", "");
        }

        ((SubTextView) findViewById(R.id.tvTitle)).setText(getResources().getString(R.string.bledc_config_main_text1));
        ((SubTextView) findViewById(R.id.tvSn)).setText(String.format(getResources().getString(R.string.bledc_config_main_text2),
                StringUtils.orDefaultDash(collectorSn)));
        ((SubImageButton) findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this screen through the base class's exit chain.
                goBack();
            }
        });
        ((SubButton) findViewById(R.id.btnNext)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the values on before finishing, so back from the main screen does not
                // return to this warning.
                ConfigMainActivity.start(activity, collectorSn, productModel);
                exitActivity();
            }
        });
    }
}

/*
 * Shows the collector configuration screen as tabs whose kinds and order come from
 * DeviceHelper.getMainPageTypes for the product model. initPages builds one title per type and a
 * fragment for the parameter and custom-command types, swaps in fragments the fragment manager
 * restored, and backs both the pager adapter and the SlidingTabLayout with that list. When the
 * user selects a page, the matching AbstractFragment is notified through onPageShown, and public
 * getters expose the serial and model.
 */
package com.draradex.bledccomponent.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renneto.util.AppUtil;
import app.util.StringUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.draradex.basecomponent.fragment.AbstractFragment;
import com.draradex.bledccomponent.R;
import com.draradex.bledccomponent.base.AbstractActivity;
import com.draradex.bledccomponent.constant.ConfigMainPageType;
import com.draradex.bledccomponent.fragment.CustomCommandFragment;
import com.draradex.bledccomponent.fragment.ParameterConfigFragment;
import com.draradex.bledccomponent.helper.DeviceHelper;
import com.draradex.bledccomponent.widget.CustomViewPager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.commonwidget.widget.SubTextView;

import java.util.ArrayList;
import java.util.List;

public class ConfigMainActivity extends AbstractActivity {

    private SubImageButton btnBack;
    private SubTextView tvTitle;

    private SubTextView tvSn;

    private SlidingTabLayout tabType;
    private CustomViewPager customViewPager;

    private String collectorSn;
    private String productModel;

    private String[] tabTitles;
    private ConfigPagerAdapter pagerAdapter;

    private ParameterConfigFragment parameterConfigFragment = null;
    private CustomCommandFragment customCommandFragment = null;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The extra keys must match the ones onCreate reads.
     */
    public static void start(Activity from, String collectorSn, String productModel) {
        Bundle data = new Bundle();
        data.putString("collectorSn", collectorSn);
        data.putString("productModel", productModel);

        AppUtil.startActivity_(from, ConfigMainActivity.class, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bledc_config_main_activity);

        // Without extras both fields stay null, and the null model is then passed on to
        // getMainPageTypes.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            collectorSn = bundle.getString("collectorSn", "");
            productModel = bundle.getString("productModel", "");
        }

        initView();
    }

    private void initView() {
        btnBack = (SubImageButton) findViewById(R.id.btnBack);
        tvTitle = (SubTextView) findViewById(R.id.tvTitle);
        tvSn = (SubTextView) findViewById(R.id.tvSn);

        tvTitle.setText(getResources().getString(R.string.bledc_config_main_text1));
        tvSn.setText(String.format(getResources().getString(R.string.bledc_config_main_text2), StringUtils.orDefaultDash(collectorSn)));

        tabType = (SlidingTabLayout) findViewById(R.id.tabType);
        customViewPager = (CustomViewPager) findViewById(R.id.customViewPager);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        initPages();
    }

    private void initPages() {
        fragments = new ArrayList<>();

        // A null or empty type list leaves tabs, adapter and pager unset, so the screen shows only
        // its header.
        List<ConfigMainPageType> typeList = DeviceHelper.getMainPageTypes(productModel);
        if (typeList != null && !typeList.isEmpty()) {
            int size = typeList.size();
            tabTitles = new String[size];

            for (int i = 0; i < size; i++) {
                ConfigMainPageType sensorType = typeList.get(i);
                tabTitles[i] = getResources().getString(sensorType.getTypeValueRes());
                // Only these two types create a fragment, and each fragment is also kept in its
                // own field.
                if (ConfigMainPageType.PARAMETER_CONFIG == sensorType) {
                    parameterConfigFragment = new ParameterConfigFragment();
                    fragments.add(parameterConfigFragment);
                } else if (ConfigMainPageType.CUSTOM_COMMAND == sensorType) {
                    customCommandFragment = new CustomCommandFragment();
                    fragments.add(customCommandFragment);
                }
            }
            // After recreation the fragment manager hands the pager its restored pages, so the list
            // points at those attached instances instead of the new ones.
            for (int i = 0; i < fragments.size(); i++) {
                // FragmentPagerAdapter tags its pages "android:switcher:" + pager id + ":" +
                // position (for position 1, "...:1"), so this finds the instance already attached
                // for that slot and uses it instead of the freshly created one.
                Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + customViewPager.getId() + ":" + i);
                if (restored != null) {
                    fragments.set(i, restored);
                }
            }

            pagerAdapter = new ConfigPagerAdapter(getSupportFragmentManager());
            customViewPager.setAdapter(pagerAdapter);
            customViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The bounds check avoids an index error, and the cast requires every page
                    // fragment to extend AbstractFragment.
                    if (fragments != null && fragments.size() > position) {
                        ((AbstractFragment) fragments.get(position)).onPageShown();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            tabType.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {

                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            // tabTitles is indexed by page position, so its order must follow the fragments list.
            tabType.setViewPager(customViewPager, tabTitles, this, fragments);
            tabType.setCurrentTab(0);
            // Sets the tab state for the first page directly, because selecting the item that is
            // already current raises no page-change event.
            tabType.onPageSelected(0);
            customViewPager.setCurrentItem(0);
        }
    }

    /**
     * Public accessors for the extras read in onCreate.
     */
    public String getCollectorSn() {
        return collectorSn;
    }

    public String getProductModel() {
        return productModel;
    }

    /**
     * Reads the activity's fragments and tabTitles fields live rather than copying them, so the
     * list must not change after setAdapter.
     */
    private class ConfigPagerAdapter extends FragmentPagerAdapter {

        public ConfigPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A position must be below fragments.size(); getCount reports that size, never the
            // title count.
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles == null ? "" : tabTitles[position];
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }
}

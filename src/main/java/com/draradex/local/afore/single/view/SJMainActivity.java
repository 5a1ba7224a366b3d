/*
 * Hosts a real-time page and a parameters page as fragments under a two-tab bar, showing only the
 * pages that the intent's page type allows. onCreate reads device, password and page type from the
 * intent and binds the header and tabs. It then clears fragments restored into the content area
 * and builds the fragment list, giving each fragment the device and password as arguments. Tab
 * clicks go through selectTab, which recolors both tabs and calls switchFragment. Those two
 * methods share the fragments list and currentIndex.
 */
package com.draradex.local.afore.single.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.basecomponent.fragment.AbstractFragment;
import com.draradex.local.afore.single.R;
import com.draradex.local.afore.single.view.params.ParamsFragment;
import com.draradex.local.afore.single.view.real.RealTimeFragment;

import java.util.ArrayList;

public class SJMainActivity extends AbstractActivity {

    /**
     * 页面类型
     */
    public enum PageType {
        ONLY_REAL,
        ONLY_PARAM,
        BOTH
    }

    private String device;
    private String password;
    private PageType pageType;

    /**
     * Stays null unless the page type asks for this page. updateTabVisibility reads these two
     * fields to decide which tabs show.
     */
    private AbstractFragment<SJMainActivity> realTimeFragment = null;
    private AbstractFragment<SJMainActivity> paramsFragment = null;
    /**
     * Holds only the created fragments, real-time first, so list positions need not match tab
     * indexes. With ONLY_PARAM the parameters fragment sits at position 0.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * -1 means nothing is shown yet, so the first switch has no fragment to hide.
     */
    private int currentIndex = -1;

    private LinearLayout functionLayout;

    private TextView realTimeTab;
    private TextView paramsTab;

    /**
     * tab点击侦听
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The back icon shares this listener and closes the screen; the two tab ids select tab
            // 0 or tab 1.
            if (v.getId() == R.id.ivBack) {
                finish();
            }
            else if (id == R.id.tvRealTime) {
                selectTab(0);
            }
            else if (id == R.id.tvParams) {
                selectTab(1);
            }
        }
    };

    /**
     * Must run before initFragments, since updateTabVisibility and selectTab use the views bound
     * here. Both fragment fields are still null at this point, so the tab bar starts hidden.
     */
    private void initWidget() {
        ((ImageView) findViewById(R.id.ivBack))
                .setOnClickListener(tabClickListener);
        ((TextView) findViewById(R.id.tvParentTitle)).setText(R.string.local_logger);
        ((TextView) findViewById(R.id.tvChildTitle)).setText(device);
        realTimeTab = findViewById(R.id.tvRealTime);
        realTimeTab.setOnClickListener(tabClickListener);
        paramsTab = findViewById(R.id.tvParams);
        paramsTab.setOnClickListener(tabClickListener);
        functionLayout = findViewById(R.id.layoutFunction);
        updateTabVisibility();
    }

    private void loadIntentExtras() {
        device = getIntent().getStringExtra("device");
        password = getIntent().getStringExtra("password");
        // getSerializableExtra returns null when the extra is absent. In that case no branch in
        // initFragments matches and no fragment is created.
        pageType = (PageType) getIntent().getSerializableExtra("pageType");
    }

    private void initFragments() {
        // With ONLY_PARAM the default index is 1, so the parameters tab is highlighted.
        // getFragment(1) on the one-element list then falls back to position 0, which holds the
        // parameters fragment.
        int defaultPageIndex = 0;
        if (PageType.ONLY_REAL == pageType) {
            realTimeFragment = new RealTimeFragment();
        }
        else if (PageType.ONLY_PARAM == pageType) {
            defaultPageIndex = 1;
            paramsFragment = new ParamsFragment();
        }
        else if (PageType.BOTH == pageType) {
            realTimeFragment = new RealTimeFragment();
            paramsFragment = new ParamsFragment();
        }

        // One Bundle instance is set as the arguments of both fragments.
        Bundle bundle = new Bundle();
        bundle.putString("device", device);
        bundle.putString("password", password);

        if (realTimeFragment != null) {
            realTimeFragment.setArguments(bundle);
            fragments.add(realTimeFragment);
        }

        if (paramsFragment != null) {
            paramsFragment.setArguments(bundle);
            fragments.add(paramsFragment);
        }

        // Runs again now that the fragment fields are set, so only the tabs that have a page
        // become visible.
        updateTabVisibility();
        selectTab(defaultPageIndex);
    }

    /**
     * 切换页
     *
     * @param index 索引
     */
    private void selectTab(int index) {
        // Reselecting the current tab does nothing, which also skips a redundant fragment
        // transaction.
        if (currentIndex == index) {
            return;
        }

        // Both tabs are first reset to the hint color and disabled icon so that only the selected
        // one ends up highlighted. An index other than 0 or 1 leaves both tabs disabled.
        realTimeTab.setTextColor(getResources().getColor(R.color.local_hintColor));
        realTimeTab.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.drawable.local_ic_realtime_disable),
                null, null);
        paramsTab.setTextColor(getResources().getColor(R.color.local_hintColor));
        paramsTab.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.drawable.local_ic_parameters_disable),
                null, null);

        switch (index) {
            case 0:
                realTimeTab.setTextColor(getResources().getColor(R.color.local_theme));
                realTimeTab.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.local_ic_realtime_enable),
                        null, null);
                break;
            case 1:
                paramsTab.setTextColor(getResources().getColor(R.color.local_theme));
                paramsTab.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.local_ic_parameters_enable),
                        null, null);
                break;
            default:
                break;
        }

        // switchFragment hides the fragment at the old currentIndex, so currentIndex must be
        // updated only after it returns.
        switchFragment(index);
        currentIndex = index;
    }

    private void updateTabVisibility() {
        // Hides the bar and both tabs first, then shows the bar and each tab whose fragment
        // exists. With no fragments the whole bar stays hidden.
        functionLayout.setVisibility(View.GONE);
        realTimeTab.setVisibility(View.GONE);
        paramsTab.setVisibility(View.GONE);
        if (realTimeFragment != null) {
            functionLayout.setVisibility(View.VISIBLE);
            realTimeTab.setVisibility(View.VISIBLE);
        }

        if (paramsFragment != null) {
            functionLayout.setVisibility(View.VISIBLE);
            paramsTab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_sj_main_activity);

        loadIntentExtras();
        initWidget();
        // After recreation the fragment manager brings back previously added fragments. Removing
        // those in the content container keeps them from stacking under the new instances that
        // initFragments adds.
        if (savedInstanceState != null) {
            FragmentTransaction restoredTransaction = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored.getId() == R.id.layoutContent) {
                    restoredTransaction.remove(restored);
                }
            }
            restoredTransaction.commit();
        }
        initFragments();
    }

    /**
     * 根据下标返回对应的Fragment
     *
     * @param index index
     * @return Fragment
     */
    protected final Fragment getFragment(int index) {
        // A negative index, such as the initial -1, returns null. An index past the end falls back
        // to the first fragment.
        if (fragments == null || fragments.isEmpty() || index < 0) {
            return null;
        } else {
            if (fragments.size() > index) {
                return fragments.get(index);
            } else {
                return fragments.get(0);
            }
        }
    }

    /**
     * 根据下标切换Fragment
     *
     * @param index index
     */
    protected final void switchFragment(int index) {
        if (fragments == null || fragments.isEmpty()) {
            return;
        }

        // A fragment is added to the content container only on its first display. Later switches
        // only hide and show it, so its views and state survive tab changes.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment currentFragment = getFragment(currentIndex);
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }

        Fragment nextFragment = getFragment(index);
        if (nextFragment != null) {
            if (!nextFragment.isAdded()) {
                fragmentTransaction.add(R.id.layoutContent, nextFragment);
            }
            fragmentTransaction.show(nextFragment);
        }

        fragmentTransaction.commit();
    }
}

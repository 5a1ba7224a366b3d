/*
 * Builds a swipeable business screen from up to three pages: system, operation and device. Which
 * pages appear depends on BusinessHelper checks, and each page gets a tab. initView fills the tab
 * strip and the pager adapter in the same loop, so tab child i and adapter position i refer to the
 * same page. A tap on a tab moves the pager, and the pager's page-change callback calls selectTab,
 * which highlights the tab, scrolls it to the centre and refreshes that page. A top-right add
 * button opens a popup of supported create actions, and toAdd turns the chosen entry's type into a
 * screen launch.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.activity.MaintainRecordEditMainActivity;
import com.draradex.solarmanpro.activity.PlantCreateMainActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.BusinessPageType;
import com.draradex.solarmanpro.help.BusinessHelper;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.help.OrderTemplateHelper;
import com.draradex.solarmanpro.pop.TopRightAddPop;
import com.renneto.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StatusBarUtil;
import com.draradex.solarmanpro.widget.TextSizeChangeView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends AbstractFragment {

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.mainViewpager)
    ViewPager2 customViewPager;
    @BindView(R.id.lvRight)
    ListView lvRight;
    @BindView(R.id.lyTabs)
    LinearLayout lyTabs;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;

    /**
     * Kept only while the matching page type is enabled. A page type that is not shown leaves its
     * field null.
     */
    private BusinessOperationFragment operationFragment = null;
    private BusinessSystemFragment systemFragment = null;
    private BusinessDeviceFragment deviceFragment = null;

    private CustomViewPagerAdapter customViewPagerAdapter;

    /**
     * Pager position of the selected page. setCurrentIndex compares against it to skip redundant
     * moves, and selectTab updates it.
     */
    private int currentIndex = 0;
    private TopRightAddPop mAddPop;

    //所有支持的类型
    private List<BusinessPageType> businessPageTypes;

    /**
     * Filled in the same order as lyTabs' children, one entry per page type.
     */
    private TextSizeChangeView[] tabViews;

    /**
     * Cached in initView and used by selectTab to centre the chosen tab on screen.
     */
    private int mScreenWidth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.business_fragment, container, false);
        // Binding has to happen before initView, because initView reads lyTabs, customViewPager,
        // drawerLayout and btnAdd.
        ButterKnife.bind(this, view);
        initView();
        changeStatusBar();
        return view;
    }


    private void initView() {
        currentIndex = 0;
        checkAddAction();

        // The drawer holding lvRight cannot be swiped open or closed by the user while this lock
        // mode is set.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mScreenWidth = MeasureUtil.getScreenWidth(mAppContext);

        //初始化显示业务页
        businessPageTypes = new ArrayList<BusinessPageType>();
        // The order of these checks fixes the tab and page order: system, then operation, then
        // device. With all three enabled, DEVICE sits at position 2.
        if (BusinessHelper.checkIsHasBusinessSystemPage()) {
            businessPageTypes.add(BusinessPageType.SYSTEM);
        }
        if (BusinessHelper.checkIsHasBusinessOperatePage()) {
            businessPageTypes.add(BusinessPageType.OPERATE);
        }
        if (BusinessHelper.checkIsHasBusinessDevicePage()) {
            businessPageTypes.add(BusinessPageType.DEVICE);
        }

        // Clears tabs from any earlier build so a repeated initView does not append a second set.
        lyTabs.removeAllViews();
        customViewPagerAdapter = new CustomViewPagerAdapter(mPActivity);
        // Defaults to 1 so that setOffscreenPageLimit below receives a legal value when no page
        // type is enabled, because ViewPager2 rejects 0.
        int viewPagerCount = 1;
        if (businessPageTypes != null && !businessPageTypes.isEmpty()) {
            viewPagerCount = businessPageTypes.size();
            tabViews = new TextSizeChangeView[viewPagerCount];
            LinearLayout.LayoutParams tabLayoutLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.tab_height));
            tabLayoutLp.leftMargin = MeasureUtil.dip2px(mAppContext, 16);
            tabLayoutLp.rightMargin = MeasureUtil.dip2px(mAppContext, 16);
            int tabPaddingBottom = MeasureUtil.dip2px(mAppContext, 8);
            tabPaddingBottom = MeasureUtil.dip2px(mAppContext, 5);
            BusinessPageType businessPageType;
            for (int i = 0; i < viewPagerCount; i++) {
                businessPageType = businessPageTypes.get(i);
                final TextSizeChangeView textView = new TextSizeChangeView(mPActivity);
                if (isDetached()) {
                    textView.setText(businessPageType.getTypeValueRes());
                }else{
                    textView.setText(getResources().getString(businessPageType.getTypeValueRes()));
                }
                textView.setTextSize(15);
                textView.setTextSelectedSize(18);
                textView.setTextPadding(0, 0, 0, tabPaddingBottom);//下边留5dp
                textView.setTextColor(ContextCompat.getColor(mAppContext, com.draradex.sensor.R.color.white));
                textView.setTextSelectedColor(ContextCompat.getColor(mAppContext, com.draradex.sensor.R.color.white));
                // currentIndex was reset to 0 above, so on first build the leftmost tab starts
                // selected.
                if (i == currentIndex) {
                    textView.setSelected(true);
                } else {
                    textView.setSelected(false);
                }
                tabViews[i] = textView;
                tabViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finds the tapped tab by identity among lyTabs' children and uses its
                        // index as the pager position, which relies on tabs and fragments being
                        // added in step. Moving the pager then fires onPageSelected, which updates
                        // the highlight.
                        for (int i = 0; i < lyTabs.getChildCount(); i++) {
                            TextSizeChangeView textView = (TextSizeChangeView) lyTabs.getChildAt(i);
                            if (textView == v) {
                                customViewPager.setCurrentItem(i);
                            }
                        }
                    }
                });
                lyTabs.addView(textView, tabLayoutLp);

                // Each enabled type adds exactly one fragment, so getItemCount equals the number
                // of tabs.
                if (businessPageType == BusinessPageType.OPERATE) {
                    operationFragment = new BusinessOperationFragment();
                    customViewPagerAdapter.addFragment(operationFragment);
                } else if (businessPageType == BusinessPageType.SYSTEM) {
                    systemFragment = new BusinessSystemFragment();
                    customViewPagerAdapter.addFragment(systemFragment);
                } else if (businessPageType == BusinessPageType.DEVICE) {
                    deviceFragment = new BusinessDeviceFragment();
                    customViewPagerAdapter.addFragment(deviceFragment);
                }
            }
        }
        customViewPager.setAdapter(customViewPagerAdapter);
        customViewPager.setCurrentItem(currentIndex);
        // Setting the limit to the page count keeps every page alive instead of recreating pages
        // as the user swipes between them.
        customViewPager.setOffscreenPageLimit(viewPagerCount);
        customViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // This is the single place where tab highlighting follows the pager, whether the
                // move came from a swipe, a tab tap or setCurrentIndex.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

    }

    /**
     * The position must be a valid child index of lyTabs. selectedTextView is dereferenced below
     * without a null check.
     */
    private void selectTab(int position) {
        currentIndex = position;
        TextSizeChangeView selectedTextView = (TextSizeChangeView) lyTabs.getChildAt(position);
        for (int i = 0; i < lyTabs.getChildCount(); i++) {
            TextSizeChangeView textView = (TextSizeChangeView) lyTabs.getChildAt(i);
            if (textView != selectedTextView) {
                textView.setSelected(false);
            } else {
                textView.setSelected(true);
            }
        }

        // Scrolls the strip so the selected tab's centre lines up with the screen centre. For
        // example, a tab at left 400 with width 100 on a 1080 px screen gives 400 + 50 − 540 =
        // −90. HorizontalScrollView clamps that, so the strip stays at its start.
        int x = selectedTextView.getLeft()
                + selectedTextView.getMeasuredWidth() / 2
                - mScreenWidth / 2;
        horizontalScrollView.smoothScrollTo(x, 0);

        // createFragment here returns the instance stored in the adapter, not a new one, so
        // onUpdate refreshes the page the user is looking at.
        if (customViewPagerAdapter!=null && customViewPagerAdapter.getItemCount()>position){
            AbstractFragment fragment = customViewPagerAdapter.createFragment(position);
            fragment.onUpdate();
            if (fragment instanceof BusinessOperationFragment) {
                // Only the operation page records an analytics event when selected. The other two
                // branches do nothing.
                TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1101-显示运维-首页界面");
            } else if (fragment instanceof BusinessSystemFragment) {
            } else if (fragment instanceof BusinessDeviceFragment) {
            }
        }
    }

    /**
     * When no create action is supported, INVISIBLE hides the button but keeps its space in the
     * header layout.
     */
    private void checkAddAction() {
        List<SingleListEntity> supportedBusinessAddTypeList = BusinessHelper.formatSupportedBusinessAddTypeList(mPActivity);
        if (supportedBusinessAddTypeList == null || supportedBusinessAddTypeList.isEmpty()) {
            btnAdd.setVisibility(View.INVISIBLE);
        } else {
            btnAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any popup still showing is dismissed before mAddPop is replaced, so no shown popup is left
     * without a reference.
     */
    private void showPop() {
        if (mAddPop != null && mAddPop.isShowing()) {
            mAddPop.dismiss();
        }

        int popWidth;
        int ai = (int) getResources().getDimension(R.dimen.top_right_add_pop_min_width);
        // The width is about one third of the screen, raised to the dimension minimum when that is
        // larger. On a 1080 px screen this is roughly 360 px.
        popWidth = (int) BigDecimalUtil.multiplyFloat(MeasureUtil.getScreenWidth(mAppContext), (float) 0.3333);
        if (popWidth < ai) {
            popWidth = ai;
        }

        // The list is rebuilt on each open, so the entries reflect the supported types at the
        // moment of the tap.
        final List<SingleListEntity> entities = BusinessHelper.formatSupportedBusinessAddTypeList(mPActivity);
        mAddPop = new TopRightAddPop(mPActivity, entities, popWidth,
                //列表点击
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The bounds check guards against a position outside the list. The popup
                        // is dismissed whether or not an action ran.
                        if (entities != null && entities.size() > position) {
                            toAdd(entities.get(position).getType());
                        }
                        mAddPop.dismiss();
                    }
                },
                //销毁监听
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });

        // A negative x offset of popWidth minus the button width shifts the popup left so its
        // right edge meets the button's right edge. For example, 360 and 120 give −240.
        mAddPop.showAsDropDown(btnAdd, -(popWidth - btnAdd.getMeasuredWidth()), 0);
    }

    /**
     * Type 1 opens plant creation and logs an event, type 2 goes through the order-template check,
     * and type 3 opens the maintain-record editor. Any other type does nothing.
     */
    private void toAdd(int type) {
        switch (type) {
            case 1:
                PlantCreateMainActivity.startFrom(mPActivity);
                TCAgent.onEvent(mAppContext, "A11-运维-首页", "A19-点击新建电站");
                break;
            case 2:
                toAddOrder();
                break;
            case 3:
                MaintainRecordEditMainActivity.startFromByAdd(mPActivity);
                break;
        }
    }

    /**
     * Opens the add-order screen only when the template check's callback reports isAble as true.
     * Otherwise nothing happens.
     */
    private void toAddOrder() {
        OrderTemplateHelper.getInstance().checkIsHasOrderTemplate(mPActivity,
                new OrderTemplateHelper.OnOrderTemplateCheckReceiveListener() {
                    @Override
                    public void onReceive(boolean isAble) {
                        if (isAble) {
                            OrderHelper.toAddOrder(mPActivity);
                        }
                    }
                });
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        changeStatusBar();
    }

    /**
     * Does nothing before the pager is bound, or when the index already matches. When it does move
     * the pager, the page callback then runs selectTab.
     */
    public void setCurrentIndex(int currentIndex) {
        if (customViewPager != null && this.currentIndex != currentIndex) {
            this.currentIndex = currentIndex;
            customViewPager.setCurrentItem(currentIndex);
        }
    }

    @OnClick(R.id.btnAdd)
    void onAdd() {
        showPop();
    }

    private void changeStatusBar() {
        if (mPActivity == null) {
            return;
        }
        // Skipped while the fragment has no host activity, which is possible when onUpdate runs
        // outside an attached state.
        StatusBarUtil.setTranslucentForImageView(mPActivity, 0, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Serves fragments created in advance instead of building new ones. createFragment returns the
     * instance at that position in add order, so the same object is handed out on every call.
     */
    static class CustomViewPagerAdapter extends FragmentStateAdapter {

        private final List<AbstractFragment> mFragments = new ArrayList<>();

        public CustomViewPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public void addFragment(AbstractFragment fragment) {
            mFragments.add(fragment);
        }

        @Override
        public AbstractFragment createFragment(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }
}

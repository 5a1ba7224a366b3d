/*
 * Shows one device's detail screen: a header with name, type, status, serial number, last
 * collection time and owning system, above a tabbed pager of real-time, history, alert and
 * connection fragments. The static starters pack identifiers and a source-page marker into a
 * bundle. onCreate reads the bundle, builds the "more" menu in checkMoreAction, then initView
 * builds the tabs and calls doGetDetail. A successful detail response goes through updateUI, which
 * fills the header and refreshes the visible fragment, and then openSystem(false) loads the system
 * line. EventBus is registered in onCreate and unregistered in onDestroy; edit events reload the
 * data, and a delete posts an event and closes the screen.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import app.util.ActivityManager;
import com.draradex.commonutil.apputil.AppConfigReader;
import message.MessageUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.bean.pop.GridPopEntity;
import com.draradex.solarmanpro.constant.DeviceMainPageType;
import com.draradex.solarmanpro.constant.DeviceStatus;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.bledccomponent.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.DeleteDeviceEvent;
import com.draradex.solarmanpro.event.EditDeviceEvent;
import com.draradex.solarmanpro.fragment.DeviceAlertFragment;
import com.draradex.solarmanpro.fragment.DeviceConnFragment;
import com.draradex.solarmanpro.fragment.DeviceHistoryFragment;
import com.draradex.solarmanpro.fragment.DeviceRealTimeFragment;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.ServerErrorHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceDetailReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceSystemListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceSystemListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.DeviceServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.pop.DeviceSystemPop;
import com.draradex.solarmanpro.pop.GridPop;
import app.localmode.launcher.LocaleHelper;
import com.renneto.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import app.util.StringUtils;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.commonwidget.widget.SubTextView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the device context that fragments read back through the public getters. Most of these
 * fields stay null or empty until the matching bundle extra or server response arrives.
 */
public class DeviceMainNewActivity extends AbstractAppCompatActivity {
    @BindView(R.id.btnBack) SubImageButton btnBack;
    @BindView(R.id.lyRoot) CoordinatorLayout lyRoot;
    @BindView(R.id.toolbarLayout) CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.appBar) AppBarLayout appBar;
    @BindView(R.id.tab) SlidingTabLayout tab;
    @BindView(R.id.customViewPager) CustomViewPager customViewPager;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvDeviceSn) SubTextView tvDeviceSn;
    @BindView(R.id.ivStatus) ImageView ivStatus;
    @BindView(R.id.tvStatus) SubTextView tvStatus;
    @BindView(R.id.tvUpdateDate) SubTextView tvUpdateDate;
    @BindView(R.id.tvSystem) SubTextView tvSystem;
    @BindView(R.id.rlTitle) RelativeLayout rlTitle;
    @BindView(com.draradex.rxwidget.R.id.tvTitle) SubTextView tvTitle;
    @BindView(R.id.btnMore) SubImageButton btnMore;

    /**
     * Comes only from the "sourcePage" extra. It stays null when the intent has no extras, and
     * checkMoreAction then hides btnMore.
     */
    private SOURCEPAGE curSourcePage;
    private String plantId;
    private String systemId;
    private String deviceId;
    private String deviceName;
    /**
     * Starts from the intent extra; updateUI replaces it whenever the detail response carries a
     * valid type string.
     */
    private DeviceType deviceType;
    /**
     * openSystem turns an empty value into null before building the system-list request.
     */
    private String parDeviceId;
    private DeviceType parDeviceType;
    private String productId;
    /**
     * Resolved in updateUI. The device's own zone comes first, then the configured business zone,
     * then the JVM default.
     */
    private TimeZone deviceTimeZone;
    /**
     * The latest successful detail response. It is null until the first request succeeds and is
     * read by fragments through getDeviceDetailInfo.
     */
    private DeviceDetailRetBean deviceDetailInfo;

    private MyPagerAdapter mAdapter = null;
    private DeviceRealTimeFragment realTimeFragment = null;
    private DeviceHistoryFragment historyFragment = null;
    private DeviceAlertFragment alertFragment = null;
    private DeviceConnFragment connFragment = null;
    /**
     * Built in initView in the same loop as deviceMainStrs, so index i of both lists refers to the
     * same tab.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] deviceMainStrs;

    private DeviceSystemPop mSystemPop;
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;
    private GridPop mGridPop;
    /**
     * Menu entries whose type codes (1 edit, 2 delete, 3 system) are dispatched by toItemClick. It
     * is rebuilt only by checkMoreAction.
     */
    private List<GridPopEntity> gridPopEntities = new ArrayList<>();

    /**
     * Keeps the last positive collection time from a detail response. It stays 0 if no response
     * has carried one.
     */
    private long updateTime;

    /**
     * Reset at the start of each doGetDetail and set by onErrorReturn. onFinish reads it to decide
     * whether to close the screen.
     */
    private boolean isDeleted = false;

    //跳转到此页面类型
    public enum SOURCEPAGE {
        /**
         * Each starter records one of these constants. checkMoreAction adds menu entries only for
         * PLANT and DEVICE, so every other source leaves btnMore invisible.
         */
        PLANT,//电站进入
        DEVICE,//设备进入
        ALERT,//报警进入
        LAYOUT,//布局图进入
        MAINTAIN,//运营维护模块进入
        ORDER//订单模块进入
    }

    /**
     * This is the only starter that supplies plantId, deviceName and the permission data, so edit
     * and delete can only work when the screen is opened this way. Because of the cast,
     * roleCodeList must be an ArrayList or null; any other List type throws ClassCastException.
     */
    public static void startFrom(Activity activity, String plantId, String systemId, String deviceId, String deviceName, DeviceType deviceType, String parDeviceId,
                                 DeviceType parDeviceType, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeList) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("systemId", systemId);
        bundle.putString("deviceId", deviceId);
        bundle.putSerializable("deviceType", deviceType);
        bundle.putString("deviceName", deviceName);
        bundle.putString("parDeviceId", parDeviceId);
        bundle.putSerializable("parDeviceType", parDeviceType);
        bundle.putSerializable("sourcePage", SOURCEPAGE.PLANT);
        bundle.putParcelable("relationEntity", relationEntity);
        bundle.putParcelableArrayList("roleCodeList", (ArrayList) roleCodeList);
        AppUtil.startActivity_(activity, DeviceMainNewActivity.class, bundle);
    }

    /**
     * Opening from a device passes parent-device details but no plantId. The detail request then
     * goes without a plant id, and the menu can offer only the system entry.
     */
    public static void startFrom(Activity activity, String deviceId, String systemId, DeviceType deviceType, String parDeviceId, DeviceType parDeviceType) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("systemId", systemId);
        bundle.putSerializable("deviceType", deviceType);
        bundle.putString("parDeviceId", parDeviceId);
        bundle.putSerializable("parDeviceType", parDeviceType);
        bundle.putSerializable("sourcePage", SOURCEPAGE.DEVICE);
        AppUtil.startActivity_(activity, DeviceMainNewActivity.class, bundle);
    }

    /**
     * Alert entry. There is no plant or permission data, and the menu stays empty.
     */
    public static void startFrom(Activity activity, String deviceId, String systemId, DeviceType deviceType) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("systemId", systemId);
        bundle.putSerializable("deviceType", deviceType);
        bundle.putSerializable("sourcePage", SOURCEPAGE.ALERT);
        AppUtil.startActivity_(activity, DeviceMainNewActivity.class, bundle);
    }

    /**
     * Layout entry. It takes the same minimal extras as the alert starter and differs only in the
     * recorded source.
     */
    public static void startFromLayout(Activity activity, String deviceId, String systemId, DeviceType deviceType) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("systemId", systemId);
        bundle.putSerializable("deviceType", deviceType);
        bundle.putSerializable("sourcePage", SOURCEPAGE.LAYOUT);
        AppUtil.startActivity_(activity, DeviceMainNewActivity.class, bundle);
    }

    /**
     * Maintenance entry, with the same minimal extras.
     */
    public static void startFromMaintain(Activity activity, String deviceId, String systemId, DeviceType deviceType) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("systemId", systemId);
        bundle.putSerializable("deviceType", deviceType);
        bundle.putSerializable("sourcePage", SOURCEPAGE.MAINTAIN);
        AppUtil.startActivity_(activity, DeviceMainNewActivity.class, bundle);
    }

    /**
     * Order entry, with the same minimal extras.
     */
    public static void startFromOrder(Activity activity, String deviceId, String systemId, DeviceType deviceType) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("systemId", systemId);
        bundle.putSerializable("deviceType", deviceType);
        bundle.putSerializable("sourcePage", SOURCEPAGE.ORDER);
        AppUtil.startActivity_(activity, DeviceMainNewActivity.class, bundle);
    }

    /**
     * The order matters here. ButterKnife.bind must follow setContentView, and the extras must be
     * read before checkMoreAction, which needs curSourcePage, the permission data and the bound
     * btnMore. Without extras every identifier stays null and doGetDetail returns without a
     * request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.device_main_new_activity);
        ActivityManager.getInstance().addActivity(this);

        EventBus.getDefault().register(this);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        // On API 23 and later, content is laid out behind the status bar and the status-bar icons
        // are drawn dark. The light-status-bar flag exists only from that level on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing string keys come back as "" rather than null, so a starter that omits
            // plantId leaves an empty string here.
            plantId = bundle.getString("plantId", "");
            systemId = bundle.getString("systemId", "");
            deviceId = bundle.getString("deviceId", "");
            deviceName = bundle.getString("deviceName", "");
            deviceType = (DeviceType) bundle.getSerializable("deviceType");
            parDeviceId = bundle.getString("parDeviceId", "");
            parDeviceType = (DeviceType) bundle.getSerializable("parDeviceType");
            curSourcePage = (SOURCEPAGE) bundle.getSerializable("sourcePage");
            relationEntity = bundle.getParcelable("relationEntity");
            roleCodeList = bundle.getParcelableArrayList("roleCodeList");
        }
        checkMoreAction();
        initView();
    }

    /**
     * The outer permission check runs first. If it fails, a message is shown and the activity
     * finishes before any fragment or adapter is created.
     */
    private void initView() {
        //外层权限验证
        if (!DeviceHelper.checkIsHasPermission2DeviceDetailPage()) {
            MessageUtil.show(mPActivity, getResources().getString(R.string.no_permission_to_device_detail));
            AppUtil.finish_(mPActivity);
            return;
        }
        tvTitle.setText(StringUtils.concatOrDash(deviceName, DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, deviceType)));
        mFragments = new ArrayList<>();
        // Sets the tab order. REAL is always first, HISTORY follows unless the device is a
        // collector, DTU or repeater, then ALERT and CONN follow if permitted. For example, a
        // collector with alert permission but no connection permission gets tabs [REAL, ALERT],
        // and historyFragment stays null.
        List<DeviceMainPageType> pageTypes = new ArrayList<DeviceMainPageType>();
        pageTypes.add(DeviceMainPageType.REAL);//默认展示
        if (!(DeviceType.COLLECTOR == deviceType || DeviceType.DTU == deviceType || DeviceType.REPEATER == deviceType)) {//采集器、数采和中继器不显示历史页面
            pageTypes.add(DeviceMainPageType.HISTORY);
        }
        //内层权限验证
        if (PermissionHelper.getInstance().checkIsHasInnerPermission(DeviceMainPageType.ALERT.getPermissionType())) {
            pageTypes.add(DeviceMainPageType.ALERT);
        }
        if (PermissionHelper.getInstance().checkIsHasInnerPermission(DeviceMainPageType.CONN.getPermissionType())) {
            pageTypes.add(DeviceMainPageType.CONN);
        }
        // REAL is always added above, so this branch always runs when this point is reached.
        if (!pageTypes.isEmpty()) {
            deviceMainStrs = new String[pageTypes.size()];
            // Each title is resolved from the page type's string resource, and the matching
            // fragment is created in the same iteration, keeping both sequences aligned.
            for (int i = 0; i < pageTypes.size(); i++) {
                deviceMainStrs[i] = getResources().getString(pageTypes.get(i).getTypeValueRes());
                if (DeviceMainPageType.REAL == pageTypes.get(i)) {
                    realTimeFragment = new DeviceRealTimeFragment();
                    mFragments.add(realTimeFragment);
                } else if (DeviceMainPageType.HISTORY == pageTypes.get(i)) {
                    historyFragment = new DeviceHistoryFragment();
                    mFragments.add(historyFragment);
                } else if (DeviceMainPageType.ALERT == pageTypes.get(i)) {
                    alertFragment = new DeviceAlertFragment();
                    mFragments.add(alertFragment);
                } else if (DeviceMainPageType.CONN == pageTypes.get(i)) {
                    connFragment = new DeviceConnFragment();
                    mFragments.add(connFragment);
                }
            }
        }

        // The adapter reads mFragments and deviceMainStrs from the activity when the pager asks,
        // so both must be filled before this point.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        customViewPager.setAdapter(mAdapter);
        customViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // On every page change, the selected fragment is refreshed through onUpdate and an
                // analytics event is logged. The size check guards against a position past the
                // list.
                if (mFragments != null && mFragments.size() > position) {
                    AbstractAppCompatFragment mAbstractAppCompatFragment = (AbstractAppCompatFragment) mFragments.get(position);
                    mAbstractAppCompatFragment.onUpdate();
                    if (mAbstractAppCompatFragment instanceof DeviceRealTimeFragment) {
                        // Each tab class logs its own fixed event category and label string,
                        // passed to the analytics call as-is.
                        TCAgent.onEvent(mAppContext, "A37-\u8bbe\u5907-\u8bbe\u5907\u8be6\u60c5", "A3701-\u663e\u793a\u8bbe\u5907\u8be6\u60c5-\u5b9e\u65f6\u9875");
                    } else if (mAbstractAppCompatFragment instanceof DeviceHistoryFragment) {
                        TCAgent.onEvent(mAppContext, "A37-\u8bbe\u5907-\u8bbe\u5907\u8be6\u60c5", "A3702-\u70b9\u51fb\u8bbe\u5907\u8be6\u60c5-\u5386\u53f2\u9875");
                    } else if (mAbstractAppCompatFragment instanceof DeviceAlertFragment) {
                        TCAgent.onEvent(mAppContext, "A37-\u8bbe\u5907-\u8bbe\u5907\u8be6\u60c5", "A3724-\u70b9\u51fb\u8bbe\u5907\u8be6\u60c5-\u62a5\u8b66");
                    }else if(mAbstractAppCompatFragment instanceof DeviceConnFragment){
                        TCAgent.onEvent(mAppContext, "A37-\u8bbe\u5907-\u8bbe\u5907\u8be6\u60c5", "A3729-\u663e\u793a\u8bbe\u5907\u8be6\u60c5-\u8fde\u63a5\u9875");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tab clicks need no handling here; page changes arrive through the pager listener above.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Binds the tab strip to the pager with the same titles and fragments, then selects index
        // 0 on both, so the REAL tab is shown first.
        tab.setViewPager(customViewPager, deviceMainStrs, this, mFragments);
        tab.setCurrentTab(0);
        tab.onPageSelected(0);
        customViewPager.setCurrentItem(0);

        // The detail fetch starts only after the pager exists, because updateUI calls onUpdate on
        // the current tab's fragment.
        doGetDetail();
    }

    /**
     * Public so it can be rerun, for example by onEditDeviceEvent. Nothing is requested without a
     * device id. The request includes the plant id only when plantId is a valid value, so the
     * DEVICE and ALERT entries send the device id alone. Both ids go through parseLongOrZero.
     */
    public void doGetDetail() {
        // Clears any flag left from an earlier failed request, so a later successful reload does
        // not close the screen.
        isDeleted = false;
        if (deviceId == null || deviceId.equals("")) {
            return;
        }

        GetDeviceDetailReqBean mBean = null;
        if (StringUtils.isValidValue(plantId)) {
            mBean = new GetDeviceDetailReqBean(LocaleHelper.getLanguage(), StringUtils.parseLongOrZero(deviceId), StringUtils.parseLongOrZero(plantId));
        } else {
            mBean = new GetDeviceDetailReqBean(LocaleHelper.getLanguage(), StringUtils.parseLongOrZero(deviceId));
        }
        DeviceServiceImpl.getDeviceDetail(mPActivity, mBean, true)
                .subscribe(new CommonSubscriber<DeviceDetailRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(DeviceDetailRetBean data) {
                        deviceDetailInfo = data;
                        updateUI();
                    }

                    @Override
                    protected void onErrorReturn(int returnCode, DeviceDetailRetBean data) {
                        super.onErrorReturn(returnCode, data);
                        // Marks the device as deleted when ServerErrorHelper recognises the return
                        // code or the response's code; onFinish acts on the flag.
                        isDeleted = ServerErrorHelper.checkDeviceIsDeleted(returnCode, data == null ? null : data.getCode());
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (isDeleted) {//此设备已删除
                            AppUtil.finish_(mPActivity);//关闭当前页面
                        } else {
                            onRefreshComplete();
                            openSystem(false);
                        }
                    }
                });
    }

    /**
     * Only the real-time fragment is told that the refresh ended. It is null only if initView
     * returned early.
     */
    private void onRefreshComplete() {
        if (realTimeFragment != null) {
            realTimeFragment.onRefreshComplete();
        }
    }

    /**
     * Server values replace the name and type only when they are valid, so a blank field in the
     * response keeps the value from the intent.
     */
    private void updateUI() {
        if (deviceDetailInfo != null) {
            productId = deviceDetailInfo.getProductId();
            if (StringUtils.isValidValue(deviceDetailInfo.getName())) {
                deviceName = deviceDetailInfo.getName();
            }
            if (StringUtils.isValidValue(deviceDetailInfo.getType())) {
                deviceType = DeviceHelper.parseDeviceTypeByTypeValue(deviceDetailInfo.getType());
            }
            tvTitle.setText(StringUtils.concatOrDash(deviceName, DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, deviceType)));
            // The zone is resolved in stages. A valid server zone wins; otherwise, if no zone has
            // been set yet, the configured business zone is used, or the JVM default if that is
            // blank. TimeZone.getTimeZone returns GMT for an unknown ID rather than null. Once
            // set, the field is not overridden by the fallback on later reloads.
            if (StringUtils.isValidValue(deviceDetailInfo.getTimeZone())) {
                deviceTimeZone = TimeZone.getTimeZone(deviceDetailInfo.getTimeZone());
            }
            if (deviceTimeZone == null) {
                String businessTz = AppConfigReader.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                deviceTimeZone = StringUtils.isValidValue(businessTz) ? TimeZone.getTimeZone(businessTz) : TimeZone.getDefault();
                if (deviceTimeZone == null) {
                    deviceTimeZone = TimeZone.getDefault();
                }
            }

            //状态
            if (DeviceHelper.parseDeviceStatusByStatus(StringUtils.parseIntOrZero(deviceDetailInfo.getDeviceState())) == DeviceStatus.ALL) {
                //未知/未激活
                ivStatus.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.device_status_unknown_color));
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setColorFilter(ContextCompat.getColor(mAppContext, DeviceHelper.parseDeviceStatusColorRes(StringUtils.parseIntOrZero(deviceDetailInfo.getDeviceState()))));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_content_color));
            }
            tvStatus.setText(StringUtils.orDefaultDash(DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtils.parseIntOrZero(deviceDetailInfo.getDeviceState()))));

            tvDeviceSn.setText(StringUtils.orDefaultDash(deviceDetailInfo.getDeviceSn()));
            // updateTime changes only for a positive collection time. The date label below still
            // formats the raw value, including 0.
            if (deviceDetailInfo.getCollectionTime() > 0) {
                updateTime = deviceDetailInfo.getCollectionTime();
            }
            // The collection time is formatted in the device time zone resolved above, using the
            // pattern yyyy/MM/dd HH:mm:ss.
            tvUpdateDate.setText(String.format(getResources().getString(R.string.device_main_activity_text8), DateTimeUtil.parseSecond2DateStrWithUTCStr(deviceDetailInfo.getCollectionTime(), "yyyy/MM/dd HH:mm:ss", deviceTimeZone)));
            //update pagers
            if (mFragments != null && mFragments.size() > tab.getCurrentTab()) {
                ((AbstractAppCompatFragment) mFragments.get(tab.getCurrentTab())).onUpdate();
            }
        }
    }

    /**
     * Runs before initView and builds the entries for the "more" button. For PLANT, edit (type 1)
     * and delete (type 2) each need an inner and outer permission, checked against relationEntity
     * and roleCodeList. For DEVICE, the system entry (type 3) needs an inner permission. For
     * example, PLANT with only edit permission gives one entry, and the button becomes visible.
     */
    private void checkMoreAction() {
        if (curSourcePage == null) {
            btnMore.setVisibility(View.INVISIBLE);
            return;
        }
        if (gridPopEntities == null) {
            gridPopEntities = new ArrayList<>();
        }
        gridPopEntities.clear();
        if (curSourcePage == SOURCEPAGE.PLANT) {
            if (PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission("A/B/A9", relationEntity, roleCodeList, "OP/A5")) {
                gridPopEntities.add(new GridPopEntity(1, getResources().getString(R.string.device_main_more_pop_text1), R.mipmap.btn_grid_edit));
            }
            if (PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission("A/B/A10", relationEntity, roleCodeList, "OP/A6")) {
                gridPopEntities.add(new GridPopEntity(2, getResources().getString(R.string.device_main_more_pop_text2), R.mipmap.btn_grid_delete));
            }
        } else if (curSourcePage == SOURCEPAGE.DEVICE) {
            if (PermissionHelper.getInstance().checkIsHasInnerPermission("B/A/A2")) {
                gridPopEntities.add(new GridPopEntity(3, getResources().getString(R.string.device_main_more_pop_text3), R.mipmap.ic_device_system));
            }
        }
        if (gridPopEntities != null && !gridPopEntities.isEmpty()) {
            btnMore.setVisibility(View.VISIBLE);
        } else {
            btnMore.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Dismisses any menu already open, so only one is ever shown. If there are no entries it hides
     * the button instead of opening an empty menu.
     */
    private void showPopPre() {
        if (mGridPop != null && mGridPop.isShowing()) {
            mGridPop.dismiss();
        }
        if (gridPopEntities == null || gridPopEntities.isEmpty()) {
            btnMore.setVisibility(View.INVISIBLE);
            return;
        }
        mGridPop = new GridPop(mPActivity, gridPopEntities, -1, true, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is bounds-checked before the entry's type code is dispatched. The
                // menu closes after every item click.
                if (gridPopEntities != null && gridPopEntities.size() > position) {
                    toItemClick(gridPopEntities.get(position).getType());
                }
                mGridPop.dismiss();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mGridPop.dismiss();
            }
        });
        // The menu is anchored to the bottom of the root layout.
        mGridPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Maps the entry type codes set in checkMoreAction to their actions. Any other code does
     * nothing.
     */
    private void toItemClick(int type) {
        switch (type) {
            case 1://edit
                editDevice();
                break;
            case 2://delete
                deleteDevicePre();
                break;
            case 3://system
                openSystem(true);
                break;
        }
    }

    /**
     * Requires both plantId and deviceId, which only the PLANT starter provides. The edited name
     * comes back to this screen through onEditDeviceEvent.
     */
    private void editDevice() {
        if (plantId == null || plantId.equals("")) {
            return;
        }
        if (deviceId == null || deviceId.equals("")) {
            return;
        }
        DeviceEditMainActivity.startFrom(mPActivity, plantId, systemId, deviceId, deviceName, deviceType);
    }

    /**
     * Asks for confirmation first. Only the positive button calls deleteDevice, and the negative
     * listener runs no code.
     */
    public void deleteDevicePre() {
        if (plantId == null || plantId.equals("")) {
            return;
        }
        if (deviceId == null || deviceId.equals("")) {
            return;
        }
        CustomAlertDialog mDialog = new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.device_main_activity_tips1))
                .setMessage(getResources().getString(R.string.device_main_activity_tips2))
                .setPositiveButton(getResources().getString(R.string.device_main_activity_tips3), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface mDialog, int id) {
                        deleteDevice();
                    }
                })
                .setNegativeButton(getResources().getString(com.draradex.sdrlocalmode.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface mDialog, int id) {

                    }
                }).create();
        mDialog.show();
    }

    /**
     * Sends a one-element id list to the plant-device delete call. On success a DeleteDeviceEvent
     * is posted before the screen finishes. Errors are left to the base subscriber's handling.
     */
    private void deleteDevice() {
        if (plantId == null || plantId.equals("")) {
            return;
        }
        if (deviceId == null || deviceId.equals("")) {
            return;
        }
        List<Long> ids = new ArrayList<>();
        ids.add(StringUtils.parseLongOrZero(deviceId));
        PlantServiceImpl.deletePlantDevice(mPActivity, plantId, ids, true)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean retBean) {
                        // Carries the device, plant and system ids so that subscribers can match
                        // the deleted device; the second argument is an empty string.
                        EventBus.getDefault().post(new DeleteDeviceEvent(deviceId, "", plantId, systemId));
                        AppUtil.finish_(mPActivity);
                    }

                    @Override
                    protected void onErrorReturn(int returnCode, BaseRetBean retBean) {
                        super.onErrorReturn(returnCode, retBean);
                    }
                });
    }

    /**
     * When isNeed2Detail is true (the menu's system entry), the result may open a system screen.
     * When false (after a detail load), it only updates the header line. An empty parent id is
     * sent as null.
     */
    private void openSystem(boolean isNeed2Detail) {
        if (deviceId == null || deviceId.equals("")) {
            return;
        }

        if ("".equals(parDeviceId)) {
            parDeviceId = null;
        }

        GetDeviceSystemListReqBean mBean = new GetDeviceSystemListReqBean(deviceId, parDeviceId);
        DeviceServiceImpl.getDeviceSystemList(mPActivity, mBean, true)
                .subscribe(new CommonSubscriber<DeviceSystemListRetBean>(mPActivity, false) {
                    @Override
                    protected void onRightReturn(DeviceSystemListRetBean data) {
                        // In navigation mode there are three cases. No system shows an information
                        // dialog, exactly one opens it directly, and several open a chooser. For
                        // example, three systems give a chooser with three rows.
                        if (isNeed2Detail) {
                            if (data == null || data.getCommon() == null || data.getCommon().isEmpty()) {//无归属系统
                                showNoSystemDialog();
                            } else {
                                if (data.getCommon().size() == 1) {
                                    if (data.getCommon().get(0) != null) {
                                        toDeviceSystem(data.getCommon().get(0).getSiteId(), data.getCommon().get(0).getSiteName());
                                    }
                                } else {//多个归属系统，弹出列表框选择进入
                                    showSystemPop(data.getCommon());
                                }
                            }
                        }
                        // The header line is refreshed in both modes whenever a response object
                        // exists.
                        if (data != null) {
                            updateSystemInfo(data.getCommon());
                        }
                    }

                    @Override
                    protected void onErrorReturn(int returnCode, DeviceSystemListRetBean data) {
                        super.onErrorReturn(returnCode, data);
                        if (isNeed2Detail) {
                            showNoSystemDialog();
                        }
                    }
                });
    }

    /**
     * An empty or null list shows "--", and one system shows its site name. For several, the first
     * site name and the count are put into a format string: ["A", "B", "C"] gives text6 formatted
     * with "A" and 3. If the first element is null, the text is left as it was.
     */
    private void updateSystemInfo(List<DeviceSystemListRetBean.CommonBean> common) {
        if (common == null || common.isEmpty()) {
            tvSystem.setText("--");
            return;
        }
        int listSize = common.size();
        if (listSize == 1) {
            DeviceSystemListRetBean.CommonBean bean = common.get(0);
            if (bean != null) {
                tvSystem.setText(StringUtils.orDefaultDash(bean.getSiteName()));
            }
        } else {
            DeviceSystemListRetBean.CommonBean bean = common.get(0);
            if (bean != null) {
                tvSystem.setText(String.format(getResources().getString(R.string.device_main_activity_text6), StringUtils.orDefaultDash(bean.getSiteName()), listSize));
            }
        }
    }

    /**
     * Informational only; the button's listener runs no code.
     */
    private void showNoSystemDialog() {
        CustomAlertDialog mDialog = new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.device_main_activity_tips4))
                .setMessage(getResources().getString(R.string.device_main_activity_tips5))
                .setPositiveButton(getResources().getString(R.string.device_main_activity_tips6), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface mDialog, int id) {

                    }
                }).create();
        mDialog.show();
    }

    /**
     * Null systems are skipped. The checked flag is true only for the first row added, because the
     * emptiness test runs before add. Each row stores the site id and name, which the confirm
     * listener reads back through getValue and getOtherInfo.
     */
    private void showSystemPop(List<DeviceSystemListRetBean.CommonBean> systemList) {
        if (mSystemPop != null && mSystemPop.isShowing()) {
            mSystemPop.dismiss();
        }
        if (systemList == null || systemList.isEmpty()) {
            return;
        }
        List<SingleListEntity> singleListEntities = new ArrayList<>();
        for (int i = 0; i < systemList.size(); i++) {
            DeviceSystemListRetBean.CommonBean mBean = systemList.get(i);
            if (mBean == null) {
                continue;
            }
            singleListEntities.add(new SingleListEntity(String.format(getResources().getString(R.string.device_main_activity_text5), StringUtils.orDefaultDash(mBean.getSiteName())), mBean.getSiteId(), mBean.getSiteName(), singleListEntities.isEmpty()));
        }

        mSystemPop = new DeviceSystemPop(mPActivity, singleListEntities, true,
                new DeviceSystemPop.OnItemCheckedConfirmListener() {
                    @Override
                    public void onItemClick(SingleListEntity entity) {
                        if (mSystemPop != null) {
                            mSystemPop.dismiss();
                        }
                        if (entity != null) {
                            toDeviceSystem(entity.getValue(), entity.getOtherInfo());
                        }
                    }
                }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        }, getResources().getString(R.string.device_system_pop_text1), getResources().getString(R.string.device_system_pop_text2));
        mSystemPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * An empty or null site id is ignored. Otherwise the plant screen opens for that site.
     */
    private void toDeviceSystem(String siteId, String siteName) {
        if (siteId == null || siteId.equals("")) {
            return;
        }
        PlantMainNewActivity.startFrom(mPActivity, siteId, siteName);
    }

    /**
     * The getters below expose this screen's state to other code. Each value can be null, empty or
     * 0 until the intent supplies it or a detail response succeeds.
     */
    public String getPlantId() {
        return plantId;
    }

    public String getDeviceId_2() {
        return deviceId;
    }

    public DeviceDetailRetBean getDeviceDetailInfo() {
        return deviceDetailInfo;
    }

    public TimeZone getDeviceTimeZone() {
        return deviceTimeZone;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getProductId() {
        return productId;
    }

    public String getSystemId() {
        return systemId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public SOURCEPAGE getCurSourcePage() {
        return curSourcePage;
    }

    @OnClick(R.id.btnMore)
    void onMore() {
        showPopPre();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    /**
     * Unregistering here pairs with the register call in onCreate. Without it, the bus would keep
     * delivering events to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Handled on the main thread with priority 1. The event is matched by plant id only. On a
     * match, the title takes the event's name at once and the details are reloaded from the
     * server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEditDeviceEvent(EditDeviceEvent event) {
        if (event == null) {
            return;
        }
        if (plantId != null && plantId.equals(event.getPlantId())) {
            deviceName = event.getName();
            tvTitle.setText(StringUtils.concatOrDash(deviceName, DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, deviceType)));
            doGetDetail();
        }
    }

    /**
     * Reads mFragments and deviceMainStrs from the activity on each call, so a title index is
     * valid only while both lists have the same length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return deviceMainStrs == null ? "" : deviceMainStrs[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments == null ? null : mFragments.get(position);
        }

    }
}

/*
 * Shows plants ranked by normalized power, with ascending or descending order, a list that can
 * collapse or expand, and a tips dialog. init must run first: it stores the listener and time
 * zone, wires the rank radio group and builds the adapter and empty view. Picking an order sets
 * direction and asks the listener for fresh data through toGetRank. The caller hands the result to
 * update, which stores it and redraws through updateList. updateList shows the first five entries
 * or all of them depending on isShowAll, which the expand row toggles, and sizes the list height
 * to match.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import message.MessageUtil;
import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.adapter.BusinessOperaPowerNormalizedAdapter;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.bledccomponent.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerNormalizedListRetBean;
import com.draradex.solarmanpro.util.MeasureUtil;
import app.util.StringUtils;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.commonwidget.widget.SubTextView;
import com.tendcloud.tenddata.TCAgent;

import java.util.Date;
import java.util.TimeZone;

public class BusinessOperaPowerNormalizedView extends AbsFrameLayout {

    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.ivDoubt)
    ImageView ivDoubt;
    @BindView(R.id.lyPower)
    LinearLayout lyPower;
    @BindView(R.id.lvPlant)
    ListViewForScrollView lvPlant;
    @BindView(R.id.lvContainer)
    FrameLayout lvContainer;
    @BindView(R.id.rBtn1)
    SubRadioButton rBtn1;
    @BindView(R.id.rBtn2)
    SubRadioButton rBtn2;

    @BindView(R.id.rgRank)
    RadioGroupLinear rgRank;
    @BindView(R.id.ivExpand)
    ImageView ivExpand;
    @BindView(R.id.lyExpand)
    LinearLayout lyExpand;

    private BusinessOperaPowerNormalizedAdapter mAdapter;

    private BusinessOperaViewOnClickListener mListener;

    /**
     * Sort order sent with every rank request; only "ASC" and "DESC" are assigned here, and
     * updateRankStr resets any invalid value to "ASC".
     */
    private String direction = "ASC";
    /**
     * Screen width minus the default side spacing, computed in init.
     */
    private int mWidth = 0;
    private Date curDate;

    public BusinessOperaPowerNormalizedView(Context context) {
        super(context, null, R.layout.business_opera_power_normalized_view_layout);
    }

    /**
     * Falls back to the device's default zone when init receives null.
     */
    private TimeZone businessTimeZone;
    public void init(BusinessOperaViewOnClickListener listener, TimeZone timeZone) {
        mListener = listener;
        businessTimeZone = timeZone;
        if (businessTimeZone == null) {
            businessTimeZone = TimeZone.getDefault();
        }
        mWidth = MeasureUtil.getScreenWidth(mPActivity)
                - (int) (mPActivity.getResources().getDimension(R.dimen.child_view_default_space_width));
        rgRank.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear rBtnGroup, int checkedId) {
                // An unknown id leaves direction unchanged but still triggers a reload.
                switch (checkedId) {
                    case R.id.rBtn1:
                        direction = "ASC";
                        break;
                    case R.id.rBtn2:
                        direction = "DESC";
                        break;
                    default:
                        break;
                }
                updateRankStr();
                // Passes true so the listener is asked to show loading while the new ranking is
                // fetched.
                toGetRank(true);

                // Logs a TCAgent analytics event whose label depends on the order just chosen.
                if ("ASC".equals(direction)) {
                    TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1117-选择后10名");
                } else {
                    TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1118-选择前10名");
                }
            }
        });
        // Normalizes direction before any request, so toGetRank always sees a valid value.
        updateRankStr();
        initList();
    }

    private void initList() {
        lyPower.setFocusable(false);

        // The header row reacts to taps only if the user may open the plant list page; a disabled
        // row never triggers showPlantList.
        lyPower.setEnabled(PlantHelper.checkIsHasPermission2PlantListPage());

        mAdapter = new BusinessOperaPowerNormalizedAdapter(mPActivity, mListener);
        lvPlant.setAdapter(mAdapter);
        // The empty view may fail to build. When it does build, it is added at the minimum list
        // height and the ListView shows it whenever the adapter has no rows.
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (emptyView != null) {
            lvContainer.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.business_list_min_height)));
            lvPlant.setEmptyView(emptyView);
        }
        lvPlant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a tapped position at or past the adapter's current row count.
                if (mAdapter != null && mAdapter.getCount() > position) {
                    PlantPowerNormalizedListRetBean.CommonBean entry = mAdapter.getItem(position);
                    if (entry != null && mListener != null) {
                        // Permission is checked again at tap time. With it, the row's station id,
                        // name, relation and role code go to the listener under code 802; without
                        // it, only a message is shown.
                        if (PlantHelper.checkIsHasPermission2PlantListPage()) {
                            mListener.onItemClick(802,
                                    entry.getPowerStationId(),
                                    entry.getStationName(),
                                    entry.getEntityRel(),
                                    entry.getRoleCode());
                        } else {
                            MessageUtil.show(mAppContext, getResources().getString(R.string.no_permission_to_plant_detail));
                        }
                    }
                }
            }
        });

        // Starts collapsed, with the expand row hidden until data arrives.
        lyExpand.setVisibility(GONE);
        isShowAll = false;
    }

    private FrameLayout.LayoutParams layoutParams;
    private boolean isShowAll = false;
    private PlantPowerNormalizedListRetBean normalizedListRetBean;

    public void update(PlantPowerNormalizedListRetBean retBean) {
        // Stored so that showAll can rebuild the list without a new request.
        normalizedListRetBean = retBean;
        updateList();

    }

    private void updateList() {
        // Creates the adapter if update runs before initList has built it.
        if (mAdapter == null) {
            mAdapter = new BusinessOperaPowerNormalizedAdapter(mPActivity, mListener);
            lvPlant.setAdapter(mAdapter);
        }
        lyExpand.setVisibility(GONE);
        if (normalizedListRetBean != null && normalizedListRetBean.getCommon() != null) {
            int size = normalizedListRetBean.getCommon().size();
            // Example: with 8 entries and isShowAll false, entries 0–4 show at the fixed minimum
            // height with the arrow at 0°. Tapping expand sets isShowAll true, which shows all 8
            // at 8 × the default item height with the arrow at 180°.
            if (!isShowAll && size > 5) {
                isShowAll = false;
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (getResources().getDimension(R.dimen.business_list_min_height)));
                lvPlant.setLayoutParams(layoutParams);
                mAdapter.setDatas(normalizedListRetBean.getCommon().subList(0, 5));
            } else {
                // With 5 or fewer entries isShowAll becomes true. A later update with more than 5
                // entries then shows all of them until the user collapses the list.
                isShowAll = true;
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (size * getResources().getDimension(R.dimen.business_list_item_default_height)));
                lvPlant.setLayoutParams(layoutParams);
                mAdapter.setDatas(normalizedListRetBean.getCommon());
            }

            // The expand row appears only when entries are hidden or could be hidden, that is,
            // when there are more than 5.
            if (size > 5) {
                lyExpand.setVisibility(VISIBLE);
                ivExpand.setImageResource(R.mipmap.ic_expand);
                ivExpand.setRotation(isShowAll ? 180 : 0);
            } else {
                lyExpand.setVisibility(GONE);
            }
        } else {
            // Null data or a null list clears the rows, so the empty view appears if one was
            // attached.
            mAdapter.setDatas(null);
        }
    }

    /**
     * Does nothing until init sets the listener; otherwise it requests rank data with code 801,
     * three empty strings and the current direction.
     */
    public void toGetRank(boolean isShowLoading) {
        if (mListener == null) return;
        if (StringUtils.isValidValue(direction)) {
            mListener.onDatePick(isShowLoading, 801, "", "", "", direction);
        }
    }

    private void updateRankStr() {
        if (!StringUtils.isValidValue(direction)) {
            direction = "ASC";
        }
    }

    /**
     * Forwards the current direction and the key "generation_capacity" to the listener under code
     * 800.
     */
    @OnClick(R.id.lyPower)
    void showPlantList() {
        if (mListener != null) {
            mListener.onClick(800, direction, "generation_capacity");
        }
    }

    @OnClick(R.id.ivDoubt)
    void showDialog() {
        // The positive button's listener does nothing itself; the dialog only displays the tips
        // text.
        if (mPActivity != null) {
            new CustomAlertDialog.Builder(mPActivity)
                    .setTitle(getResources().getString(R.string.business_opera_power_normalized_view_tips1))
                    .setMessage(getResources().getString(R.string.business_opera_power_normalized_view_tips2))
                    .setPositiveButton(getResources().getString(R.string.business_opera_power_normalized_view_tips3), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create().show();
        }
    }

    /**
     * Switches between the first five entries and all entries, reusing the stored data without a
     * new request.
     */
    @OnClick(R.id.lyExpand)
    void showAll() {
        isShowAll = !isShowAll;
        updateList();
    }
}

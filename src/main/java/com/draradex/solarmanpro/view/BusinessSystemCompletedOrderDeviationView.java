/*
 * Renders a ranked list of completed orders for a business, sorted ascending or descending by a
 * radio pair, and forwards taps and data requests to a BusinessOperaViewOnClickListener by numeric
 * code. Data comes from the host: toGetRank asks the listener for a ranking, and the host passes
 * the result back through update, which stores it and redraws. update and the expand toggle share
 * the stored bean and the isShowAll flag, so the list can collapse to five rows or show in full
 * without a new request. init must run first, because it installs the listener, the adapter and
 * the radio handler.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.adapter.BusinessSystemRankAdapter;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.OrderRankRetBean;
import app.util.StringUtils;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;

import java.util.TimeZone;

public class BusinessSystemCompletedOrderDeviationView extends AbsFrameLayout {

    @BindView(R.id.lyRank)
    LinearLayout lyRank;
    @BindView(R.id.rBtn1)
    SubRadioButton rBtn1;
    @BindView(R.id.rBtn2)
    SubRadioButton rBtn2;
    @BindView(R.id.rgRank)
    RadioGroupLinear rgRank;
    @BindView(R.id.lvOrder)
    ListViewForScrollView lvOrder;
    @BindView(R.id.lvContainer)
    FrameLayout lvContainer;
    @BindView(R.id.ivExpand)
    ImageView ivExpand;
    @BindView(R.id.lyExpand)
    LinearLayout lyExpand;

    private BusinessOperaViewOnClickListener mListener;

    private BusinessSystemRankAdapter mAdapter;
    private TimeZone businessTimeZone;
    private boolean isShowAll = false;
    private FrameLayout.LayoutParams layoutParams;
    private OrderRankRetBean orderRankRetBean;
    /**
     * Sort order sent with every request. It is ASC when rBtn1 is checked, DESC for rBtn2, and
     * DESC by default.
     */
    private String direction = "DESC";

    public BusinessSystemCompletedOrderDeviationView(Context context) {
        super(context, null, R.layout.business_system_completed_order_deviation_view_layout);
    }

    public void init(BusinessOperaViewOnClickListener mListener, TimeZone timeZone){
        this.mListener = mListener;
        this.businessTimeZone = timeZone;
        // A null time zone falls back to the device default.
        if(businessTimeZone == null){
            businessTimeZone = TimeZone.getDefault();
        }
        rgRank.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                // Checked ids other than the two buttons leave the previous direction in place.
                switch (checkedId){
                    case R.id.rBtn1:
                        direction = "ASC";
                        break;
                    case R.id.rBtn2:
                        direction = "DESC";
                        break;
                }
                updateRankStr();
                // Changing the order refetches from the start, so reset is true.
                toGetRank(true);
            }
        });
        updateRankStr();
        initList();
    }

    private void initList() {
        lyRank.setFocusable(false);
        // The rank header responds to taps only when OrderHelper reports permission for the order
        // list page, because disabled views get no click events.
        lyRank.setEnabled(OrderHelper.checkIsHasPermission2OrderListPage());
        mAdapter = new BusinessSystemRankAdapter(mPActivity, 2);
        lvOrder.setAdapter(mAdapter);
        final ListEmptyView listEmptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (listEmptyView != null) {
            // The placeholder shown for an empty adapter takes the same minimum height as the
            // collapsed list. It is added only if ListEmptyView.build returned one.
            lvContainer.addView(listEmptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.order_list_min_height)));
            lvOrder.setEmptyView(listEmptyView);
        }
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds and null checks skip taps on rows the adapter no longer holds, such
                // as a position from an older, longer data set.
                if (mAdapter != null && mAdapter.getCount() > position && mAdapter.getItem(position) != null
                        && mListener != null) {
                    mListener.onItemClick(1802, mAdapter.getItem(position).getId(), mAdapter.getItem(position).getName(),mAdapter.getItem(position).getStatus());
                }
            }
        });
        lyExpand.setVisibility(View.GONE);
        isShowAll = false;
    }

    @OnClick(R.id.lyRank)
    void showFocusList() {
        if (mListener != null) {
            mListener.onClick(1800, direction, "executeOffset");
        }
    }

    public void update(OrderRankRetBean orderRankRetBean){
        this.orderRankRetBean = orderRankRetBean;
        updateList();
    }

    private void updateList(){
        // Creates the adapter if update arrives before init has run.
        if(mAdapter == null){
            mAdapter = new BusinessSystemRankAdapter(mPActivity, 2);
            lvOrder.setAdapter(mAdapter);
        }
        lyExpand.setVisibility(View.GONE);
        if(orderRankRetBean != null && orderRankRetBean.getCommon() != null) {
            int size = orderRankRetBean.getCommon().size();
            // Collapsing applies only to lists of more than five. For example, 8 orders with
            // isShowAll false show rows 0 to 4 at the minimum height. Otherwise every row shows
            // and the height is size times the default row height, so 3 orders give three row
            // heights and set isShowAll to true.
            if (!isShowAll && size > 5) {
                isShowAll = false;
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.order_list_min_height));
                lvOrder.setLayoutParams(layoutParams);
                mAdapter.setDatas(orderRankRetBean.getCommon().subList(0,5));
            } else {
                isShowAll = true;
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (size * getResources().getDimension(R.dimen.order_list_item_default_height)));
                lvOrder.setLayoutParams(layoutParams);
                mAdapter.setDatas(orderRankRetBean.getCommon());
            }
            // The expand arrow appears only when rows can be hidden or revealed, and it is turned
            // 180 degrees while the full list shows.
            if(size > 5){
                lyExpand.setVisibility(View.VISIBLE);
                ivExpand.setImageResource(R.mipmap.ic_expand);
                ivExpand.setRotation(isShowAll?180:0);
            }else{
                lyExpand.setVisibility(View.GONE);
            }

        }else{
            // A missing bean or row list empties the adapter, which lets the empty view show.
            mAdapter.setDatas(null);
        }
    }

    @OnClick(R.id.lyExpand)
    void showAll() {
        // Flips the mode and redraws from the stored bean without a new request.
        isShowAll = !isShowAll;
        updateList();
    }

    public void toGetRank(boolean reset){
        // No request goes out without a listener or when StringUtils.isValidValue rejects the
        // direction. The three empty strings fill the other arguments of onDatePick.
        if(mListener != null && StringUtils.isValidValue(direction)) {
            mListener.onDatePick(reset, 1801, "" ,"" ,"",direction);
        }
    }

    private void updateRankStr(){
        // Restores DESC if direction has become invalid, so requests and header taps always carry
        // a usable order.
        if(!StringUtils.isValidValue(direction)){
            direction = "DESC";
        }
    }
}

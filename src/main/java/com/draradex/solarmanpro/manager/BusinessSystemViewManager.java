/*
 * Builds four order-statistics cards once, keeps them, adds them to a caller's container in a
 * fixed order, and routes refresh requests and server results to them by card class.
 * manageBusinessSystemCard must run first, because it creates any missing card and fills the card
 * array. Every refresh or update method reaches only cards already in that array. The array
 * outlives each call, so later calls re-add the same view instances instead of building new ones.
 */
package com.draradex.solarmanpro.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.OrderNewTrendRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderRankRetBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderStatusCountInfoRetBean;
import com.draradex.solarmanpro.view.BusinessSystemCompletedOrderDeviationView;
import com.draradex.solarmanpro.view.BusinessSystemOrderBriefView;
import com.draradex.solarmanpro.view.BusinessSystemOrderTrendView;
import com.draradex.solarmanpro.view.BusinessSystemUndoneOrderTimeoutView;

import java.util.TimeZone;

public class BusinessSystemViewManager {

    private Context mPActivity = null;
    /**
     * Passed to each card at creation; the constructor replaces null with the device's default
     * zone, so cards never receive null.
     */
    private TimeZone businessTimeZone = null;
    /**
     * Slot order is display order: 0 is the brief card, 1 the trend card, 2 the undone-order
     * timeout card and 3 the completed-order deviation card. A slot stays null if its build
     * returned null, so that card is tried again on the next manage call.
     */
    private View[] mBusinessOperaCards = new View[4];
    private LinearLayout.LayoutParams mLayoutParams = null;

    public BusinessSystemViewManager(Context context, TimeZone timeZone) {
        this.mPActivity = context;
        this.businessTimeZone = timeZone;
        if (businessTimeZone == null) {
            businessTimeZone = TimeZone.getDefault();
        }
        mBusinessOperaCards = new View[4];
        // One params object is shared by every card: each card takes the full container width and
        // sets its own height from its content.
        mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The listener reaches only cards built during this call; a cached card keeps the listener it
     * got when it was first created. Cached cards are re-added here, and an Android view may have
     * only one parent. A different container passed while the old one still holds the cards would
     * therefore make addView throw.
     */
    public void manageBusinessSystemCard(ViewGroup container, BusinessOperaViewOnClickListener listener) {
        if (container == null) {
            return;
        }
        // Clearing first lets repeated calls re-add the cached cards without duplicating them in
        // this container.
        container.removeAllViews();
        if (mBusinessOperaCards[0] == null) {
            BusinessSystemOrderBriefView view = BusinessSystemOrderBriefView.build(mPActivity, BusinessSystemOrderBriefView.class);
            if (view != null) {
                view.init(listener, businessTimeZone);
                mBusinessOperaCards[0] = view;
            }
        }
        if (mBusinessOperaCards[1] == null) {
            BusinessSystemOrderTrendView view = BusinessSystemOrderTrendView.build(mPActivity, BusinessSystemOrderTrendView.class);
            if (view != null) {
                view.init(listener, businessTimeZone);
                mBusinessOperaCards[1] = view;
            }
        }
        if (mBusinessOperaCards[2] == null) {
            BusinessSystemUndoneOrderTimeoutView view = BusinessSystemUndoneOrderTimeoutView.build(mPActivity, BusinessSystemUndoneOrderTimeoutView.class);
            if (view != null) {
                view.init(listener, businessTimeZone);
                // The two ranking cards get an update with null right after init, before any rank
                // result exists; the brief and trend cards get no update at creation.
                view.update(null);
                mBusinessOperaCards[2] = view;
            }
        }
        if (mBusinessOperaCards[3] == null) {
            BusinessSystemCompletedOrderDeviationView view = BusinessSystemCompletedOrderDeviationView.build(mPActivity, BusinessSystemCompletedOrderDeviationView.class);
            if (view != null) {
                view.init(listener, businessTimeZone);
                view.update(null);
                mBusinessOperaCards[3] = view;
            }
        }

        // Null slots are skipped, so if the trend build failed the container holds three cards,
        // still in slot order.
        for (View view : mBusinessOperaCards) {
            if (view != null) {
                container.addView(view, mLayoutParams);
            }
        }
    }

    /**
     * isPt is passed on unchanged; the brief card is not refreshed here and gets its data only
     * through updateCountStatusData.
     */
    public void gotoRefreshView(boolean isPt) {
        if (mBusinessOperaCards != null) {
            for (View view : mBusinessOperaCards) {
                if (view instanceof BusinessSystemOrderTrendView) {
                    BusinessSystemOrderTrendView trendView = (BusinessSystemOrderTrendView) view;
                    trendView.toGetChart(isPt);
                }
                if (view instanceof BusinessSystemUndoneOrderTimeoutView) {
                    BusinessSystemUndoneOrderTimeoutView undoneOrderTimeoutView = (BusinessSystemUndoneOrderTimeoutView) view;
                    undoneOrderTimeoutView.toGetRank(isPt);
                }
                if (view instanceof BusinessSystemCompletedOrderDeviationView) {
                    BusinessSystemCompletedOrderDeviationView completedOrderDeviationView = (BusinessSystemCompletedOrderDeviationView) view;
                    completedOrderDeviationView.toGetRank(isPt);
                }
            }
        }
    }

    /**
     * If no card of the matching class was built, the bean is dropped without error; the other
     * update methods behave the same way.
     */
    public void updateCountStatusData(OrderStatusCountInfoRetBean retBean) {
        if (mBusinessOperaCards != null) {
            for (View view : mBusinessOperaCards) {
                if (view instanceof BusinessSystemOrderBriefView) {
                    BusinessSystemOrderBriefView briefView = (BusinessSystemOrderBriefView) view;
                    briefView.update(retBean);
                }
            }
        }
    }

    public void updateNewTrendData(OrderNewTrendRetBean retBean) {
        if (mBusinessOperaCards != null) {
            for (View view : mBusinessOperaCards) {
                if (view instanceof BusinessSystemOrderTrendView) {
                    BusinessSystemOrderTrendView trendView = (BusinessSystemOrderTrendView) view;
                    trendView.update(retBean);
                }
            }
        }
    }

    public void updateTimeoutRankListData(OrderRankRetBean retBean) {
        if (mBusinessOperaCards != null) {
            for (View view : mBusinessOperaCards) {
                if (view instanceof BusinessSystemUndoneOrderTimeoutView) {
                    BusinessSystemUndoneOrderTimeoutView undoneOrderTimeoutView = (BusinessSystemUndoneOrderTimeoutView) view;
                    undoneOrderTimeoutView.update(retBean);
                }
            }
        }
    }

    public void updateDeviationRankListData(OrderRankRetBean retBean) {
        if (mBusinessOperaCards != null) {
            for (View view : mBusinessOperaCards) {
                if (view instanceof BusinessSystemCompletedOrderDeviationView) {
                    BusinessSystemCompletedOrderDeviationView completedOrderDeviationView = (BusinessSystemCompletedOrderDeviationView) view;
                    completedOrderDeviationView.update(retBean);
                }
            }
        }
    }
}

/*
 * Rebuilds a column of communication-quality check views for one collector each time
 * manageCheckListCard is called. CommQualityCheckHelper turns the action type, device serial and
 * two flags into an ordered array of view-type codes. Each code picks which view class to build,
 * and every view is filled from the same check-info bean. Nothing is cached between calls: both
 * the code array and the view array are replaced on each call.
 */
package com.draradex.solarmanpro.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renneto.activity.ScanCollectorActivity;
import com.draradex.solarmanpro.help.CommQualityCheckHelper;
import com.draradex.solarmanpro.listener.CommQualityCheckOnItemClickListener;
import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckInfoRetBean;
import com.draradex.solarmanpro.view.CommQualityCheckBaseInfoView;
import com.draradex.solarmanpro.view.CommQualityCheckDetailInfoView;
import com.draradex.solarmanpro.view.CommQualityCheckNextActionView;

public class CommQualityCheckListViewManager {

    private Context mPActivity = null;
    private String collectorSn = null;
    private ScanCollectorActivity.ActionType actionType = null;
    private CommQualityCheckOnItemClickListener mListener = null;
    /**
     * Codes from the last manage call, one per slot of mCheckListViews at the same index; both
     * stay null until that call builds them.
     */
    private int[] mViewTypes = null;
    private View[] mCheckListViews = null;
    private LinearLayout.LayoutParams mLayoutParams = null;

    /**
     * sn is the collector serial given to each view's init, while the listener goes only to
     * next-action views.
     */
    public CommQualityCheckListViewManager(Context context, String sn, ScanCollectorActivity.ActionType type, CommQualityCheckOnItemClickListener listener) {
        this.mPActivity = context;
        this.collectorSn = sn;
        this.actionType = type;
        this.mListener = listener;
        mViewTypes = null;
        mCheckListViews = null;
        mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void manageCheckListCard(ViewGroup container, String deviceSn, boolean isOutOfTestPeriod, boolean isSmartMeter, CommQualityCheckInfoRetBean qualityCheckInfoRetBean) {
        if (container == null) {
            return;
        }
        // The container is cleared before the helper runs, so a null or empty code array leaves it
        // empty instead of showing old views.
        container.removeAllViews();
        mViewTypes = CommQualityCheckHelper.parseCommCheckListViewByInfo(actionType, deviceSn, isOutOfTestPeriod, isSmartMeter);
        if (mViewTypes == null || mViewTypes.length <= 0) {
            return;
        }
        mCheckListViews = new View[mViewTypes.length];
        for (int i = 0; i < mViewTypes.length; i++) {
            // Code 1 builds the base-info view, code 2 the detail view, and codes 3, 4 and 5 a
            // next-action view that receives the code itself. Any other code leaves its slot null.
            // For example, codes {1, 2, 3} yield base info, detail and next-action 3, in that
            // order.
            if (mViewTypes[i] == 1) {
                CommQualityCheckBaseInfoView view = CommQualityCheckBaseInfoView.build(mPActivity, CommQualityCheckBaseInfoView.class);
                if (view != null) {
                    view.init(collectorSn);
                    view.update(qualityCheckInfoRetBean);
                }
                // A null build result is stored as it is and then skipped when views are added.
                mCheckListViews[i] = view;
            } else if (mViewTypes[i] == 2) {
                CommQualityCheckDetailInfoView view = CommQualityCheckDetailInfoView.build(mPActivity, CommQualityCheckDetailInfoView.class);
                if (view != null) {
                    view.init(collectorSn);
                    view.update(qualityCheckInfoRetBean);
                }
                mCheckListViews[i] = view;
            } else if (mViewTypes[i] == 3) {
                CommQualityCheckNextActionView view = CommQualityCheckNextActionView.build(mPActivity, CommQualityCheckNextActionView.class);
                if (view != null) {
                    view.init(collectorSn, 3, mListener);
                    view.update(qualityCheckInfoRetBean);
                }
                mCheckListViews[i] = view;
            } else if (mViewTypes[i] == 5) {
                CommQualityCheckNextActionView view = CommQualityCheckNextActionView.build(mPActivity, CommQualityCheckNextActionView.class);
                if (view != null) {
                    view.init(collectorSn, 5, mListener);
                    view.update(qualityCheckInfoRetBean);
                }
                mCheckListViews[i] = view;
            } else if (mViewTypes[i] == 4) {
                CommQualityCheckNextActionView view = CommQualityCheckNextActionView.build(mPActivity, CommQualityCheckNextActionView.class);
                if (view != null) {
                    view.init(collectorSn, 4, mListener);
                    view.update(qualityCheckInfoRetBean);
                }
                mCheckListViews[i] = view;
            }
        }
        // Null slots, from unknown codes or failed builds, are skipped, so the container shows
        // only built views in code order.
        for (View view : mCheckListViews) {
            if (view != null) {
                container.addView(view, mLayoutParams);
            }
        }

    }

}

/*
 * Rebuilds the column of views shown with a communication-quality check solution, choosing them by
 * whether the solution result carries any common entries. A success flag taken from the solution
 * bean goes to CommQualityCheckHelper together with the device serial and two flags, and the
 * helper returns ordered view-type codes. Each code builds one view. The solution view is filled
 * from the solution bean, and every other view from the check-info bean. Views are rebuilt on
 * every call, with no caching.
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
import com.draradex.solarmanpro.okhttp.retBean.CommQualityCheckSolutionRetBean;
import com.draradex.solarmanpro.view.CommQualityCheckDetailInfoView;
import com.draradex.solarmanpro.view.CommQualityCheckNextActionView;
import com.draradex.solarmanpro.view.CommQualityCheckSolutionView;

public class CommQualityCheckSolutionViewManager {

    private Context mPActivity = null;
    private String collectorSn = null;
    private ScanCollectorActivity.ActionType actionType = null;
    private CommQualityCheckOnItemClickListener mListener = null;
    private int[] mViewTypes = null;
    private View[] mCheckListViews = null;
    private LinearLayout.LayoutParams mLayoutParams = null;

    public CommQualityCheckSolutionViewManager(Context context, String sn, ScanCollectorActivity.ActionType type, CommQualityCheckOnItemClickListener listener) {
        this.mPActivity = context;
        this.collectorSn = sn;
        this.actionType = type;
        this.mListener = listener;
        mViewTypes = null;
        mCheckListViews = null;
        mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void manageCheckSolutionCard(ViewGroup container, String deviceSn, boolean isOutOfTestPeriod, boolean isSmartMeter, CommQualityCheckInfoRetBean qualityCheckInfoRetBean, CommQualityCheckSolutionRetBean retBean) {
        if (container == null) {
            return;
        }
        // Clearing happens before the helper call, so a null or empty code array leaves the
        // container empty.
        container.removeAllViews();
        // Success needs a non-null bean whose getCommon() is non-null and not empty; a null bean
        // or an empty common value both give false.
        boolean isSuccess = retBean != null && retBean.getCommon() != null && !retBean.getCommon().isEmpty();
        mViewTypes = CommQualityCheckHelper.parseCommCheckSolutionViewByInfo(deviceSn, isSuccess, isOutOfTestPeriod, isSmartMeter);
        if (mViewTypes == null || mViewTypes.length <= 0) {
            return;
        }
        // Slots line up with codes by index, so unbuilt or unknown codes leave null gaps that the
        // final loop skips.
        mCheckListViews = new View[mViewTypes.length];
        for (int i = 0; i < mViewTypes.length; i++) {
            // Only codes 2, 4, 5 and 6 are handled here; codes 1 and 3, which the list manager
            // builds, fall through and leave a null slot.
            if (mViewTypes[i] == 2) {
                CommQualityCheckDetailInfoView view = CommQualityCheckDetailInfoView.build(mPActivity, CommQualityCheckDetailInfoView.class);
                if (view != null) {
                    view.init(collectorSn);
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
            } else if (mViewTypes[i] == 6) {
                CommQualityCheckSolutionView view = CommQualityCheckSolutionView.build(mPActivity, CommQualityCheckSolutionView.class);
                if (view != null) {
                    // The solution view's init receives the code 6 but not mListener, unlike the
                    // next-action views.
                    view.init(collectorSn, 6);
                    view.update(retBean);
                }
                mCheckListViews[i] = view;
            }
        }
        for (View view : mCheckListViews) {
            if (view != null) {
                container.addView(view, mLayoutParams);
            }
        }

    }

}

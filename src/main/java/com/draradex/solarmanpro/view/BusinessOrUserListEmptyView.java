/*
 * Shows an empty-list placeholder with a tip and one action button that opens either the
 * create-user or the create-business screen for a plant. Callers must call init after construction
 * to supply the plant id, the action kind and the tip. Until then the button does nothing, because
 * the plant id is still null.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.activity.CreateNewBusinessActivity;
import com.draradex.solarmanpro.activity.CreateNewUserActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import app.util.StringUtils;
import com.draradex.commonwidget.widget.SubButton;
import com.draradex.commonwidget.widget.SubTextView;

public class BusinessOrUserListEmptyView extends AbsFrameLayout<AbstractActivity> {
    @BindView(R.id.tvTip)
    SubTextView tvTip;
    @BindView(R.id.btnAction)
    SubButton btnAction;

    private ActionType curActionType = ActionType.USER;
    private String plantId;

    public BusinessOrUserListEmptyView(Context context) {
        super(context, null, R.layout.business_or_user_list_empty_layout);
    }

    /**
     * A null actionType makes the button do nothing, because neither branch in onAction matches.
     * The tip is passed through StringUtils.orDefaultDash before it is shown.
     */
    public void init(String plantId, ActionType actionType, String tipStr){
        this.plantId = plantId;
        this.curActionType = actionType;
        tvTip.setText(StringUtils.orDefaultDash(tipStr));
    }

    @OnClick(R.id.btnAction)
    void onAction(){
        // Ignores taps while the plant id is null or empty, since both target screens are started
        // with it.
        if(plantId == null || plantId.equals("")){
            return;
        }
        if(ActionType.USER == curActionType){
            CreateNewUserActivity.startFrom(mPActivity,this.plantId);
        }else if(ActionType.BUSINESS == curActionType){
            CreateNewBusinessActivity.startFrom(mPActivity,this.plantId);
        }
    }

    public enum ActionType {
        USER,
        BUSINESS
    }
}

/*
 * Shows a plant's related users, businesses and members as three stacked item views, each filled
 * with at most MAX_NUM entries fetched from the plant service. onUpdate copies the plant id,
 * relation entity and role codes from the hosting PlantMainNewActivity, rebuilds the item views
 * inside lyRelation, then starts a pull-from-start refresh. The refresh listener installed in
 * initView sends three independent requests. Each request keeps its result in its own field, and
 * its onFinish ends the refresh and turns that stored result into grid entries for its own item
 * view.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.SingleGridEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.bean.user.BusinessRelationBean;
import com.draradex.solarmanpro.bean.user.UserInfoBean;
import com.draradex.solarmanpro.bean.user.UserOrgBean;
import com.draradex.solarmanpro.bean.user.UserRelationBean;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlantCRelationsRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRelationBusinessesRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRelationMembersRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import app.localmode.launcher.LocaleHelper;
import com.draradex.solarmanpro.view.PlantRelationItemView;
import com.draradex.solarmanpro.widget.SubScrollView;

import java.util.ArrayList;
import java.util.List;

public class PlantRelationFragment extends AbstractAppCompatFragment {
    /**
     * Page size asked of every service call and the cap on entries shown per item view, so
     * changing it affects both the requests and the update loops.
     */
    private final static int MAX_NUM = 5;

    @BindView(R.id.lyRelation)
    LinearLayout lyRelation;
    @BindView(R.id.mSvRelation)
    SubScrollView mSvRelation;

    /**
     * Copied from the activity in onUpdate; while null or empty, each fetch method returns without
     * sending a request.
     */
    private String plantId;
    /**
     * Passed both to the permission checks and to every item view; copied from the activity in
     * onUpdate.
     */
    private RelationEntity relationEntity;

    private List<RoleCodeItemEntity> roleCodeList;

    /**
     * Recreated on each checkRelationItemView call; while null, the matching update method returns
     * without touching the UI.
     */
    private PlantRelationItemView userRelationItemView;
    private PlantRelationItemView businessRelationItemView;
    private PlantRelationItemView memberRelationItemView;

    /**
     * Assigned only in onRightReturn, so a request that does not reach it keeps the previous
     * result, which onFinish then renders again.
     */
    private PlantCRelationsRetBean relationsUsersRetBean;
    private PlantRelationBusinessesRetBean relationBusinessesRetBean;
    private PlantRelationMembersRetBean relationMembersRetBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plant_relation_fragment, container, false);
        // Binding must come before initView, because initView dereferences mSvRelation, which is
        // filled here.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView(){
        // The three requests run independently and each onFinish calls onRefreshComplete, so the
        // refresh indicator stops when the first one finishes, not the last.
        mSvRelation.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                //加载用户
                doGetRelationUserList();
                //加载企业
                doGetRelationBusinessList();
                //加载成员
                doGetRelationMemberList();
            }
        });
    }

    //创建新的item view
    private void checkRelationItemView(){
        if(lyRelation == null){
            return;
        }

        // Clearing first keeps repeated onUpdate calls from stacking duplicate sections and
        // spacers.
        lyRelation.removeAllViews();

        if(userRelationItemView != null){
            userRelationItemView = null;
        }
        if(businessRelationItemView != null){
            businessRelationItemView = null;
        }
        if(memberRelationItemView != null){
            memberRelationItemView = null;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        // If build returns null the section is left out and its field stays null, so its update
        // method later does nothing.
        userRelationItemView = PlantRelationItemView.build(mPActivity, PlantRelationItemView.class);
        if(userRelationItemView != null){
            // Users and businesses use the inner-and-outer check with the relation entity, role
            // codes and "OUT_FORBID", while members use only the inner check; the resulting
            // boolean is what initType receives.
            userRelationItemView.initType(plantId, "ADD_RELATION_USER", PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission("A/B/A17",relationEntity,roleCodeList, "OUT_FORBID"), relationEntity,roleCodeList);
            lyRelation.addView(userRelationItemView, params);
        }

        businessRelationItemView = PlantRelationItemView.build(mPActivity, PlantRelationItemView.class);
        if(businessRelationItemView != null){
            businessRelationItemView.initType(plantId, "ADD_RELATION_BUSINESS", PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission("A/B/A19",relationEntity,roleCodeList, "OUT_FORBID"), relationEntity,roleCodeList);
            lyRelation.addView(businessRelationItemView, params);
        }

        memberRelationItemView = PlantRelationItemView.build(mPActivity, PlantRelationItemView.class);
        if(memberRelationItemView != null){
            memberRelationItemView.initType(plantId, "ADD_RELATION_MEMBER", PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A14"), relationEntity,roleCodeList);
            lyRelation.addView(memberRelationItemView, params);
        }

        // Gray spacer, title_height tall, appended after the three sections.
        View line = new View(mPActivity);
        line.setBackgroundColor(ContextCompat.getColor(mPActivity, com.draradex.rxwidget.R.color.window_bg_gray));
        LinearLayout.LayoutParams params_line = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mPActivity.getResources().getDimension(R.dimen.title_height));
        lyRelation.addView(line,params_line);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (mPActivity != null) {
            // The cast requires the host to be a PlantMainNewActivity; if mPActivity is null the
            // previously copied values are kept.
            this.plantId = ((PlantMainNewActivity) mPActivity).getPlantId();
            this.relationEntity = ((PlantMainNewActivity) mPActivity).getRelationEntity();
            this.roleCodeList = ((PlantMainNewActivity) mPActivity).getRoleCodeList();
        }

        // Views are rebuilt before the refresh starts, so results arriving from the requests land
        // in the new views.
        checkRelationItemView();
        gotoRefresh();
    }

    /**Relation**/
    private void doGetRelationUserList() {
        if (plantId == null || plantId.isEmpty()) {
            return;
        }
        // Asks for page 1 holding MAX_NUM entries in the current app language.
        PlantServiceImpl.getPlantRelationUserList(mPActivity,this.plantId, 1, MAX_NUM, LocaleHelper.getLanguage(), false)
                .subscribe(new CommonSubscriber<PlantCRelationsRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantCRelationsRetBean retBean) {
                        relationsUsersRetBean = retBean;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if(null != mSvRelation){
                            mSvRelation.onRefreshComplete();
                        }

                        // Runs after every finish, whether or not onRightReturn stored a new
                        // result.
                        updateUserList();
                    }
                });
    }

    private void updateUserList() {
        if(null == userRelationItemView){
            return;
        }

        List<SingleGridEntity> _dataList = new ArrayList<>();

        // When the result, its data or the list is missing or empty, an empty list is still passed
        // to updateUI, clearing the view. With 8 entries len becomes 5; an entry lacking user info
        // is skipped, and because i is the source index the entities can carry indexes such as 0,
        // 1, 3.
        if(null != relationsUsersRetBean && null != relationsUsersRetBean.getData() && !relationsUsersRetBean.getData().isEmpty()){
            int len = relationsUsersRetBean.getData().size();
            if(len > PlantRelationFragment.MAX_NUM){
                len = PlantRelationFragment.MAX_NUM;
            }
            UserRelationBean relationBean;
            UserInfoBean userInfoBean;
            for(int i = 0;i < len;i++){
                relationBean = relationsUsersRetBean.getData().get(i);
                if(null != relationBean && null != relationBean.getUserInfoDto() && null != relationBean.getUserInfoDto().getUserInfo()){
                    userInfoBean = relationBean.getUserInfoDto().getUserInfo();
                    _dataList.add(new SingleGridEntity(i,userInfoBean.getId(),userInfoBean.getName(),userInfoBean.getPhoto()));
                }
            }
        }

        userRelationItemView.updateUI(_dataList);
    }

    private void doGetRelationBusinessList() {
        if (plantId == null || plantId.isEmpty()) {
            return;
        }
        PlantServiceImpl.getPlantRelationBusinessList(mPActivity,this.plantId, 1, MAX_NUM, LocaleHelper.getLanguage(), false)
                .subscribe(new CommonSubscriber<PlantRelationBusinessesRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantRelationBusinessesRetBean retBean) {
                        relationBusinessesRetBean = retBean;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if(null != mSvRelation){
                            mSvRelation.onRefreshComplete();
                        }

                        updateBusinessList();
                    }
                });
    }

    private void updateBusinessList() {
        if(null == businessRelationItemView){
            return;
        }

        List<SingleGridEntity> _dataList = new ArrayList<>();

        // Same rules as the user list, but entries come from the organization's id, name and logo;
        // a missing org skips that entry while its index is still used.
        if(null != relationBusinessesRetBean && null != relationBusinessesRetBean.getData() && !relationBusinessesRetBean.getData().isEmpty()){
            int len = relationBusinessesRetBean.getData().size();
            if(len > PlantRelationFragment.MAX_NUM){
                len = PlantRelationFragment.MAX_NUM;
            }
            BusinessRelationBean relationBean;
            UserOrgBean orgBean;
            for(int i = 0;i < len;i++){
                relationBean = relationBusinessesRetBean.getData().get(i);
                if(null != relationBean && null != relationBean.getOrgDto() && null != relationBean.getOrgDto().getOrg()){
                    orgBean = relationBean.getOrgDto().getOrg();
                    _dataList.add(new SingleGridEntity(i,orgBean.getId(),orgBean.getName(),orgBean.getLogo()));
                }
            }
        }

        businessRelationItemView.updateUI(_dataList);
    }

    private void doGetRelationMemberList() {
        if (plantId == null || plantId.isEmpty()) {
            return;
        }
        PlantServiceImpl.getPlantRelationMemberList(mPActivity, this.plantId, 1, MAX_NUM, LocaleHelper.getLanguage(), false)
                .subscribe(new CommonSubscriber<PlantRelationMembersRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantRelationMembersRetBean retBean) {
                        relationMembersRetBean = retBean;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if(null != mSvRelation){
                            mSvRelation.onRefreshComplete();
                        }

                        updateMemberList();
                    }
                });
    }

    private void updateMemberList() {
        if(null == memberRelationItemView){
            return;
        }

        List<SingleGridEntity> _dataList = new ArrayList<>();

        // Same rules again, reading each member's user info from the org-user record.
        if(null != relationMembersRetBean && null != relationMembersRetBean.getData() && !relationMembersRetBean.getData().isEmpty()){
            int len = relationMembersRetBean.getData().size();
            if(len > PlantRelationFragment.MAX_NUM){
                len = PlantRelationFragment.MAX_NUM;
            }
            PlantRelationMembersRetBean.DataBean relationBean;
            PlantRelationMembersRetBean.DataBean.OrgUserDtoBean.UserInfoBean userInfoBean;
            for(int i = 0;i < len;i++){
                relationBean = relationMembersRetBean.getData().get(i);
                if(null != relationBean && null != relationBean.getOrgUserDto() && null != relationBean.getOrgUserDto().getUserInfo()){
                    userInfoBean = relationBean.getOrgUserDto().getUserInfo();
                    _dataList.add(new SingleGridEntity(i,userInfoBean.getId(),userInfoBean.getName(),userInfoBean.getPhoto()));
                }
            }
        }

        memberRelationItemView.updateUI(_dataList);
    }

    /**
     * Completing a running refresh first lets setRefreshing start a new one from the top.
     */
    private void gotoRefresh(){
        if(null == mSvRelation){
            return;
        }
        if(mSvRelation.isRefreshing()){
            mSvRelation.onRefreshComplete();
        }
        mSvRelation.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mSvRelation.setRefreshing();
    }
}

/*
 * Builds and refreshes the stack of detail cards on a plant screen. managePlantDetailCard passes a
 * grid-type string to PlantHelper, which returns numeric card codes. It creates one card view per
 * known code, adds the cards to a parent layout and keeps them in an array. The update methods
 * then walk that array and hand each kind of server result only to the card classes that accept
 * it, matched with instanceof. The grid type is shared state: a repeat call with the same type
 * keeps the existing cards, and the real-time flow card receives the stored type on each refresh.
 * Every update method does nothing until a build has produced a card array, so
 * managePlantDetailCard has to run first.
 */
package com.draradex.solarmanpro.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.bean.plant.PlantRegionBean;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.retBean.PlantCumulativeElecInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantOrderCountInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantStorageFlowInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantSummaryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.WeatherForecastRetBean;
import app.util.StringUtils;
import com.draradex.solarmanpro.view.PlantDetailBatteryView;
import com.draradex.solarmanpro.view.PlantDetailConsumeView;
import com.draradex.solarmanpro.view.PlantDetailGridView;
import com.draradex.solarmanpro.view.PlantDetailOrderView;
import com.draradex.solarmanpro.view.PlantDetailPlanProductionHistoryView;
import com.draradex.solarmanpro.view.PlantDetailProductionHistoryView;
import com.draradex.solarmanpro.view.PlantDetailProductionView;
import com.draradex.solarmanpro.view.PlantDetailRealTimeFlowView;
import com.draradex.solarmanpro.view.PlantDetailSaveEnergyView;
import com.draradex.solarmanpro.view.PlantDetailSelfUseHistoryView;
import com.draradex.solarmanpro.view.PlantDetailStorageSelfUseHistoryView;
import com.draradex.solarmanpro.view.PlantDetailSummaryView;
import com.draradex.solarmanpro.view.PlantDetailWeatherView;
import com.draradex.solarmanpro.view.PlantDetailYesterdayPRView;

import java.util.List;
import java.util.TimeZone;

/**
 * An instance keeps the cards from its most recent build that produced card codes, and the update
 * methods reach only those cards.
 */
public class PlantDetailViewManager
{
    /**
     * Holds one slot per entry of mViewTypes, in the same order. A slot stays null for code 13 and
     * for any code with no branch below, and the update loops skip null slots because instanceof
     * is false for null.
     */
    private View[] mPlantDetailCards = null;
    /**
     * Holds the card codes from PlantHelper for the current grid type; they decide both which
     * cards exist and their top-to-bottom order.
     */
    private int[] mViewTypes = null;
    /**
     * Used to build every card and the spacer, and to read the color and dimension resources.
     */
    private Context mPActivity = null;

    /**
     * Holds the last valid grid type seen, or empty. It drives the skip check in
     * managePlantDetailCard and is passed to the real-time flow card on later refreshes.
     */
    private String plantGridType = "";
    private String plantType = "";

    /**
     * Width fills the parent and height wraps content; this one instance is reused for every card
     * that is added.
     */
    private LinearLayout.LayoutParams mLayoutParams;

    /**
     * Starts with an empty grid type, the same state that the builder's invalid-type branch
     * produces.
     */
    public PlantDetailViewManager(Context activity)
    {
        mPActivity = activity;
        plantGridType = "";
        plantType = "";
        mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // 管理、显示不同类型、规模的电站的各个详情卡片
    public void managePlantDetailCard(ViewGroup parentView, String plantGridType)
    {
        // Without a parent there is nothing to attach to, so the stored type and the cards are
        // left untouched.
        if (parentView == null)
        {
            return;
        }

        // 电站类型未变化时不重建卡片
        if (StringUtils.isValidValue(this.plantGridType) && this.plantGridType.equals(plantGridType))
        {
            // Example: after a build for type "A", a second call with "A" returns here, so the
            // parent keeps its current card views and whatever data they already show.
            return;
        }

        // 记录当前的电站类型
        if (StringUtils.isValidValue(plantGridType))
        {
            this.plantGridType = plantGridType;
        }
        else
        {
            // An empty or invalid type is stored as empty, so the next call with a valid type is
            // not skipped by the check above.
            this.plantGridType = "";
        }

        // Old cards are removed before the new codes are known, so if parsing yields no codes the
        // parent is left empty.
        parentView.removeAllViews();

        // The raw argument is passed here, not the normalized field, so a null or invalid type
        // still reaches PlantHelper.
        mViewTypes = PlantHelper.parsePlantDetailViewByGridType(plantGridType);
        // A null or empty code list ends the build here, after the parent was cleared. The spacer
        // is not added, and mPlantDetailCards keeps whatever an earlier build set.
        if (mViewTypes == null || mViewTypes.length <= 0)
        {
            return;
        }

        // The array is sized to the number of codes, not the number of cards made. Example: codes
        // {1, 13, 14} give an array of three with the middle slot null, and the parent ends up
        // with the summary card, the weather card and the spacer.
        mPlantDetailCards = new View[mViewTypes.length];
        for (int i = 0; i < mViewTypes.length; i++)
        {
            if (mViewTypes[i] == 1)   //电站简介
            {
                PlantDetailSummaryView summaryView = PlantDetailSummaryView.build(mPActivity, PlantDetailSummaryView.class);
                mPlantDetailCards[i] = summaryView;
            }
            else if (mViewTypes[i] == 2)   //历史发电量
            {
                PlantDetailProductionHistoryView productionHistoryView = PlantDetailProductionHistoryView.build(mPActivity, PlantDetailProductionHistoryView.class);
                // Each history-style card and the plan card gets initView right after creation,
                // before any data arrives. A null build result is stored as a null slot and is
                // later skipped.
                if (productionHistoryView != null)
                {
                    productionHistoryView.initView();
                }
                mPlantDetailCards[i] = productionHistoryView;
            }
            else if (mViewTypes[i] == 3)   //发电量简介
            {
                PlantDetailProductionView productionView = PlantDetailProductionView.build(mPActivity, PlantDetailProductionView.class);
                mPlantDetailCards[i] = productionView;
            }
            else if (mViewTypes[i] == 4)   //计划发电量
            {
                PlantDetailPlanProductionHistoryView planProductionHistoryView = PlantDetailPlanProductionHistoryView.build(mPActivity, PlantDetailPlanProductionHistoryView.class);
                if (planProductionHistoryView != null)
                {
                    planProductionHistoryView.initView();
                }
                mPlantDetailCards[i] = planProductionHistoryView;
            }
            else if (mViewTypes[i] == 5)   //电站业务编号
            {
                PlantDetailOrderView orderView = PlantDetailOrderView.build(mPActivity, PlantDetailOrderView.class);
                mPlantDetailCards[i] = orderView;
            }
            else if (mViewTypes[i] == 6)   //实时电流
            {
                PlantDetailRealTimeFlowView realTimeFlowView = PlantDetailRealTimeFlowView.build(mPActivity, PlantDetailRealTimeFlowView.class);
                if (realTimeFlowView != null)
                {
                    // The flow card gets the argument's grid type at once, with null data. Later
                    // refreshes pass the stored field instead, which is empty when this argument
                    // was invalid.
                    realTimeFlowView.update(plantGridType, null);
                }

                mPlantDetailCards[i] = realTimeFlowView;
            }
            else if (mViewTypes[i] == 7)   //本地负载
            {
                PlantDetailConsumeView consumeView = PlantDetailConsumeView.build(mPActivity, PlantDetailConsumeView.class);
                mPlantDetailCards[i] = consumeView;
            }
            else if (mViewTypes[i] == 8)   //电网
            {
                PlantDetailGridView gridView = PlantDetailGridView.build(mPActivity, PlantDetailGridView.class);
                mPlantDetailCards[i] = gridView;
            }
            else if (mViewTypes[i] == 9)   //电池
            {
                PlantDetailBatteryView batteryView = PlantDetailBatteryView.build(mPActivity, PlantDetailBatteryView.class);
                mPlantDetailCards[i] = batteryView;
            }
            else if (mViewTypes[i] == 10)   //节省金钱
            {
                PlantDetailSaveEnergyView saveEnergyView = PlantDetailSaveEnergyView.build(mPActivity, PlantDetailSaveEnergyView.class);
                mPlantDetailCards[i] = saveEnergyView;
            }
            else if (mViewTypes[i] == 11)   //自发自用历史记录
            {
                PlantDetailSelfUseHistoryView selfUseHistoryView = PlantDetailSelfUseHistoryView.build(mPActivity, PlantDetailSelfUseHistoryView.class);
                if (selfUseHistoryView != null)
                {
                    selfUseHistoryView.initView();
                }

                mPlantDetailCards[i] = selfUseHistoryView;
            }
            else if (mViewTypes[i] == 12)   //储能项目自发自用历史记录
            {
                PlantDetailStorageSelfUseHistoryView storageSelfUseHistoryView = PlantDetailStorageSelfUseHistoryView.build(mPActivity, PlantDetailStorageSelfUseHistoryView.class);
                if (storageSelfUseHistoryView != null)
                {
                    storageSelfUseHistoryView.initView();
                }

                mPlantDetailCards[i] = storageSelfUseHistoryView;
            }
            else if (mViewTypes[i] == 13)
            {
                //此类型不创建卡片
            }
            else if (mViewTypes[i] == 14)  //天气信息
            {
                PlantDetailWeatherView weatherView = PlantDetailWeatherView.build(mPActivity, PlantDetailWeatherView.class);
                mPlantDetailCards[i] = weatherView;
            }
        }

        // Cards are added in code order, all sharing mLayoutParams. Null slots are skipped, so
        // code 13 and unknown codes add nothing to the parent.
        for (View view : mPlantDetailCards)
        {
            if (view != null)
            {
                parentView.addView(view, mLayoutParams);
            }
        }

        // A plain view with the gray window background, one title height tall, is appended after
        // the cards whenever the build got this far.
        View view = new View(mPActivity);
        view.setBackgroundColor(ContextCompat.getColor(mPActivity, R.color.window_bg_gray));
        parentView.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) mPActivity.getResources().getDimension(com.draradex.solarmanbusiness.R.dimen.title_height))
        );
    }

    /**
     * Does a full refresh: each card receives only the arguments its own update method takes. The
     * history cards have no branch here and are refreshed by updatePlantData. Nullable arguments
     * are forwarded as they are, with no checks in this method.
     */
    public void updateData(@Nullable PlantCumulativeElecInfoRetBean plantCumulativeElecInfoRetBean, @Nullable PlantRealTimeRetBean plantRealTimeRetBean, @Nullable
                                                                                                                                           PlantSummaryRetBean plantSummaryRetBean, @Nullable String energyUnitType, @Nullable String moneyUnitType, @Nullable WeatherForecastRetBean
                                                                                                                                                   weatherForecastRetBean, @Nullable
                                                                                                                                                   PlantOrderCountInfoRetBean plantOrderCountInfoRetBean, TimeZone timeZone, RelationEntity
                                                                                                                                                   bindOrderRelationEntity, List<RoleCodeItemEntity> plantRoleCodeList)
    {
        // There is no card array yet, because no build has produced codes, so there is nothing to
        // update.
        if (mPlantDetailCards == null)
        {
            return;
        }

        // 更新view
        for (View view : mPlantDetailCards)
        {
            // The branches are separate ifs, not else-ifs, so every view is tested against each
            // card class in turn.
            if (view instanceof PlantDetailSummaryView)
            {
                ((PlantDetailSummaryView) view).update(plantSummaryRetBean, bindOrderRelationEntity, plantRoleCodeList);
            }
            if (view instanceof PlantDetailWeatherView)
            {
                ((PlantDetailWeatherView) view).update(weatherForecastRetBean, timeZone);
            }
            if (view instanceof PlantDetailYesterdayPRView)   //昨日发电量/收益
            {
                ((PlantDetailYesterdayPRView) view).update(plantRealTimeRetBean);
            }
            // Uses the stored grid type, which is empty when the last argument given to
            // managePlantDetailCard was invalid.
            if (view instanceof PlantDetailRealTimeFlowView)   //实时电流
            {
                ((PlantDetailRealTimeFlowView) view).update(plantGridType, plantRealTimeRetBean);
            }
            if (view instanceof PlantDetailProductionView)   //总发电量
            {
                ((PlantDetailProductionView) view).update(plantCumulativeElecInfoRetBean, plantRealTimeRetBean, energyUnitType);
            }
            if (view instanceof PlantDetailConsumeView)   //消耗
            {
                ((PlantDetailConsumeView) view).update(plantCumulativeElecInfoRetBean, plantRealTimeRetBean);
            }
            if (view instanceof PlantDetailGridView)   //电网
            {
                ((PlantDetailGridView) view).update(plantCumulativeElecInfoRetBean, plantRealTimeRetBean);
            }
            if (view instanceof PlantDetailBatteryView)   //电池
            {
                ((PlantDetailBatteryView) view).update(plantCumulativeElecInfoRetBean, plantRealTimeRetBean);
            }
            if (view instanceof PlantDetailSaveEnergyView)   //节省金钱
            {
                ((PlantDetailSaveEnergyView) view).update(plantCumulativeElecInfoRetBean, plantRealTimeRetBean, moneyUnitType);
            }
            if (view instanceof PlantDetailOrderView)   //电站业务编号
            {
                ((PlantDetailOrderView) view).update(plantOrderCountInfoRetBean);
            }
        }
    }

    /**
     * Refreshes only the history-style cards for a date range. The plan card receives the start
     * date, dateParam and the region but not endDate; the other three receive both dates.
     */
    public void updatePlantData(String startDate, String endDate, long dateParam, PlantRegionBean plantRegionBean)
    {
        if (mPlantDetailCards == null)
        {
            return;
        }

        for (View view : mPlantDetailCards)
        {
            if (view instanceof PlantDetailPlanProductionHistoryView) // 计划发电量
            {
                ((PlantDetailPlanProductionHistoryView) view).update(startDate, dateParam, plantRegionBean);
            }
            if (view instanceof PlantDetailProductionHistoryView) // 电站产量历史记录
            {
                ((PlantDetailProductionHistoryView) view).update(startDate, endDate, dateParam, plantRegionBean);
            }
            if (view instanceof PlantDetailSelfUseHistoryView) // 自发自用历史记录
            {
                ((PlantDetailSelfUseHistoryView) view).update(startDate, endDate, dateParam, plantRegionBean);
            }
            if (view instanceof PlantDetailStorageSelfUseHistoryView) // 储能系统自发自用历史
            {
                ((PlantDetailStorageSelfUseHistoryView) view).update(startDate, endDate, dateParam, plantRegionBean);
            }
        }
    }

    /**
     * Refreshes only the summary card, with the same arguments updateData gives it, so summary
     * data can be reloaded on its own.
     */
    public void updateSummaryData(@Nullable PlantSummaryRetBean plantSummaryRetBean , RelationEntity bindOrderRelationEntity, List<RoleCodeItemEntity> plantRoleCodeList)
    {
        if (mPlantDetailCards == null)
        {
            return;
        }

        // 更新view
        for (View view : mPlantDetailCards)
        {
            if (view instanceof PlantDetailSummaryView)
            {
                ((PlantDetailSummaryView) view).update(plantSummaryRetBean, bindOrderRelationEntity,plantRoleCodeList);
            }
        }
    }

    /**
     * Refreshes only the weather card, passing the forecast together with its time zone.
     */
    public void updateWeatherData(@Nullable
                                          WeatherForecastRetBean weatherForecastRetBean, final TimeZone timeZone)
    {
        if (mPlantDetailCards == null)
        {
            return;
        }

        for (View view : mPlantDetailCards)
        {
            if (view instanceof PlantDetailWeatherView)
            {
                ((PlantDetailWeatherView) view).update(weatherForecastRetBean,timeZone);
            }
        }
    }

    /**
     * Uses the flow card's three-argument update, which adds storage flow data to the real-time
     * data; no other card is touched.
     */
    public void updateStorageFlowData(PlantRealTimeRetBean plantRealTimeRetBean, PlantStorageFlowInfoRetBean plantStorageFlowInfoRetBean)
    {
        if (mPlantDetailCards == null)
        {
            return;
        }

        for (View view : mPlantDetailCards)
        {
            if (view instanceof PlantDetailRealTimeFlowView)   //实时电流
            {
                ((PlantDetailRealTimeFlowView) view).update(plantGridType, plantRealTimeRetBean, plantStorageFlowInfoRetBean);
            }
        }
    }

    /**
     * Refreshes only the order card, with the same call updateData makes for it.
     */
    public void updateOrderCountData(PlantOrderCountInfoRetBean plantOrderCountInfoRetBean)
    {
        if (mPlantDetailCards == null)
        {
            return;
        }

        for (View view : mPlantDetailCards)
        {
            if (view instanceof PlantDetailOrderView)   //电站业务编号
            {
                ((PlantDetailOrderView) view).update(plantOrderCountInfoRetBean);
            }
        }
    }

    /**
     * Runs the same real-time branches as updateData but leaves out the summary, weather and order
     * cards, so those cards keep showing their previous data.
     */
    public void updateRealTimeData(PlantCumulativeElecInfoRetBean plantCumulativeElecInfoRetBean, PlantRealTimeRetBean plantRealTimeRetBean, String energyUnitType, String moneyUnitType)
    {
        if (mPlantDetailCards == null)
        {
            return;
        }

        for (View view : mPlantDetailCards)
        {
            if (view instanceof PlantDetailYesterdayPRView)   //昨日发电量/收益
            {
                ((PlantDetailYesterdayPRView) view).update(plantRealTimeRetBean);
            }
            if (view instanceof PlantDetailRealTimeFlowView)   //实时电流
            {
                ((PlantDetailRealTimeFlowView) view).update(plantGridType, plantRealTimeRetBean);
            }
            if (view instanceof PlantDetailProductionView)   //总发电量
            {
                ((PlantDetailProductionView) view).update(plantCumulativeElecInfoRetBean, plantRealTimeRetBean, energyUnitType);
            }
            if (view instanceof PlantDetailConsumeView)   //消耗
            {
                ((PlantDetailConsumeView) view).update(plantCumulativeElecInfoRetBean, plantRealTimeRetBean);
            }
            if (view instanceof PlantDetailGridView)   //电网
            {
                ((PlantDetailGridView) view).update(plantCumulativeElecInfoRetBean, plantRealTimeRetBean);
            }
            if (view instanceof PlantDetailBatteryView)   //电池
            {
                ((PlantDetailBatteryView) view).update(plantCumulativeElecInfoRetBean, plantRealTimeRetBean);
            }
            if (view instanceof PlantDetailSaveEnergyView)   //节省金钱
            {
                ((PlantDetailSaveEnergyView) view).update(plantCumulativeElecInfoRetBean, plantRealTimeRetBean, moneyUnitType);
            }
        }
    }
}

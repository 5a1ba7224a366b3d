/*
 * Handles the chip-query reply in configureWifi and records the chip type on the shared helper.
 * For LPB_100 it sends the chip command at once. For A11 it first calls enableApSta, then
 * SendChipCommandStep sends the mode and SendChipDetailStep sends the command. The emitted
 * ConfigResult goes on to SendWifiStep.
 */
package com.draradex.configlib.help;

import com.draradex.configlib.R;
import com.draradex.configlib.constant.Type;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.rxjava.transformer.ActionTransformer.Callback2;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import model.ConfigResult;
import rx.Observable;
import rx.functions.Func1;

/**
 * 根据查询结果确定芯片类型：结果码为1时为LPB_100，否则为A11
 */
class ChipTypeStep implements Func1<ConfigResult, Observable<ConfigResult>> {
    final WifiConfigHelper helper;
    /**
     * Command string that both branches send with setWifiSsid. SendChipDetailStep reads it through
     * this object.
     */
    final String chipCommand;
    final Callback2 callback;

    ChipTypeStep(final WifiConfigHelper helper, final String chipCommand, final Callback2 callback) {
        this.helper = helper;
        this.chipCommand = chipCommand;
        this.callback = callback;
    }

    @Override
    public Observable<ConfigResult> call(ConfigResult o) {
        if (o.getCode() == 1) {
            // This write must happen before SendWifiStep runs, because ChipTypeBranchStep branches
            // on helper.chipType. getChipType also returns this value.
            helper.chipType = Type.LoggerChipType.LPB_100;
            return helper.socketConfig.setWifiSsid(chipCommand).delay(ConfigUtils.getTimeoutMs(helper.configMode), TimeUnit.MILLISECONDS)
                    .compose(new ActionTransformer<ConfigResult>(helper.activity, callback, helper.activity.getString(R.string.configlib_configingactivity_9)));
        } else {
            helper.chipType = Type.LoggerChipType.A11;
            return helper.socketConfig.enableApSta().delay(ConfigUtils.getTimeoutMs(helper.configMode), TimeUnit.MILLISECONDS)
                    .compose(new ActionTransformer<ConfigResult>(helper.activity, callback, helper.activity.getString(R.string.configlib_configingactivity_10)))
                    .flatMap(new SendChipCommandStep(this));
        }
    }
}

/*
 * Chooses how the configureWifi chain ends after the WiFi key is sent, using the chip type that
 * ChipTypeStep stored on the helper earlier. Both branches reset, restart and finally emit
 * helper.connected through step objects that get this one as their parent.
 */
package com.draradex.configlib.help;

import com.draradex.configlib.R;
import com.draradex.configlib.constant.Type;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import model.ConfigResult;
import rx.Observable;
import rx.functions.Func1;

/**
 * 芯片类型分叉逻辑
 */
class ChipTypeBranchStep implements Func1<ConfigResult, Observable<Boolean>> {
    /**
     * Parent step. The helper and callback used here are the ones SendWifiStep was built with.
     */
    final SendWifiStep sendWifiStep;

    ChipTypeBranchStep(final SendWifiStep sendWifiStep) {
        this.sendWifiStep = sendWifiStep;
    }

    @Override
    public Observable<Boolean> call(ConfigResult o) {
        // Any other value, null included, takes the else branch. That branch sends setWifiMode
        // with the connected flag before the reset.
        if (sendWifiStep.helper.chipType == Type.LoggerChipType.A11) {
            return sendWifiStep.helper.socketConfig.resetCounter().delay(ConfigUtils.getTimeoutMs(sendWifiStep.helper.configMode), TimeUnit.MILLISECONDS)
                    .flatMap(new ReadSettingStep(this))
                    .compose(new ActionTransformer<Boolean>(sendWifiStep.helper.activity, sendWifiStep.callback, sendWifiStep.helper.activity.getString(R.string.configlib_configingactivity_14)));
        } else {
            return sendWifiStep.helper.socketConfig.setWifiMode(sendWifiStep.helper.connected)
                    .delay(ConfigUtils.getTimeoutMs(sendWifiStep.helper.configMode), TimeUnit.MILLISECONDS)
                    .compose(new ActionTransformer<ConfigResult>(sendWifiStep.helper.activity, sendWifiStep.callback, sendWifiStep.helper.activity.getString(R.string.configlib_configingactivity_17)))
                    .flatMap(new ReadPeerStep(this));
        }
    }
}

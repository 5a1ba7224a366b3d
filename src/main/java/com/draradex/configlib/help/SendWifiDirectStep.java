/*
 * Closing part of configureWifiRetry, run after the WiFi key and mode were sent. It resets the
 * counter, then SendWifiDirectResultStep sends the chip command and WifiDirectCheckStep restarts,
 * and the chain emits helper.connected. The reply from the previous stage is ignored.
 */
package com.draradex.configlib.help;

import com.draradex.configlib.R;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.rxjava.transformer.ActionTransformer.Callback2;
import com.draradex.configlib.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import model.ConfigResult;
import rx.Observable;
import rx.functions.Func1;

/**
 * 发送命令后的各步骤出错时，返回当前的连接状态
 */
class SendWifiDirectStep implements Func1<ConfigResult, Observable<? extends Boolean>> {
    final WifiConfigHelper helper;
    /**
     * Chip command string that SendWifiDirectResultStep sends with setWifiSsid.
     */
    final String chipCommand;
    final Callback2 callback;

    SendWifiDirectStep(final WifiConfigHelper helper, final String chipCommand, final Callback2 callback) {
        this.helper = helper;
        this.chipCommand = chipCommand;
        this.callback = callback;
    }

    @Override
    public Observable<? extends Boolean> call(ConfigResult result) {
        // The fallbacks live in SendWifiDirectResultStep and WifiDirectCheckStep. An error raised
        // by resetCounter itself is not replaced in this class.
        return helper.socketConfig.resetCounter()
                .delay(ConfigUtils.getTimeoutMs(helper.configMode), TimeUnit.MILLISECONDS)
                .flatMap(new SendWifiDirectResultStep(this))
                .compose(new ActionTransformer<Boolean>(helper.activity, callback, helper.activity.getString(R.string.configlib_configingactivity_14)));
    }
}

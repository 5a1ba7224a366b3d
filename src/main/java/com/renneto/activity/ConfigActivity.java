package com.renneto.activity;

import app.network.request.ApiRequestHelper;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.configlib.activity.ApModeConfigingActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.help.AppConfigManager;
import com.draradex.configlib.help.DebugModeHelper;
import com.renneto.exception.ConfigServerVerfyNoEnoughDataException;
import com.renneto.rxjava.transformer.CountedRetryTransformer;

import model.DeviceListResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Other modules open this screen by this route path and group string, so changing either breaks
 * navigation to it.
 */
@Route(path = "/com/draradex/rrgf/activity/ConfigActivity", group = "main")
public class ConfigActivity extends ApModeConfigingActivity {
    @Override
    public Observable<Boolean> checkRemoteConfig() {
        // With no stored config or no logger serial, nothing is requested and the result comes
        // from line 67.
        ConfigParam result = AppConfigManager.getInstance().getConfigParam();
        if (result != null && result.getLoggerSn() != null) {
            String loggerSn = result.getLoggerSn();
            List<String> snList = new ArrayList<>();
            snList.add(loggerSn);
            // The device-list request takes a list, so the single logger serial is wrapped in a
            // one-item list.
            return ApiRequestHelper.requestDeviceListInfo(this, snList, false)
                    .flatMap(new Func1<DeviceListResponse, Observable<Boolean>>() {

                        @Override
                        public Observable<Boolean> call(DeviceListResponse response) {
                            String currTime = "";
                            List<DeviceListResponse.DeviceItem> deviceList = response.getDeviceList();
                            // Only the first device is read. A null or empty list, or a null first
                            // item, leaves currTime empty, and that ends in the error at line 62.
                            if (deviceList != null && !deviceList.isEmpty() && deviceList.get(0) != null) {
                                currTime = deviceList.get(0).getValue();
                            }
                            DebugModeHelper.getInstance().log("验证API返回：" + currTime);
                            if (!TextUtils.isEmpty(currTime)) {
                                try {
                                    long curr = Long.parseLong(currTime);
                                    // The stored restart time is in milliseconds and the server
                                    // value is in seconds, hence the division by 1000. For
                                    // example, 1700000100 - 1700000000000/1000 gives 100, which
                                    // passes. With no stored value, Long.MAX_VALUE/1000 makes the
                                    // difference negative and the check fails.
                                    long restartTime = AppConfigReader.getLong(mContext, "timeStampWhenLoggerRestart", Long.MAX_VALUE);
                                    long time = curr - restartTime / 1000;
                                    DebugModeHelper.getInstance().log("API验证结果：" + time);
                                    // 服务器返回的时间晚于采集器重启时间才算验证通过
                                    if (time > 0) {
                                        return Observable.just(true);
                                    } else {
                                        return Observable.error(new ConfigServerVerfyNoEnoughDataException());
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            return Observable.error(new ConfigServerVerfyNoEnoughDataException());
                        }
                    })
                    .compose(new CountedRetryTransformer<Boolean>());
        }
        return Observable.empty();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

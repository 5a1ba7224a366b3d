/*
 * Adds server-side checks to a Bluetooth setup screen, using the logger serial from the shared
 * ConfigParam held by AppConfigManager. Each fetch method reads that serial first and returns an
 * empty Observable when the param or serial is null, so subscribers get only completion.
 * verifyServerData asks for the device list for that one serial and reads the first entry's
 * last-frame time. It compares that time with a value saved under "lastDeviceLastFrameNew" and
 * emits true only when the new time is positive and strictly greater. Otherwise it fails with
 * ConfigServerVerfyNoEnoughDataException. fetchCollectorValue turns the collector-list response
 * into its result string.
 */
package com.renneto.activity;

import app.network.response.CollectorListResponse;
import app.network.response.DeviceInfoResponse;
import app.network.response.DeviceListResponse;

import app.network.request.ApiRequestHelper;

import app.util.number.NumberUtils;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.configlib.activity.SmartBleLinkConfigActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.help.AppConfigManager;
import com.draradex.configlib.help.DebugModeHelper;
import com.renneto.exception.ConfigServerVerfyNoEnoughDataException;
import com.renneto.rxjava.transformer.CountedRetryTransformer;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

@Route(
    group = "main",
    path = "/com/draradex/rrgf/activity/SmartBleLinkConfigFinalActivity"
)
public class SmartBleLinkConfigFinalActivity extends SmartBleLinkConfigActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Requests device info for the configured logger serial. With no param or serial it completes
     * without emitting.
     */
    public Observable<DeviceInfoResponse> fetchLoggerDetail() {
        ConfigParam param = AppConfigManager.getInstance().getConfigParam();
        if (param != null && param.getLoggerSn() != null) {
            return ApiRequestHelper.requestDeviceInfo(SmartBleLinkConfigFinalActivity.this, param.getLoggerSn(), false);
        }
        return Observable.empty();
    }

    public Observable<DeviceListResponse> fetchLoggerStatus() {
        ConfigParam param = AppConfigManager.getInstance().getConfigParam();
        if (param != null && param.getLoggerSn() != null) {
            String sn = param.getLoggerSn();
            // The list request takes many serials, so the single serial is wrapped in a
            // one-element list. verifyServerData reads only the first returned entry.
            List<String> snList = new ArrayList<>();
            snList.add(sn);
            return ApiRequestHelper.requestDeviceListInfo(SmartBleLinkConfigFinalActivity.this, snList, false);
        }
        return Observable.empty();
    }

    /**
     * The serial only decides whether the request is made. requestCollectorList is not given the
     * serial itself.
     */
    public Observable<CollectorListResponse> fetchLoggerFirmware() {
        ConfigParam param = AppConfigManager.getInstance().getConfigParam();
        if (param != null && param.getLoggerSn() != null) {
            return ApiRequestHelper.requestCollectorList(SmartBleLinkConfigFinalActivity.this, false);
        }
        return Observable.empty();
    }

    @Override
    public Observable<String> fetchCollectorValue() {
        // Emits one string per collector response. When fetchLoggerFirmware is empty, this
        // completes empty too.
        return fetchLoggerFirmware().map(new Func1<CollectorListResponse, String>() {
            @Override
            public String call(CollectorListResponse response) {
                return response.getResult();
            }
        });
    }

    @Override
    public Observable<Boolean> verifyServerData() {
        // Empty input from fetchLoggerStatus means the flatMap never runs, so the stream completes
        // without a true or an error.
        return fetchLoggerStatus().flatMap(new Func1<DeviceListResponse, Observable<Boolean>>() {

            @Override
            public Observable<Boolean> call(DeviceListResponse deviceListResponse) {
                List<DeviceListResponse.DeviceItem> list = deviceListResponse.getDeviceList();
                // Stays "" when the list is null, empty or starts with a null item, and that case
                // ends in the error at the bottom.
                String lastFrameTimeStr = "";
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    lastFrameTimeStr = list.get(0).getLastFrameTime();
                }

                DebugModeHelper.getInstance().log("新版验证API返回：" + lastFrameTimeStr);

                if (!TextUtils.isEmpty(lastFrameTimeStr)) {
                    try {
                        boolean validRet = false;
                        // Only the "lastDeviceLastFrameNew" value is used in the comparison. The
                        // "lastDeviceLastFrame" value is only written to the debug log.
                        String preLastFrameTimeStr = AppConfigReader.getString(application, "lastDeviceLastFrameNew", "");
                        String startLastFrameTimeStr = AppConfigReader.getString(application, "lastDeviceLastFrame", "");
                        DebugModeHelper.getInstance().log("配置前更新时间：" + preLastFrameTimeStr + ", 开始配置时间：" + startLastFrameTimeStr);
                        // A missing or unparsable value becomes 0. For example, a stored "1700"
                        // and a server value of "1750" give true. A server value of "1700" or
                        // "abc" fails, since 1700 is not greater than 1700 and "abc" parses to 0.
                        long preLastFrameTimes = NumberUtils.parseLongOrDefault(preLastFrameTimeStr, 0L);
                        long lastFrameTimes = NumberUtils.parseLongOrDefault(lastFrameTimeStr, 0L);
                        if (lastFrameTimes > 0 && lastFrameTimes > preLastFrameTimes) {
                            validRet = true;
                        }
                        DebugModeHelper.getInstance().log("新版API验证结果：" + validRet);
                        if (validRet) {
                            return Observable.just(true);
                        }
                        // A failed check is signalled as an error, not as false, so this stream
                        // only ever emits true or fails.
                        return Observable.error(new ConfigServerVerfyNoEnoughDataException());
                    } catch (NumberFormatException exp) {
                        exp.printStackTrace();
                    }
                }
                return Observable.error(new ConfigServerVerfyNoEnoughDataException());
            }
        }).compose(new CountedRetryTransformer<Boolean>(12, 5));
    }
}

/*
 * Declares Retrofit endpoints for device data. Each one joins a path constant with a relative
 * segment and returns an rx Observable of a response bean. DeviceServiceImpl gets this interface
 * from ServiceFactory and wraps every call in ApiTransformer.
 */
package com.renneto.okhttp.service;

import com.draradex.configlib.bean.LoggerBean;
import com.renneto.okhttp.retBean.BaseRetBean;
import com.renneto.okhttp.retBean.CollectorVersionInfoRetBean;
import com.renneto.okhttp.retBean.CommonStringRetBean;
import com.renneto.okhttp.retBean.DeviceLastFrameRetBean;
import com.renneto.okhttp.retBean.GatewayConfigInfoRetBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface DeviceService {

    String DEVICE_PATH = "device-s/device";
    /**
     * Same value as OperationService.WIFI_LOG_PATH, so both interfaces post logs to one endpoint.
     */
    String WIFI_LOG_PATH = "backyard-s/wifi/config/add-log";
    String DEVICE_CONFIG_PATH = "deviceConfig-s/mix/config";
    String DEVICE_LAST_PATH = "deviceConfig-s/mix/last-frame";
    String DEVICE_TIME_PATH = "deviceConfig-s/mix/current-timestamp";

    /**
     * 根据序列号获取采集器版本信息
     */
    @GET(DEVICE_PATH + "/deviceMsg/{deviceSn}")
    Observable<CollectorVersionInfoRetBean> getCollectorVersionInfo(@Path("deviceSn") String deviceSn);


    @GET(DEVICE_CONFIG_PATH + "/device/{deviceSn}")
    Observable<GatewayConfigInfoRetBean> getGatewayConfigInfo4B(@Path("deviceSn") String deviceSn, @Query("isGetSimple") int isGetSimple);

    /**
     * Same as the method above except for the extra open segment in the path.
     */
    @GET(DEVICE_CONFIG_PATH + "/open/device/{deviceSn}")
    Observable<GatewayConfigInfoRetBean> getGatewayConfigInfo4C(@Path("deviceSn") String deviceSn, @Query("isGetSimple") int isGetSimple);

    /**
     * Sends the log list as the JSON request body; the header sets the content type explicitly.
     */
    @Headers("Content-Type: application/json")
    @POST(WIFI_LOG_PATH)
    Observable<BaseRetBean> uploadWifiConfigLog(@Body List<LoggerBean> loggerBeanList);

    @GET(DEVICE_TIME_PATH)
    Observable<CommonStringRetBean> getDeviceServerTimestamp();

    /**
     * Posts the serial list as the body; the reply carries deviceSn and timestamp pairs.
     */
    @Headers("Content-Type: application/json")
    @POST(DEVICE_LAST_PATH)
    Observable<DeviceLastFrameRetBean> getDeviceLastFrame(@Body List<String> deviceSnList);

}

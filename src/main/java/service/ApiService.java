/*
 * Retrofit endpoints, each returning an RxJava 1 Observable, resolved against the base URL of the
 * Retrofit instance that creates this interface. Device calls share DEVICE_PATH, with the serial
 * as a path segment. The two list posts send their bodies as JSON, so that instance needs a
 * converter able to write them.
 */
package service;

import app.network.response.CollectorListResponse;
import app.network.response.DataPointResponse;
import app.network.response.DeviceInfoResponse;
import app.network.response.DeviceListResponse;
import app.network.response.LoggerUploadResponse;

import com.draradex.configlib.bean.LoggerBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The cloud API calls of ApiRequestHelper.
 */
public interface ApiService {
    String DEVICE_PATH = "device-s/device";
    String WIFI_LOG_PATH = "backyard-s/wifi/config/add-log";

    @GET(DEVICE_PATH + "/{deviceSn}")
    Observable<DeviceInfoResponse> getDeviceInfo(@Path("deviceSn") String deviceSn);

    @Headers("Content-Type: application/json")
    @POST(DEVICE_PATH + "/list")
    Observable<DeviceListResponse> getDeviceList(@Body List<String> deviceSnList);

    @GET("device-s/collector/list")
    Observable<CollectorListResponse> getCollectorList();

    /**
     * Both paged calls send the page number as the page query parameter.
     */
    @GET(DEVICE_PATH + "/{deviceSn}/data-point")
    Observable<DataPointResponse> getDataPoints(@Path("deviceSn") String deviceSn, @Query("page") int pageNo);

    @GET(DEVICE_PATH + "/{deviceSn}/history")
    Observable<DataPointResponse> getHistoryData(@Path("deviceSn") String deviceSn, @Query("page") int pageNo);

    @Headers("Content-Type: application/json")
    @POST(WIFI_LOG_PATH)
    Observable<LoggerUploadResponse> uploadLoggerData(@Body List<LoggerBean> loggerBeans);
}

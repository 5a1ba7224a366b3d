/*
 * Declares Retrofit endpoints for fetching operation documents and posting Wi-Fi configuration
 * logs; OperationServiceImpl reaches it through ServiceFactory.
 */
package com.renneto.okhttp.service;

import com.draradex.configlib.bean.LoggerBean;
import com.renneto.okhttp.retBean.BaseRetBean;
import com.renneto.okhttp.retBean.OnlineDocumentRetBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface OperationService {

    String OPERATION_DOC_PATH = "announcement-s/document";
    String WIFI_LOG_PATH = "backyard-s/wifi/config/add-log";

    /**
     * Each argument becomes a query parameter of the same name; Retrofit drops parameters whose
     * value is null, as happens with version when called from OperationServiceImpl.
     */
    @GET(OPERATION_DOC_PATH + "/getDocList")
    Observable<OnlineDocumentRetBean> getOnlineDocumentList(@Query("channel") String channel,
                                                            @Query("platformCode") String platformCode,
                                                            @Query("scene") String scene,
                                                            @Query("version") String version);

    /**
     * Same endpoint and body as DeviceService.uploadWifiConfigLog.
     */
    @Headers("Content-Type: application/json")
    @POST(WIFI_LOG_PATH)
    Observable<BaseRetBean> uploadWifiConfigLog(@Body List<LoggerBean> loggerBeanList);

}

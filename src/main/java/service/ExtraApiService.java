/*
 * Login is a POST with no body: all four values travel as query parameters of the token endpoint.
 * The log upload repeats the ApiService call on the shared WIFI_LOG_PATH, so a client built from
 * this interface can send records as well.
 */
package service;

import app.network.response.LoggerUploadResponse;
import app.network.response.LoginResponse;

import com.draradex.configlib.bean.LoggerBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The cloud API calls of AccountRequestHelper. A null query value is left out.
 */
public interface ExtraApiService {

    @POST("oauth-s/oauth/token")
    Observable<LoginResponse> login(@Query("system") String system, @Query("password") String password,
                                    @Query("username") String username, @Query("captcha") String captcha);

    @Headers("Content-Type: application/json")
    @POST(ApiService.WIFI_LOG_PATH)
    Observable<LoggerUploadResponse> uploadLoggerData(@Body List<LoggerBean> loggerBeans);
}

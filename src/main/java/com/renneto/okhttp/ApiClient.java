/*
 * Builds a single Retrofit client when the class loads and creates ApiService and ExtraApiService
 * proxies from it. Requests pass through application interceptors in the order they were added:
 * HTTP logging in debug builds, server URL rewriting, pass-through, authorization header, then
 * body logging. The client uses an RxJava call adapter and a JSON converter.
 */
package com.renneto.okhttp;

import com.renneto.MainApplication;
import com.renneto.okhttp.interceptor.AuthTokenInterceptor;
import com.renneto.okhttp.interceptor.BaseUrlInterceptor;
import com.renneto.okhttp.interceptor.BodyLoggingInterceptor;
import com.renneto.okhttp.interceptor.PassThroughInterceptor;

import common.AppConfig;
import converter.JsonConverterFactory;
import network.ServerConfig;
import service.ApiService;
import service.ExtraApiService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();
    private Retrofit retrofit;

    private ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Added first, so debug logs show each request before BaseUrlInterceptor rewrites its host
        // and path.
        if (AppConfig.isDebug()) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }

        builder.addInterceptor(new BaseUrlInterceptor());
        // Retrofit needs a base URL when built, but BaseUrlInterceptor replaces scheme, host and
        // port on every request.
        String baseUrl = ServerConfig.getBaseUrl();
        builder.addInterceptor(new PassThroughInterceptor(MainApplication.getAppContext()));
        builder.addInterceptor(new AuthTokenInterceptor(MainApplication.getAppContext()));
        builder.addInterceptor(new BodyLoggingInterceptor());
        // Connecting may take up to 15 s; reads and writes may take up to 45 s each.
        builder.connectTimeout(15000, TimeUnit.MILLISECONDS);
        builder.readTimeout(45000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(45000, TimeUnit.MILLISECONDS);
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    public static ApiService createApi() {
        return INSTANCE.retrofit.create(ApiService.class);
    }

    public static ExtraApiService createSecondApi() {
        return INSTANCE.retrofit.create(ExtraApiService.class);
    }
}

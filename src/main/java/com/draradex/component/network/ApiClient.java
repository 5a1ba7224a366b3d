/*
 * Builds one Retrofit instance for a given base URL that subclasses use to create service
 * interfaces. Every call goes through an OkHttp client with the pass-through interceptor and the
 * TimeoutConfig limits, bodies are converted as JSON, and calls can be returned as RxJava
 * observables.
 */
package com.draradex.component.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import com.draradex.component.network.interceptor.LoggingInterceptor2;

import converter.JsonConverterFactory;

public class ApiClient {
    /**
     * Set once in the constructor; subclasses read it to build their API proxies.
     */
    protected Retrofit retrofit;

    protected ApiClient(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new LoggingInterceptor2());
        builder.connectTimeout(TimeoutConfig.CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        builder.readTimeout(TimeoutConfig.READ_WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        builder.writeTimeout(TimeoutConfig.READ_WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = builder.build();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }
}

/*
 * Creates Retrofit service proxies that parse JSON and return RxJava observables, with a base URL
 * read from ServerConfig on each creation.
 */
package com.renneto.okhttp;

import com.renneto.okhttp.service.DeviceService;
import com.renneto.okhttp.service.OperationService;

import converter.JsonConverterFactory;
import network.ServerConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The device and operation services, on the server URL of the moment.
 */
public class ServiceFactory {

    /**
     * A new Retrofit per call, so each service is bound to the URL current when it is made;
     * services made earlier keep their old base URL.
     */
    private static Retrofit retrofit() {
        return new Retrofit.Builder()
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ServerConfig.getServerUrl())
                .build();
    }

    public static <S> S create(Class<S> service) {
        return retrofit().create(service);
    }

    public static DeviceService instanceDeviceService() {
        return create(DeviceService.class);
    }

    public static OperationService instanceOperationService() {
        return create(OperationService.class);
    }
}

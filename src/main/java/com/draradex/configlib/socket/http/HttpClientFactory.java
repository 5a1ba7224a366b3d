/*
 * Builds a new OkHttp client on every call, failing a connect or a read after 10 seconds each.
 */
package com.draradex.configlib.socket.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The HTTP client for the collector's web pages. */
public class HttpClientFactory {
    public static OkHttpClient create() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }
}

/*
 * Sends every request down the OkHttp chain unchanged and returns the response it gets back,
 * adding nothing of its own.
 */
package com.renneto.okhttp.interceptor;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class PassThroughInterceptor implements Interceptor {
    private Context context;
    private final String[] emptyArray = new String[0];

    public PassThroughInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}

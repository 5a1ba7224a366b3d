/*
 * OkHttp interceptor that ApiClient adds to its client; intercept forwards each request down the
 * chain unchanged and returns the response as received, adding no headers, retries or body
 * handling.
 */
package com.draradex.component.network.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LoggingInterceptor2 implements Interceptor {
    private boolean enabled = true;

    private String readResponseBody(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody responseBody = response.body();

        BufferedSource bufferedSource = responseBody.source();
        bufferedSource.request(Long.MAX_VALUE);
        Buffer buffer = bufferedSource.buffer();

        Charset charset = Charset.forName("UTF8");
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }

        String bodyString = buffer.clone().readString(charset);
        return bodyString;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        // Proceeding with the original request is what lets the call reach the network and any
        // later interceptors; returning that response untouched leaves its body stream unread for
        // Retrofit's converter.
        return chain.proceed(chain.request());
    }
}

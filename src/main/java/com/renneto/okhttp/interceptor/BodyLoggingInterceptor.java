/*
 * Passes each request through unchanged and returns the response as received.
 */
package com.renneto.okhttp.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class BodyLoggingInterceptor implements Interceptor {
    private boolean enabled = true;

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }


    /**
     * Proceeds the chain itself, buffers the whole body, and decodes it with the charset from its
     * content type, or UTF-8 when none is given. Reading from a clone leaves the original buffer
     * intact, so the body can still be consumed afterwards.
     */
    private String readResponseBody(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody responseBody = response.body();

        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        Charset UTF8 = Charset.forName("UTF8");
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }

        return buffer.clone().readString(charset);
    }
}

/*
 * Redirects every request to the server currently returned by ServerConfig.getServerUrl(), taking
 * scheme, host, port and leading path from it while keeping the request's own path segments and
 * query. A leading "app" segment is dropped. If the server URL does not parse, the request goes
 * out unchanged.
 */
package com.renneto.okhttp.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import network.ServerConfig;

/**
 * Description: サーバーURL切替用Interceptor
  */

public class BaseUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldHttpUrl = request.url();
        HttpUrl newBaseUrl = HttpUrl.parse(ServerConfig.getServerUrl());
        if (newBaseUrl != null) {
            String basePath = oldHttpUrl.encodedPath();
            String newPath = newBaseUrl.encodedPath();
            List<String> oldPathSegments = oldHttpUrl.pathSegments();
            List<String> newPathSegments = newBaseUrl.pathSegments();
            // Example: server path /api and request path /app/v1/x give /api/v1/x, since the first
            // segment "app" is skipped and empty segments are ignored.
            StringBuilder builder = new StringBuilder(newPath);
            for (int i = 0; i < oldPathSegments.size(); ++i) {
                String value = oldPathSegments.get(i);
                if (!TextUtils.isEmpty(value)) {
                    // 跳过开头的 "app" 路径段
                    if (i != 0 || (!"app".equals(value))) {
                        builder.append('/');
                        builder.append(value);
                    }
                }
            }
            basePath = builder.toString();
            // With a server path of "/", the builder holds //v1/x; this turns it into /v1/x.
            basePath = basePath.replaceAll("//", "/");
            if (!basePath.startsWith("/")) {
                basePath = "/" + basePath;
            }
            // Starting from the old URL keeps its query string and fragment.
            HttpUrl newHttpUrl = oldHttpUrl.newBuilder()
                    .scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .encodedPath(basePath)
                    .build();
            Request newRequest = request.newBuilder()
                    .url(newHttpUrl)
                    .build();
            return chain.proceed(newRequest);
        }
        return chain.proceed(chain.request());
    }
}

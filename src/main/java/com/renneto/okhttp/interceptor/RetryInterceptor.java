package com.renneto.okhttp.interceptor;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description:重试拦截器
 */

public class RetryInterceptor implements Interceptor {
    String primaryHost;
    List<String> hosts;
    int maxRetries;

    public RetryInterceptor(String primary, List<String> other) {
        this.primaryHost = primary;
        this.hosts = other;
        this.maxRetries = 3;
    }

    public RetryInterceptor(String primary, List<String> other, int retries) {
        this.primaryHost = primary;
        this.hosts = other;
        this.maxRetries = retries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = proceedSafely(chain,
                request);
        String leastUrl = request.url().toString();
        int count = 0;
        // Only thrown exceptions trigger a retry; any HTTP response, including 5xx, is returned as
        // is. count <= maxRetries allows maxRetries + 1 retries, so the default 3 gives 5 attempts
        // in all.
        while (response == null && count <= maxRetries) {
            count++;
            leastUrl = rotateHost(leastUrl);
            request = request
                    .newBuilder()
                    .url(leastUrl).build();

            response = proceedSafely(chain,
                    request);
        }

        if (response == null) {
            // Thrown with no message once every attempt has failed.
            throw new IOException();
        }

        return response;
    }

    /**
     * Any exception is turned into null, which the retry loop reads as "try another host".
     */
    private Response proceedSafely(Chain chain, Request request) {
        try {
            return chain.proceed(request);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The primary host is swapped for the first different entry in hosts, and any other listed
     * host is swapped for the next entry, or back to the primary after the last. With hosts
     * [b, c], attempts cycle primary, b, c, primary. replace() changes every occurrence of the
     * host text in the URL.
     */
    private String rotateHost(String url) {

        if (!url.contains(primaryHost)) {
            for (int i = 0; i < hosts.size(); i++) {
                String specHost = hosts.get(i);
                if (url.contains(specHost)) {
                    String nextHost = i + 1 < hosts.size() ? hosts.get(i + 1) : primaryHost;
                    url = url.replace(specHost, nextHost);
                    return url;
                }
            }
        } else {
            for (String specHost : hosts) {
                if (!primaryHost.equals(specHost)) {
                    url = url.replace(primaryHost, specHost);
                    return url;
                }
            }
        }
        return url;
    }

}

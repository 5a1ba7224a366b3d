/*
 * Adds the stored login token as an authorization header to outgoing requests, except those whose
 * URL contains one of a fixed list of paths, such as the token and dictionary endpoints. The token
 * is read from AppConfigReader on every request. If it is empty, the interceptor throws
 * TokenInvalideException and the request is never sent.
 */
package com.renneto.okhttp.interceptor;

import config.StorageKeys;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.draradex.commonutil.apputil.AppConfigReader;
import com.renneto.MainApplication;
import com.renneto.exception.TokenInvalideException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: Token拦截器
 */
public class AuthTokenInterceptor implements Interceptor {
    private final String signingKey = "YOUR_SIGNING_KEY";
    private long startTime;

    private Context context;

    public AuthTokenInterceptor(Context context) {
        this.context = context;
        startTime = System.currentTimeMillis();
    }

    /**
     * Matched by substring anywhere in the full URL, query included, so any URL containing
     * oauth/token is sent without a token.
     */
    private final String[] excludedPaths = new String[]{
            "oauth/token",              // token
            "region-s/dict/",           // 国家字典
            "region-s/ip/",
            "region-s/area/",
            "acc/user/email",           // メール確認
            "acc/user/phone-number",    // 電話番号
            "announcement-s/announcement/content",   // お知らせ
            "announcement-s/app/upgrade/latest-version",  // upgrade
            "announcement-s/app/upgrade/add-version",
    };              // 以外加Token

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String url = originalRequest.url().toString();
        Request request;
        // 判断是否需要授权，如需要，增加了授权的Request
        if (needsToken(url)) {
            String igenToken = AppConfigReader.getString(
                    MainApplication.getAppContext(), StorageKeys.KEY_TOKEN, "");
            if (TextUtils.isEmpty(igenToken)) {
                // Thrown before chain.proceed, so a request that needs a token never goes out
                // without one.
                throw new TokenInvalideException("igen token is null");
            }
            request = addAuthHeader(originalRequest, igenToken);
        } else {
            request = originalRequest;
        }
        return chain.proceed(request);
    }

    private synchronized Request addAuthHeader(Request orignalRequest,
                                               String igenToken) {
        // addHeader appends, so a request that already has an authorization header ends up with
        // two.
        return orignalRequest.newBuilder().addHeader("authorization", igenToken).build();
    }

    private boolean needsToken(String url) {
        if (url == null || url.equals("")) {
            // An empty or null URL is treated as needing a token.
            return true;
        }
        if (excludedPaths == null || excludedPaths.length <= 0) {
            return true;
        }
        for (String excludedPath : excludedPaths) {
            if (url.contains(excludedPath)) {
                return false;
            }
        }
        return true;
    }

}

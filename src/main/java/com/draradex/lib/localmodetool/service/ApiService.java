/*
 * Retrofit interface with a single call that fetches configuration as a raw ResponseBody. The full
 * URL and the Authorization header are supplied per call, and productId, configType, language and
 * ver become query parameters.
 */
package com.draradex.lib.localmodetool.service;

import org.jetbrains.annotations.NotNull;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 获取配置信息
     */
    @GET
    @NotNull
    Call<ResponseBody> getConfig(
            @Url() @NotNull String url,
            @Header("Authorization") @NotNull String authorization,
            @Query("productId") @NotNull String productId,
            @Query("configType") @NotNull String configType,
            @Query("language") @NotNull String language,
            @Query("ver") @NotNull String ver);

}

/*
 * Wraps OperationService calls so each returns an Observable composed with ApiTransformer. It uses
 * the constructor's activity, or for the static method one passed in.
 */
package com.renneto.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.configlib.bean.LoggerBean;
import com.renneto.base.AbstractAppCompatActivity;
import com.renneto.okhttp.ServiceFactory;
import com.renneto.okhttp.retBean.BaseRetBean;
import com.renneto.okhttp.retBean.OnlineDocumentRetBean;
import com.renneto.rxjava.transformer.ApiTransformer;

import java.util.List;

import rx.Observable;

public class OperationServiceImpl {
    /**
     * Used by both instance methods; the static method ignores it.
     */
    private AbstractActivity ctx;

    public OperationServiceImpl(AbstractActivity ctx){
        this.ctx = ctx;
    }

    /**
     * 获取运营文档列表
     */
    public Observable<OnlineDocumentRetBean> getOnlineDocumentList(
            String scene,
            String platformCode,
            boolean showLoading){
        // Channel is fixed to Android and version is null, so no version parameter is sent. Scene
        // and platformCode are matched to the endpoint by parameter name, not by their order here.
        return ServiceFactory.instanceOperationService()
                .getOnlineDocumentList("Android", platformCode, scene, null)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }

    /**
     * 获取运营文档列表
     */
    public static Observable<OnlineDocumentRetBean> getOnlineDocumentList(
            AbstractAppCompatActivity activity,
            String scene,
            String platformCode,
            boolean showLoading){
        // Takes an AbstractAppCompatActivity and passes it straight to the transformer.
        return ServiceFactory.instanceOperationService()
                .getOnlineDocumentList("Android", platformCode, scene, null)
                .compose(ApiTransformer.apiTransformer(activity, showLoading));
    }

    /**
     * 上传wifi配置过程操作日志
     */
    public Observable<BaseRetBean> uploadWifiConfigLog(List<LoggerBean> loggerBeanList, boolean showLoading){
        // Unlike DeviceServiceImpl.uploadWifiConfigLog, this one lets the caller choose
        // showLoading.
        return ServiceFactory.instanceOperationService()
                .uploadWifiConfigLog(loggerBeanList)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }

}

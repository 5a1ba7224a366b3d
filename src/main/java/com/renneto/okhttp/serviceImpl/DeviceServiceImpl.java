/*
 * Wraps each DeviceService endpoint so callers get an Observable already composed with
 * ApiTransformer. Every method fetches the Retrofit proxy from ServiceFactory and calls the
 * endpoint with its arguments unchanged. It then composes the transformer with an activity and, in
 * most methods, a showLoading flag. Instance methods use the activity given to the constructor,
 * while static overloads take the activity as their first argument so no instance is needed. The
 * request itself runs when the returned Observable is subscribed.
 */
package com.renneto.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.configlib.bean.LoggerBean;
import com.renneto.okhttp.ServiceFactory;
import com.renneto.okhttp.retBean.BaseRetBean;
import com.renneto.okhttp.retBean.CollectorVersionInfoRetBean;
import com.renneto.okhttp.retBean.CommonStringRetBean;
import com.renneto.okhttp.retBean.DeviceLastFrameRetBean;
import com.renneto.okhttp.retBean.GatewayConfigInfoRetBean;
import com.renneto.rxjava.transformer.ApiTransformer;

import java.util.List;

import rx.Observable;

public class DeviceServiceImpl {
    /**
     * Passed to ApiTransformer by every instance method; static methods ignore it.
     */
    private AbstractActivity ctx;

    /**
     * Stored as given, with no null check.
     */
    public DeviceServiceImpl(AbstractActivity ctx){
        this.ctx = ctx;
    }

    /**
     * 根据序列号获取采集器版本信息
     */
    public Observable<CollectorVersionInfoRetBean> getCollectorVersionInfo(String deviceSn, boolean showLoading){
        // Transformer built with ctx and showLoading; how loading is shown is up to
        // ApiTransformer.
        return ServiceFactory.instanceDeviceService()
                .getCollectorVersionInfo(deviceSn)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }


    /**
     * 根据序列号获取采集器版本信息
     */
    public static Observable<CollectorVersionInfoRetBean> getCollectorVersionInfo(AbstractActivity activity, String deviceSn, boolean showLoading){
        // Same chain as the instance version, with the caller's activity in place of ctx.
        return ServiceFactory.instanceDeviceService()
                .getCollectorVersionInfo(deviceSn)
                .compose(ApiTransformer.apiTransformer(activity, showLoading));
    }

    /**
     * 获取4B逻辑配置信息
     */
    public Observable<GatewayConfigInfoRetBean> getGatewayConfigInfo4B(String deviceSn, int isGetSimple, boolean showLoading){
        // isGetSimple goes out unchanged as the isGetSimple query parameter.
        return ServiceFactory.instanceDeviceService()
                .getGatewayConfigInfo4B(deviceSn, isGetSimple)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }

    /**
     * 获取4B逻辑配置信息
     */
    public static Observable<GatewayConfigInfoRetBean> getGatewayConfigInfo4B(AbstractActivity activity, String deviceSn, int isGetSimple, boolean showLoading){
        return ServiceFactory.instanceDeviceService()
                .getGatewayConfigInfo4B(deviceSn, isGetSimple)
                .compose(ApiTransformer.apiTransformer(activity, showLoading));
    }

    /**
     * 获取4C逻辑配置信息
     */
    public Observable<GatewayConfigInfoRetBean> getGatewayConfigInfo4C(String deviceSn, int isGetSimple, boolean showLoading){
        // Targets the open path variant; otherwise identical to getGatewayConfigInfo4B.
        return ServiceFactory.instanceDeviceService()
                .getGatewayConfigInfo4C(deviceSn, isGetSimple)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }

    /**
     * 获取4C逻辑配置信息
     */
    public static Observable<GatewayConfigInfoRetBean> getGatewayConfigInfo4C(AbstractActivity activity, String deviceSn, int isGetSimple, boolean showLoading){
        return ServiceFactory.instanceDeviceService()
                .getGatewayConfigInfo4C(deviceSn, isGetSimple)
                .compose(ApiTransformer.apiTransformer(activity, showLoading));
    }

    /**
     * 上传wifi配置过程操作日志
     */
    public Observable<BaseRetBean> uploadWifiConfigLog(List<LoggerBean> loggerBeanList){
        // Uses the transformer overload without a showLoading flag, and there is no static
        // counterpart.
        return ServiceFactory.instanceDeviceService()
                .uploadWifiConfigLog(loggerBeanList)
                .compose(ApiTransformer.apiTransformer(ctx));
    }

    /**
     * 获取服务器时间
     */
    public Observable<CommonStringRetBean> getDeviceServerTimestamp(boolean showLoading){
        // The endpoint takes no arguments; only the transformer settings vary.
        return ServiceFactory.instanceDeviceService()
                .getDeviceServerTimestamp()
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }

    /**
     * 获取服务器时间
     */
    public static Observable<CommonStringRetBean> getDeviceServerTimestamp(AbstractActivity activity, boolean showLoading){
        return ServiceFactory.instanceDeviceService()
                .getDeviceServerTimestamp()
                .compose(ApiTransformer.apiTransformer(activity, showLoading));
    }

    /**
     * Posts the serial list as the body; for example, two serials yield one request carrying a
     * two-element array.
     */
    public Observable<DeviceLastFrameRetBean> getDeviceLastFrame(List<String> deviceSnList, boolean showLoading){
        return ServiceFactory.instanceDeviceService()
                .getDeviceLastFrame(deviceSnList)
                .compose(ApiTransformer.apiTransformer(ctx, showLoading));
    }

    /**
     * Static form of getDeviceLastFrame using the caller's activity.
     */
    public static Observable<DeviceLastFrameRetBean> getDeviceLastFrame(AbstractActivity activity, List<String> deviceSnList, boolean showLoading){
        return ServiceFactory.instanceDeviceService()
                .getDeviceLastFrame(deviceSnList)
                .compose(ApiTransformer.apiTransformer(activity, showLoading));
    }

}

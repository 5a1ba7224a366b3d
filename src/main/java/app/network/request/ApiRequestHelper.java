/*
 * Wraps the primary client's device-info, device-list, collector-list, data-point, history and
 * logger-upload calls so that each returns an Observable already composed with a progress
 * transformer. Every call builds a fresh API through ApiClient.createApi() and returns its
 * Observable with the transformer applied. The static methods take the activity per call, while
 * the methods ending in Bound reuse the activity given to the constructor; apart from that, each
 * static method makes the same request as its Bound counterpart. Logger upload is the exception:
 * it has no static form, takes no progress flag and applies the retry-and-progress transformer
 * instead.
 */
package app.network.request;

import app.network.response.DataPointResponse;
import app.network.response.DeviceInfoResponse;
import app.network.response.CollectorListResponse;
import app.network.response.DeviceListResponse;
import app.network.response.LoggerUploadResponse;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.configlib.bean.LoggerBean;
import com.renneto.okhttp.ApiClient;
import com.renneto.rxjava.transformer.ProgressRetryTransformers;

import java.util.List;

import rx.Observable;

public class ApiRequestHelper {
    /**
     * This is the activity the Bound methods and uploadLoggerData pass to the transformers. It is
     * set once in the constructor and never replaced.
     */
    private AbstractActivity activity;

    public ApiRequestHelper(AbstractActivity activity) {
        this.activity = activity;
    }

    /**
     * showProgress and the caller's activity, not the stored one, are forwarded to withProgress.
     */
    public static Observable<DeviceInfoResponse> requestDeviceInfo(AbstractActivity activity, String deviceSn, boolean showProgress) {
        return ApiClient
                .createApi()
                .getDeviceInfo(deviceSn)
                .compose(ProgressRetryTransformers.withProgress(activity, showProgress));
    }

    /**
     * The serial list goes to getDeviceList unchanged; this method does no checks for empty or
     * duplicate entries.
     */
    public static Observable<DeviceListResponse> requestDeviceListInfo(AbstractActivity activity, List<String> snList, boolean showProgress) {
        return ApiClient
                .createApi()
                .getDeviceList(snList)
                .compose(ProgressRetryTransformers.withProgress(activity, showProgress));
    }

    public static Observable<CollectorListResponse> requestCollectorList(AbstractActivity activity, boolean showProgress) {
        return ApiClient
                .createApi()
                .getCollectorList()
                .compose(ProgressRetryTransformers.withProgress(activity, showProgress));
    }

    /**
     * pageNo is passed to getDataPoints as given, with no range check here.
     */
    public static Observable<DataPointResponse> requestDataPoints(AbstractActivity activity, String deviceSn, int pageNo, boolean showProgress) {
        return ApiClient
                .createApi()
                .getDataPoints(deviceSn, pageNo)
                .compose(ProgressRetryTransformers.withProgress(activity, showProgress));
    }

    /**
     * Has the same shape as requestDataPoints but calls getHistoryData; both emit
     * DataPointResponse.
     */
    public static Observable<DataPointResponse> requestHistoryData(AbstractActivity activity, String deviceSn, int pageNo, boolean showProgress) {
        return ApiClient
                .createApi()
                .getHistoryData(deviceSn, pageNo)
                .compose(ProgressRetryTransformers.withProgress(activity, showProgress));
    }

    /**
     * Makes the same request as requestDeviceInfo, using the constructor's activity for progress.
     */
    public Observable<DeviceInfoResponse> requestDeviceInfoBound(String deviceSn, boolean showProgress) {
        return ApiClient
                .createApi()
                .getDeviceInfo(deviceSn)
                .compose(ProgressRetryTransformers.withProgress(activity, showProgress));
    }

    public Observable<DeviceListResponse> requestDeviceListInfoBound(List<String> snList, boolean showProgress) {
        return ApiClient
                .createApi()
                .getDeviceList(snList)
                .compose(ProgressRetryTransformers.withProgress(activity, showProgress));
    }

    public Observable<CollectorListResponse> requestCollectorListBound(boolean showProgress) {
        return ApiClient
                .createApi()
                .getCollectorList()
                .compose(ProgressRetryTransformers.withProgress(activity, showProgress));
    }

    public Observable<DataPointResponse> requestDataPointsBound(String deviceSn, int pageNo, boolean showProgress) {
        return ApiClient
                .createApi()
                .getDataPoints(deviceSn, pageNo)
                .compose(ProgressRetryTransformers.withProgress(activity, showProgress));
    }

    public Observable<DataPointResponse> requestHistoryDataBound(String deviceSn, int pageNo, boolean showProgress) {
        return ApiClient
                .createApi()
                .getHistoryData(deviceSn, pageNo)
                .compose(ProgressRetryTransformers.withProgress(activity, showProgress));
    }

    /**
     * Unlike uploadLoggerRecords in AccountRequestHelper, this goes through createApi() and
     * withRetryAndProgress, which takes only the activity and no showProgress flag.
     */
    public Observable<LoggerUploadResponse> uploadLoggerData(List<LoggerBean> loggerBeans) {
        return ApiClient
                .createApi()
                .uploadLoggerData(loggerBeans)
                .compose(ProgressRetryTransformers.withRetryAndProgress(activity));
    }

}

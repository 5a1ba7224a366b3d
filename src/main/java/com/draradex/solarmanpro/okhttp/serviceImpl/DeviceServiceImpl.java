/*
 * Builds the device network calls and runs each through one shared pipeline. Each public method
 * reads the stored token, gets the Retrofit interface from ServiceFactory and issues the POST. It
 * then passes the resulting Observable through call, which sets the threads and, if asked, a
 * loading dialog. Nothing is sent until the caller subscribes. PlantServiceImpl reuses token and
 * call in the same way.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import androidx.fragment.app.FragmentActivity;

import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceDetailReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceSystemListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceSystemListRetBean;
import com.renneto.dialog.ProgressFragDialog;
import com.renneto.okhttp.ServiceFactory;

import config.StorageKeys;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The business cloud's device calls, with the signed-in user's token.
 */
public class DeviceServiceImpl {

    /**
     * The token goes into the authorization header exactly as stored, with no scheme prefix, and
     * the request bean becomes the request body.
     */
    interface DeviceService {
        @POST("station-s/device/detail")
        Observable<DeviceDetailRetBean> getDeviceDetail(@Header("authorization") String token, @Body GetDeviceDetailReqBean bean);

        @POST("station-s/device/system/list")
        Observable<DeviceSystemListRetBean> getDeviceSystemList(@Header("authorization") String token, @Body GetDeviceSystemListReqBean bean);
    }

    public static Observable<DeviceDetailRetBean> getDeviceDetail(FragmentActivity activity, GetDeviceDetailReqBean bean, boolean showLoading) {
        return call(activity, ServiceFactory.create(DeviceService.class).getDeviceDetail(token(activity), bean), showLoading);
    }

    public static Observable<DeviceSystemListRetBean> getDeviceSystemList(FragmentActivity activity, GetDeviceSystemListReqBean bean, boolean showLoading) {
        return call(activity, ServiceFactory.create(DeviceService.class).getDeviceSystemList(token(activity), bean), showLoading);
    }

    /**
     * The token is read afresh on every call, so a new sign-in applies to the next request. When
     * no token is stored, the header is sent as an empty string.
     */
    static String token(FragmentActivity activity) {
        return AppConfigReader.getString(activity, StorageKeys.KEY_TOKEN, "");
    }

    /**
     * The call off the main thread, its reply on it, with a loading dialog over the screen while
     * it runs if asked.
     */
    static <T> Observable<T> call(final FragmentActivity activity, Observable<T> call, final boolean showLoading) {
        // Each call gets a fresh dialog, so concurrent calls show and dismiss their own.
        final ProgressFragDialog dialog = new ProgressFragDialog();
        // The first subscribeOn, nearest the source, puts the request on the io scheduler. The
        // later subscribeOn(mainThread) only decides where doOnSubscribe runs, so the dialog is
        // shown on the main thread. observeOn moves results and the terminal event to the main
        // thread, so the dismissal in doAfterTerminate happens there too.
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    if (showLoading) dialog.showDialogSafely(activity.getSupportFragmentManager(), "FragmentDialog");
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    // This runs after onCompleted or onError reaches the subscriber, so the dialog
                    // closes on failure as well as on success.
                    if (showLoading) dialog.dismissAllowingStateLoss();
                });
    }
}

/*
 * Requests the fine location permission through RxPermissions and returns the per-permission
 * results as an Observable for the caller to subscribe to.
 */
package com.draradex.bledccomponent.helper;

import android.Manifest;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.bledccomponent.R;
import com.draradex.ultrapermission.transformer.PermissionTransformer;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class PermissionHelper {

    public static Observable<Permission> requestLocationPermission(AbstractActivity activity, String appName) {
        // Nothing is asked until the returned Observable is subscribed. PermissionTransformer
        // receives the eight bledc_bluetooth_granted_permission texts and appName for its prompts.
        // Results arrive on the main thread, and errors reach the subscriber unchanged.
        return new RxPermissions(activity)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(PermissionTransformer.create(activity, activity.getResources().getString(R.string.bledc_bluetooth_granted_permission_text1),
                        activity.getResources().getString(R.string.bledc_bluetooth_granted_permission_text2),
                        activity.getResources().getString(R.string.bledc_bluetooth_granted_permission_text3),
                        activity.getResources().getString(R.string.bledc_bluetooth_granted_permission_text4),
                        activity.getResources().getString(R.string.bledc_bluetooth_granted_permission_text5),
                        activity.getResources().getString(R.string.bledc_bluetooth_granted_permission_text6),
                        activity.getResources().getString(R.string.bledc_bluetooth_granted_permission_text7),
                        activity.getResources().getString(R.string.bledc_bluetooth_granted_permission_text8), appName))
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Permission>>() {
                    @Override
                    public Observable<? extends Permission> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                });
    }
}

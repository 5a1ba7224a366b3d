package com.draradex.ultrapermission.transformer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.draradex.configlib.rxjava.ConfirmDialogHelper;
import com.tbruyelle.rxpermissions.Permission;

import rx.Observable;
import rx.functions.Func1;

/**
 * Passes granted permissions on. A refused one is explained in a dialog (the rationale when the system will ask
 * again, else the way to the app's settings, which "settings" opens) and ends the stream with a SecurityException.
 */
public class PermissionTransformer {
    public static Observable.Transformer<Permission, Permission> create(final Activity activity,
            final String rationaleTitle, final String rationale, final String rationaleOk, final String rationaleCancel,
            final String settingsTitle, final String settingsMessage, final String settings, final String settingsCancel,
            final String packageName) {
        return new Observable.Transformer<Permission, Permission>() {
            @Override
            public Observable<Permission> call(Observable<Permission> permissions) {
                return permissions.flatMap(new Func1<Permission, Observable<Permission>>() {
                    @Override
                    public Observable<Permission> call(final Permission permission) {
                        if (permission.granted) return Observable.just(permission);
                        final boolean again = permission.shouldShowRequestPermissionRationale;
                        return new ConfirmDialogHelper().showConfirm(activity,
                                again ? rationaleTitle : settingsTitle, again ? rationale : settingsMessage,
                                again ? rationaleOk : settings, again ? rationaleCancel : settingsCancel)
                                .flatMap(new Func1<Boolean, Observable<Permission>>() {
                                    @Override
                                    public Observable<Permission> call(Boolean ok) {
                                        if (ok && !again) {
                                            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                    Uri.fromParts("package", packageName, null)));
                                        }
                                        return Observable.error(new SecurityException(permission.name + " refused"));
                                    }
                                });
                    }
                });
            }
        };
    }
}

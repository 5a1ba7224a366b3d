/*
 * Builds an Rx transformer for permission results. It first applies the library's retry
 * transformer with the refuse texts. If the result is a never-ask refusal, it then shows a dialog
 * that offers the app's settings page. Other errors pass through untouched, and a never-ask
 * refusal always ends in that same error, whether the user opens settings or cancels.
 */
package com.draradex.ultrapermission.transformer;

import android.app.Activity;

import com.draradex.commonutil.apputil.AppIntentUtils;
import com.renneto.dialog.CustomAlertDialog;
import com.renneto.exception.PermissionRefusedNeverAskException;
import com.tbruyelle.rxpermissions.Permission;

import rx.Observable;

/**
 * Permission results as errors the user can act on: a refusal that may be asked again offers the request once
 * more (title, message, retry, cancel); a refusal never to be asked again offers the app's settings page (title,
 * message, settings, cancel) and ends in PermissionRefusedNeverAskException either way.
 */
public class PermissionTransformer {

    public static Observable.Transformer<Permission, Permission> create(final Activity activity, String refuseTitle, String refuseMessage,
            String retry, String cancel, final String neverAskTitle, final String neverAskMessage, final String settings,
            final String neverAskCancel, final String packageName) {
        // The dialog appears only when the replacement observable is subscribed. Neither button
        // emits a value, so subscribers see only the error.
        return observable -> observable
                .compose(com.renneto.rxjava.transformer.PermissionTransformer.retryTransformer(activity, 1, refuseTitle, refuseMessage, retry, cancel))
                .onErrorResumeNext(error -> !(error instanceof PermissionRefusedNeverAskException) ? Observable.error(error)
                        : Observable.<Permission>create(subscriber -> new CustomAlertDialog.AlertBuilder(activity)
                        .setTitle(neverAskTitle)
                        .setMessage(neverAskMessage)
                        .setPositiveButton(settings, (dialog, which) -> {
                            // Settings open first, then the original error is passed on, so the
                            // caller still treats the permission as refused.
                            activity.startActivity(AppIntentUtils.getAppDetailsSettingsIntent(packageName));
                            // Passing the same error object keeps its type, so callers can still
                            // check for PermissionRefusedNeverAskException.
                            subscriber.onError(error);
                        })
                        .setNegativeButton(neverAskCancel, (dialog, which) -> subscriber.onError(error))
                        .create()
                        .show()));
    }
}

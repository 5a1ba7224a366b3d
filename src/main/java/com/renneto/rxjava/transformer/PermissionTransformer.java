/*
 * Builds a transformer over rxpermissions Permission results that turns each refusal into an error
 * and asks the user, through a dialog, whether to try again. Each Permission is mapped on the main
 * thread. A granted permission passes through. A refusal that still allows a rationale becomes
 * PermissionRefuseException. Any other refusal becomes PermissionRefusedNeverAskException.
 * retryWhen numbers the errors and, for a retryable error within the limit, shows a
 * CustomAlertDialog: the positive button signals a resubscribe, and the negative button signals an
 * error. A resubscribe reruns whatever work the upstream does on subscription.
 */
package com.renneto.rxjava.transformer;

import android.app.Activity;
import android.content.DialogInterface;

import com.orhanobut.logger.Logger;
import com.renneto.dialog.CustomAlertDialog;
import com.renneto.exception.PermissionRefuseException;
import com.renneto.exception.PermissionRefusedNeverAskException;
import com.tbruyelle.rxpermissions.Permission;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;

public class PermissionTransformer {
    private static final int DEFAULT_RETRY_MAX_COUNT = 1;

    /**
     * maxRetryCount caps how many times the dialog is offered. title, msg and the two button
     * labels go to the dialog unchanged. ctx is used directly by the dialog builder.
     */
    public static Observable.Transformer<Permission, Permission> retryTransformer(Activity ctx, int maxRetryCount, String title, String msg, String posBtnStr, String nagBtnStr) {
        return new Observable.Transformer<Permission, Permission>(){

            @Override
            public Observable<Permission> call(Observable<Permission> observable1) {
                // observeOn moves the mapping below onto the main thread before any decision is
                // made.
                return observable1.observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<Permission, Observable<Permission>>() {
                            @Override
                            public Observable<Permission> call(Permission permission) {
                                // granted is checked first, so
                                // shouldShowRequestPermissionRationale is read only for denials.
                                // Its false case is treated as a refusal that must not be asked
                                // again.
                                if (permission.granted) {
                                    Logger.i("权限 granted");
                                    return Observable.just(permission);
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    Logger.i("权限 需要请求");
                                    return Observable.error(new PermissionRefuseException("refuse permission, when scan sn"));

                                } else {
                                    Logger.i("权限 禁止请求");
                                    return Observable.error(new PermissionRefusedNeverAskException("refuse permission, when scan sn"));
                                }

                            }
                        })
                        .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                            @Override
                            public Observable<?> call(Observable<? extends Throwable> observable) {
                                // Pairs the n-th error with n from range(1, maxRetryCount + 1).
                                // For example, with maxRetryCount 1 the first
                                // PermissionRefuseException is paired with 1 and passes count <=
                                // 1, so the dialog is offered. A second one is paired with 2 and
                                // fails that check.
                                return observable.zipWith(Observable.range(1, maxRetryCount + 1), new Func2<Throwable, Integer, Integer>() {
                                    @Override
                                    public Integer call(Throwable throwable, Integer integer) {
                                        Logger.i("权限 integer=" + integer + "---" + throwable.getMessage());
                                        // Only PermissionRefuseException keeps its attempt number.
                                        // The never-ask exception and any other throwable map to
                                        // the -1 marker, which the next step does not retry.
                                        if ((throwable instanceof PermissionRefuseException)) {
                                            return integer;
                                        } else {
                                            return -1;//no retry
                                        }
                                    }
                                })
                                        .flatMap(new Func1<Integer, Observable<Long>>() {
                                            @Override
                                            public Observable<Long> call(Integer count) {
                                                Logger.i("权限 count=" + count);
                                                // Retries only when the value is not the -1 marker
                                                // and is still within maxRetryCount.
                                                if (count != -1 && count <= maxRetryCount) {
                                                    // defer with create builds a new dialog each time
                                                    // this inner observable is subscribed.
                                                    // subscribeOn(mainThread) runs the dialog builder on
                                                    // the main thread.
                                                    return Observable.defer(new Func0< Observable<Long>>() {
                                                        @Override
                                                                public Observable<Long> call() {
                                                                    return Observable.create(new Observable.OnSubscribe<Long>() {
                                                                        @Override
                                                                        public void call(final Subscriber<? super Long> s) {
                                                                            // The buttons alone drive the subscriber s. The
                                                                            // positive button emits a value, which retryWhen
                                                                            // takes as a signal to resubscribe. The negative
                                                                            // button emits PermissionRefuseException, which
                                                                            // retryWhen passes on as the stream's terminal
                                                                            // error.
                                                                            new CustomAlertDialog.AlertBuilder(ctx)
                                                                                    .setTitle(title)
                                                                                    .setMessage(msg)
                                                                                    .setPositiveButton(posBtnStr, new DialogInterface.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                                                            // Only onNext is sent. retryWhen ignores the value
                                                                                            // itself, and any emission counts as a retry signal.
                                                                                            s.onNext(1L);//retry
                                                                                        }
                                                                                    })
                                                                                    .setNegativeButton(nagBtnStr, new DialogInterface.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                                                            s.onError(new PermissionRefuseException("refuse permission, when scan sn"));
                                                                                        }
                                                                                    })
                                                                                    .create()
                                                                                    .show();
                                                                        }
                                                                    }).subscribeOn(AndroidSchedulers.mainThread());
                                                                }
                                                    });
                                                }
                                                // For the -1 marker or a count above the limit, the
                                                // result is the error notification stream itself,
                                                // with each throwable turned into Observable.error,
                                                // instead of a retry signal.
                                                return observable.flatMap(new Func1<Throwable, Observable<Long>>() {
                                                    @Override
                                                    public Observable<Long> call(Throwable throwable) {
                                                        return Observable.error(throwable);
                                                    }
                                                });

                                            }
                                        });
                            }
                        });
            }
        };
    }
}

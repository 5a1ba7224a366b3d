/*
 * Turns permission results into a stream that passes granted results through and makes refusals
 * into errors. When a refusal still allows a rationale, a dialog explains the request and a retry
 * follows on the user's consent. A never-ask refusal, or running out of attempts, ends the stream
 * with the error. The retry handler pairs each error with a count and chooses give-up or dialog
 * per count. The dialog's buttons then decide whether retryWhen resubscribes or fails.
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

public class PermissionTransformers {
    /**
     * This is the first count paired with the first error, not a number of retries; the limit
     * comes from the maxRetries argument.
     */
    private final static int DEFAULT_RETRIES = 1;

    /**
     * title, message and the two button texts fill the rationale dialog. maxRetries caps how often
     * that dialog is offered, so with 0 the first refusal is passed straight on.
     */
    public static Observable.Transformer<Permission, Permission> requestPermissionWithRetry(final Activity activity, final int maxRetries, final String title, final String message, final String positiveText, final String negativeText) {
        return new Observable.Transformer<Permission, Permission>() {
            @Override
            public Observable<Permission> call(Observable<Permission> source) {
                return source.observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<Permission, Observable<Permission>>() {
                            @Override
                            public Observable<Permission> call(Permission permissionResult) {
                                // There are three outcomes. A granted result passes through. A
                                // refusal that allows a rationale becomes
                                // PermissionRefuseException, which can be retried. Any other
                                // refusal becomes PermissionRefusedNeverAskException, which ends
                                // the stream.
                                if (permissionResult.granted) {
                                    Logger.e("权限 granted");
                                    return Observable.just(permissionResult);
                                }else if (permissionResult.shouldShowRequestPermissionRationale){
                                    Logger.e("权限 需要请求");
                                    return Observable.error(new PermissionRefuseException("refuse permission, when scan sn"));
                                } else {
                                    Logger.e("权限 禁止请求");
                                    return Observable.error(new PermissionRefusedNeverAskException("refuse permission, when scan sn"));
                                }
                            }
                        })
                        .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                            @Override
                            public Observable<?> call(final Observable<? extends Throwable> throwable) {
                                // The range yields 1 through maxRetries + 1. Only
                                // PermissionRefuseException keeps its count; every other error
                                // maps to -1 and is given up at once.
                                return throwable.zipWith(Observable.range(DEFAULT_RETRIES, maxRetries + 1), new Func2<Throwable, Integer, Integer>() {
                                    @Override
                                    public Integer call(Throwable dailogThrowable, Integer integer) {
                                        Logger.e("权限 integer=" + integer + "---" + dailogThrowable.getMessage());
                                        if (dailogThrowable instanceof PermissionRefuseException) {
                                            return integer;
                                        } else {
                                            return -1;
                                        }
                                    }
                                }).flatMap(new Func1<Integer, Observable<Long>>() {
                                    @Override
                                    public Observable<Long> call(Integer count) {
                                        Logger.e("权限 count=" + count);
                                        // With maxRetries 2, the first two retryable refusals get
                                        // counts 1 and 2, and each shows the dialog. The third
                                        // gets 3, which is over the limit, so its error is passed
                                        // on.
                                        if (count == -1 || count > maxRetries) {
                                            return throwable.flatMap(new Func1<Throwable, Observable<Long>>() {
                                                @Override
                                                public Observable<Long> call(Throwable throwable) {
                                                    return Observable.error(throwable);
                                                }
                                            });
                                        } else {
                                            // defer builds the dialog observable only when flatMap
                                            // subscribes to it. subscribeOn the main thread makes
                                            // the dialog get created and shown there.
                                            return Observable.defer(new Func0<Observable<Long>>() {
                                                @Override
                                                public Observable<Long> call() {
                                                    return Observable.create(new Observable.OnSubscribe<Long>() {
                                                        @Override
                                                        public void call(final Subscriber<? super Long> subscriber) {
                                                            CustomAlertDialog dialog = new CustomAlertDialog.AlertBuilder(activity)
                                                                    .setTitle(title)
                                                                    .setMessage(message)
                                                                    .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                            // Emitting a value tells retryWhen to resubscribe,
                                                                            // so the source runs again.
                                                                            subscriber.onNext(1L);
                                                                        }
                                                                    })
                                                                    .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                            // An error on the notification stream makes
                                                                            // retryWhen fail downstream with it instead of
                                                                            // retrying.
                                                                            subscriber.onError(new PermissionRefuseException("refuse permission, when scan sn"));
                                                                        }
                                                                    })
                                                                    .create();
                                                            // Nothing is emitted until a button is pressed, so
                                                            // the retry waits on the user.
                                                            dialog.show();
                                                        }
                                                    }).subscribeOn(AndroidSchedulers.mainThread());
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        });
            }
        };
    }
}

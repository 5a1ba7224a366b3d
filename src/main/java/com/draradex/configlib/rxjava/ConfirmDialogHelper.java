/*
 * Turns a yes/no alert dialog into an RxJava 1 Observable<Boolean>. showConfirm forwards to
 * showConfirmDialog with cancelable and canceledOnTouchOutside both false. showConfirmDialog
 * stores its message in the shared message field and returns a cold Observable, so nothing is
 * shown until subscription. Each subscription builds and shows a new dialog, wires the positive
 * button, negative button and back key to emit true, false or false followed by completion, and
 * ties dismissal to unsubscription. Because the text is read from the field at subscribe time, a
 * setMessage call made after showConfirmDialog but before subscribing changes what the dialog
 * shows.
 */
package com.draradex.configlib.rxjava;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.renneto.dialog.CustomAlertDialog;
import rx.subscriptions.Subscriptions;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

/**
 * Wraps a CustomAlertDialog in an Observable that emits one Boolean and then completes: true for the
 * positive button, false for the negative button or the back key.
 */
public class ConfirmDialogHelper {
    /**
     * Read when a subscription builds its dialog, not when showConfirmDialog runs, so one helper
     * instance shares it across every Observable it has returned.
     */
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    public Observable<Boolean> showConfirm(final Activity activity, String dialogTitle, String message,
                                           String positiveButtonText, String negativeButtonText) {
        return showConfirmDialog(activity, false, false, dialogTitle, message, positiveButtonText, negativeButtonText);
    }

    public Observable<Boolean> showConfirmDialog(final Activity activity, final boolean cancelable, final boolean canceledOnTouchOutside,
                                                 final String dialogTitle, final String message,
                                                 final String positiveButtonText, final String negativeButtonText) {
        this.message = message;
        return Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // The message comes from the field, not the parameter, so the latest write wins:
                // showConfirmDialog(..., "A", ...) followed by setMessage("B") before subscribing
                // shows B.
                CustomAlertDialog.AlertBuilder builder = new CustomAlertDialog.AlertBuilder(activity)
                        .setTitle(dialogTitle)
                        .setMessage(ConfirmDialogHelper.this.message)
                        .setCancelable(cancelable)
                        .setCanceledOnTouchOutside(canceledOnTouchOutside);
                // A null label leaves that button off the dialog; with both labels null only the
                // back key can produce a value.
                if (positiveButtonText != null) {
                    builder = builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Once the subscriber has unsubscribed, a press emits nothing.
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(true);   //确定
                                subscriber.onCompleted();
                            }
                        }
                    });
                }
                if (negativeButtonText != null) {
                    builder = builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(false);   //取消
                                subscriber.onCompleted();
                            }
                        }
                    });
                }
                final Dialog dialog = builder.create();
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    // Back emits false and returns false, so the dialog's own back handling still
                    // runs; every other key returns true and is consumed here.
                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(false);   //取消
                                subscriber.onCompleted();
                            }
                        } else {
                            return true;
                        }
                        return false;
                    }
                });
                // Ties the dialog to the subscription: unsubscribing from the returned Observable
                // dismisses this dialog.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        dialog.dismiss();
                    }
                }));
                // Shown on the subscribing thread, so subscription should happen on the main
                // thread, as Android dialogs require.
                dialog.show();
            }
        });

    }
}

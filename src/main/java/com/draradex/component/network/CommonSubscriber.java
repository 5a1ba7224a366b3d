/*
 * Base RxJava subscriber for API calls whose responses extend BaseResponse. onNext splits results
 * by response code into onSuccess or onFailure, and onError turns the failure type into a toast on
 * the given activity. Both completion and error end in onRequestFinished, so a subclass can put
 * its end-of-request work, such as hiding progress, in that one place.
 */
package com.draradex.component.network;

import android.app.Activity;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

import response.BaseResponse;

import retrofit2.HttpException;

import rx.Subscriber;

import message.MessageUtil;

import com.draradex.component.network.R;

public abstract class CommonSubscriber<T extends BaseResponse> extends Subscriber<T> {

    private Activity activity;
    /**
     * Defaults to true, and only the two-argument constructor can turn it off; with toasts off,
     * errors are still printed and onRequestFinished still runs.
     */
    private boolean showErrorToast = true;


    public CommonSubscriber(Activity activity) {
        this.activity = activity;
    }

    protected abstract void onSuccess(T response);

    protected void onFailure(T response) {
    }

    @Override
    public void onCompleted() {
        onRequestFinished();
    }

    /**
     * RxJava delivers either onCompleted or onError, not both, so calling onRequestFinished here
     * as well makes it run once per request either way.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onRequestFinished();

        // Order matters: SocketTimeoutException, the Apache ConnectTimeoutException and
        // UnknownHostException are all IOExceptions, so they must be tested before the general
        // IOException branch or they would get its message; HttpException is not an IOException
        // and is tested on its own.
        if (e instanceof SocketTimeoutException) {
            if (showErrorToast) {
                MessageUtil.show(activity, activity.getString(R.string.component_network_commonsubscriber_1), -1);
            }

        } else if (e instanceof ConnectTimeoutException) {
            if (showErrorToast) {
                MessageUtil.show(activity, activity.getString(R.string.component_network_commonsubscriber_2), -1);
            }

        } else if (e instanceof UnknownHostException) {
            if (showErrorToast) {
                MessageUtil.show(activity, activity.getString(R.string.component_network_commonsubscriber_3), -1);
            }

        } else if (e instanceof IOException) {
            if (showErrorToast) {
                MessageUtil.show(activity, activity.getString(R.string.component_network_commonsubscriber_4), -1);
            }

        } else if (e instanceof HttpException) {
            if (showErrorToast) {
                HttpException httpException = (HttpException) e;
                String message = String.format(activity.getString(R.string.component_network_commonsubscriber_5), httpException.message());
                MessageUtil.show(activity, message, -1);
            }

        } else {
            if (showErrorToast) {
                MessageUtil.show(activity, activity.getString(R.string.component_network_commonsubscriber_6), -1);
            }
        }
    }

    @Override
    public void onNext(T response) {
        // Only the code "1" counts as success; any other code, including null, goes to onFailure.
        if ("1".equals(response.getCode())) {
            // An exception thrown by onSuccess is printed and swallowed here, so it never reaches
            // onError and never shows a toast.
            try {
                onSuccess(response);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            onFailure(response);
        }
    }

    protected void onRequestFinished() {
    }

    public CommonSubscriber(Activity activity, boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
        this.activity = activity;
    }
}

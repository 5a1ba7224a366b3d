/*
 * Adapts an RxJava Subscriber to the business cloud calls. onNext passes the reply to
 * onRightReturn. onError turns a failure into onErrorReturn with an HTTP code and, where it can,
 * the error body parsed as T. Both onCompleted and onError end in onFinish. The reply type T is
 * read by reflection from the subclass's generic superclass.
 */
package com.draradex.solarmanpro.okhttp;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.draradex.solarmanbusiness.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import message.MessageUtil;
import network.ResponseHelper;
import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber of a business cloud call: a reply goes to onRightReturn; a refused call to
 * onErrorReturn with its HTTP status and the error the server gave (or -1 and null when no reply
 * came), which tells the user unless told not to; onFinish follows either.
 */
public abstract class CommonSubscriber<T> extends Subscriber<T> {
    private final Context context;
    private final boolean showToast;

    public CommonSubscriber(Context context) {
        this(context, true);
    }

    public CommonSubscriber(Context context, boolean showToast) {
        this.context = context;
        this.showToast = showToast;
    }

    protected abstract void onRightReturn(T t);

    /**
     * By default this shows a toast. A 404 never shows one and is left for the subclass to handle,
     * and -1 shows the generic no-reply text.
     */
    protected void onErrorReturn(int returnCode, T t) {
        if (showToast && returnCode != 404) {
            MessageUtil.show(context, returnCode < 0 ? context.getString(R.string.commonsubscriber_4)
                    : ResponseHelper.getErrorTip(context, String.valueOf(returnCode)));
        }
    }

    protected void onFinish() {
    }

    @Override
    public void onNext(T t) {
        onRightReturn(t);
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            T t = null;
            try {
                // Parses the error body into T with fastjson. If the body is missing, is not JSON,
                // or replyType fails, the exception is printed and t stays null, but onErrorReturn
                // still runs with the real status.
                t = JSON.parseObject(httpException.response().errorBody().string(), replyType());
            } catch (Exception parseError) {
                parseError.printStackTrace();
            }
            onErrorReturn(httpException.code(), t);
        } else {
            e.printStackTrace();
            onErrorReturn(-1, null);
        }
        // Runs in both branches because RxJava does not call onCompleted after onError, so
        // onFinish runs once on either path.
        onFinish();
    }

    private Type replyType() {
        // Works only when the concrete class directly extends CommonSubscriber with a concrete
        // type argument, as an anonymous new CommonSubscriber<Foo>(ctx){...} does. Otherwise the
        // cast or the lookup fails inside onError's catch.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}

/*
 * Base RxJava subscriber for API calls whose result type extends LoggerUploadResponse: a subclass
 * implements onSuccess and this class handles failures and pull-to-refresh cleanup. Constructors
 * record an optional Activity, refresh view, toast flag and list of error texts to stay silent
 * about, and each resolves the concrete result class from the subclass's generic declaration.
 * onError sorts network exceptions into toast messages. For HTTP errors it parses the error body
 * into that result class and passes it with the status code to handleHttpError, which picks a
 * message, may show a relogin dialog and logs an ApiException. Both terminal callbacks stop the
 * refresh animation.
 */
package com.renneto.okhttp;

import message.MessageUtil;

import app.network.response.LoggerUploadResponse;

import network.ResponseHelper;

import app.codec.ExceptionLogger;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanbusiness.R;
import com.orhanobut.logger.Logger;
import com.renneto.MainApplication;
import com.renneto.base.AbstractAppCompatActivity;
import com.renneto.dialog.CustomAlertDialog;
import com.renneto.exception.ApiException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Subscriber;

/**
 * 请求处理公用部呼び出し元クラス
 */
public abstract class CommonSubscriber<T extends LoggerUploadResponse> extends Subscriber<T> {

    private Activity activity;
    private PullToRefreshBase refreshLayout;
    /**
     * Concrete class bound to T by the subclass; used to parse HTTP error bodies in onError.
     */
    private Class<T> entityClass;
    /**
     * Whether failures produce toasts; handleHttpError may set it to false, and that change stays
     * for any later error on this subscriber.
     */
    private boolean showToast;
    /**
     * Null unless given; ResponseHelper.shouldShowToast checks error texts against it.
     */
    private String[] excludedMessages;


    /**
     * 构造函数パラメータにより、既定で、トースト表示あり
     *
     * @param activity 数据エラー時、ダイアログ表示用Activity
     */
    public CommonSubscriber(AbstractActivity activity) {
        this.activity = activity;
        this.showToast = true;
        // Reads the type argument from the runtime class's direct generic superclass, so an
        // anonymous new CommonSubscriber<X>(activity) {...} yields X.class; if that superclass
        // carries no concrete class argument, the casts throw at construction.
        this.entityClass = ((Class<T>) ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0]);
    }

    public CommonSubscriber(AbstractAppCompatActivity activity) {
        this.activity = activity;
        this.showToast = true;
        this.entityClass = ((Class<T>) ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0]);
    }


    public CommonSubscriber(AbstractActivity activity, boolean showToast) {
        this.activity = activity;
        this.showToast = showToast;
        this.entityClass = ((Class<T>) ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0]);
    }
    public CommonSubscriber(AbstractAppCompatActivity activity, boolean showToast) {
        this.activity = activity;
        this.showToast = showToast;
        this.entityClass = ((Class<T>) ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0]);
    }
    /**
     * パラメータ付き
     *
     * @param activity           Activity
     * @param excludedMessages  不显示toast错误提示的服务项
     */
    public CommonSubscriber(AbstractActivity activity, String[] excludedMessages) {
        this.activity = activity;
        this.showToast = true;
        this.excludedMessages = excludedMessages;

        this.entityClass = ((Class<T>) ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0]);
    }
    public CommonSubscriber(AbstractAppCompatActivity activity, String[] excludedMessages) {
        this.activity = activity;
        this.showToast = true;
        this.excludedMessages = excludedMessages;

        this.entityClass = ((Class<T>) ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0]);
    }
    /**
     * With no Activity, errors are shown through the application context and the 401 relogin
     * dialog is skipped.
     */
    public CommonSubscriber(PullToRefreshBase refreshLayout) {
        this.showToast = true;
        this.refreshLayout = refreshLayout;

        this.entityClass = ((Class<T>) ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0]);
    }
    /**
     * 构造函数パラメータにより、既定で、トースト表示あり
     *
     * @param activity      数据エラー時、ダイアログ表示用Activity
     * @param refreshLayout Pull to refresh
     */
    public CommonSubscriber(AbstractActivity activity, PullToRefreshBase refreshLayout) {
        this.showToast = true;
        this.refreshLayout = refreshLayout;
        this.activity = activity;

        this.entityClass = ((Class<T>) ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0]);
    }
    public CommonSubscriber(AbstractAppCompatActivity activity, PullToRefreshBase refreshLayout) {
        this.showToast = true;
        this.refreshLayout = refreshLayout;
        this.activity = activity;

        this.entityClass = ((Class<T>) ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0]);
    }


    /**
     * Receives each emitted result through onNext; failures never reach it.
     */
    protected abstract void onSuccess(T model);

    @Override
    public void onCompleted() {
        // RxJava ends a stream with either onCompleted or onError, so both stop the refresh
        // indicator.
        stopRefresh();
    }

    @Override
    public void onError(Throwable e) {
        String msg = "";
        // Falls back to the application context so toasts still work for subscribers built with
        // only a refresh view.
        Context context = activity;
        if (context == null) {
            context = MainApplication.getAppContext();
        }
        // Order matters: SocketTimeoutException, ConnectTimeoutException and UnknownHostException
        // are all IOExceptions, so testing them first gives each its own message before the
        // general IOException branch.
        if (e instanceof SocketTimeoutException) {
            if (showToast) {
                msg = context.getString(R.string.commonsubscriber_1);
                MessageUtil.show(context, msg);
            }
        } else if (e instanceof ConnectTimeoutException) {
            if (showToast) {
                msg = context.getString(R.string.commonsubscriber_2);
                MessageUtil.show(context, msg);
            }
        } else if (e instanceof UnknownHostException) {
            if (showToast) {
                msg = context.getString(R.string.commonsubscriber_3);
                MessageUtil.show(context, msg);
            }
        } else if (e instanceof IOException) {
            if (showToast) {
                msg = context.getString(R.string.commonsubscriber_4);
                MessageUtil.show(context, msg);
            }
        } else if (e instanceof HttpException) {
            // 将错误内容转换为T类对象
            T t = null;
            HttpException httpException = (HttpException) e;
            // An OkHttp error body can be read only once; here it is turned into a string, logged,
            // and then parsed into entityClass.
            Response response = httpException.response();
            int code = httpException.code();
            if (response != null) {
                ResponseBody responseBody = response.errorBody();
                if (responseBody != null) {
                    try {
                        final String responseLog = responseBody.string();
                        Logger.e(responseLog);
                        try {
                            // A body that is not valid JSON for entityClass leaves t null, so
                            // handleHttpError falls back to the status code alone.
                            t = JSON.parseObject(responseLog, entityClass);
                        } catch (JSONException ex) {
                            e.printStackTrace();
                            ExceptionLogger.printStackTrace(ex);
                        }
                    } catch (IOException ex) {
                        ExceptionLogger.printStackTrace(ex);
                    }
                }
            }

            // Runs even when no body was read; t is then null.
            handleHttpError(code, t);
        } else {
            if (showToast) {
                msg = context.getString(R.string.commonsubscriber_6);
                MessageUtil.show(context, msg);
            }
        }
        // Every failure, whatever its type, is wrapped and handed to ExceptionLogger before the
        // refresh view is stopped.
        ExceptionLogger.printStackTrace(new Exception(e));
        stopRefresh();
    }

    /**
     * Chooses a toast text by status code, using fields of the parsed body t when present, and
     * logs that text plus any error code or message as an ApiException. It is protected, so
     * subclasses may override it to handle codes themselves.
     */
    protected void handleHttpError(int code, T t) {
        String msg = "";
        Context context = this.activity;
        if (context == null) {
            context = MainApplication.getAppContext();
        }
        String errorMessage = "";
        if (t != null) {
            // For 412, getErrorCode supplies the key that ResponseHelper turns into a tip; for 500
            // it is replaced by getErrorMsg below.
            errorMessage = t.getErrorCode();
        }
        if (code == 412) {
            msg = ResponseHelper.getErrorTip(context, errorMessage);
            if (showToast) {
                // Once false, the toast is suppressed and the flag stays false; if the flag was
                // already false, excludedMessages is not checked.
                showToast = ResponseHelper.shouldShowToast(errorMessage, excludedMessages);
            }

        } else if (code == 400) {
            msg = context.getString(R.string.abshttpresponselistener_1);
        } else if (code == 401) {
            //提示Token失效，需重新登录
            if (activity != null) {
                // Shows a relogin dialog instead of a toast; msg stays empty, so nothing is
                // toasted for 401.
                showReloginDialog();
            }
        }   else if (code == 500) {
            if (t != null) {
                errorMessage = t.getErrorMsg();
                if (showToast) {
                    showToast = ResponseHelper.shouldShowToast(errorMessage, excludedMessages);
                }
            }
            // The format string takes the status code, so a 500 shows the commonsubscriber_8 text
            // filled in with 500.
            msg = String.format(context.getString(R.string.commonsubscriber_8), code);
        } else if (code == 502) {
            msg = String.format(context.getString(R.string.commonsubscriber_8), code);
        } else if (code == 403) {
            msg = context.getString(R.string.no_permission_to_access);
        } else if (code == 404) {

        } else if (code == 405) {
            msg = String.format(context.getString(R.string.commonsubscriber_8), code);
        } else if (code == 429) {
            msg = context.getString(R.string.commonsubscriber_9);
        } else {
            msg = context.getString(R.string.abshttpresponselistener_1);
        }

        // Toasts only when a message was chosen and showToast holds; 401 and 404 leave msg empty,
        // so they never toast.
        if (!TextUtils.isEmpty(msg) && showToast) {
            MessageUtil.show(context, msg);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            // The logged text joins both parts: for example, a 500 message, a newline, then the
            // server's errorMsg.
            msg += "\n" + errorMessage;
        }
        ExceptionLogger.printStackTrace(new ApiException(msg));
    }

    /**
     * 停止更新动画
     */
    protected void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.onRefreshComplete();
        }
    }

    /**
     * 重新登录
     */
    private void showReloginDialog() {
        // Called only when activity is non-null, since the dialog and its title, message and
        // button texts all come from that Activity.
        CustomAlertDialog.AlertBuilder b = new CustomAlertDialog.AlertBuilder(activity)
                .setCancelable(false)
                .setTitle(activity.getResources().getString(R.string.relogin_tip_dialog_title))
                .setMessage(activity.getResources().getString(R.string.relogin_tip_dialog_message))
                .setPositiveButton(activity.getResources().getString(R.string.relogin_tip_dialog_ok), new
                        DialogInterface.OnClickListener() {

                            @Override

                            public void onClick(DialogInterface dialog, int which) {
                            }

                        });
        CustomAlertDialog ad = b.create();
        ad.show();
    }


    @Override
    public void onNext(T model) {
        // Passes each emitted result straight to the subclass.
        onSuccess(model);
    }

}

/*
 * Builds login and logger-upload requests against the client from ApiClient.createSecondApi() and
 * returns Observables already composed with progress handling. The static login variant takes an
 * AppCompat activity and uses the AppCompat progress transformer. The instance methods use the
 * AbstractActivity stored at construction and the plain withProgress transformer.
 */
package app.network.request;

import app.network.response.LoggerUploadResponse;
import app.network.response.LoginResponse;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.configlib.bean.LoggerBean;
import com.renneto.base.AbstractAppCompatActivity;
import com.renneto.okhttp.ApiClient;
import com.renneto.rxjava.transformer.ProgressRetryTransformers;

import java.util.List;

import rx.Observable;

public class AccountRequestHelper {

    private AbstractActivity activity;

    public AccountRequestHelper(AbstractActivity activity) {
        this.activity = activity;
    }

    /**
     * login receives the fixed "Android" string, then password before username, and null last, so
     * its argument order differs from this method's own.
     */
    public static Observable<LoginResponse> requestLogin(AbstractAppCompatActivity activity, String username, String password, boolean showProgress) {
        return ApiClient
                .createSecondApi()
                .login("Android", password, username,null)
                .compose(ProgressRetryTransformers.withAppCompatProgress(activity, showProgress));
    }

    /**
     * Makes the same login call as requestLogin, but progress goes through withProgress on the
     * stored activity.
     */
    public Observable<LoginResponse> requestLoginBound(String account, String password, boolean showProgress) {
        return ApiClient
                .createSecondApi()
                .login("Android", password, account,null)
                .compose(ProgressRetryTransformers.withProgress(activity, showProgress));
    }

    /**
     * Hands the given records straight to the second API's uploadLoggerData; the list is passed on
     * as is, empty or not.
     */
    public Observable<LoggerUploadResponse> uploadLoggerRecords(List<LoggerBean> loggerBeans, boolean showProgress) {
        return ApiClient
                .createSecondApi()
                .uploadLoggerData(loggerBeans)
                .compose(ProgressRetryTransformers.withProgress(activity, showProgress));
    }
}

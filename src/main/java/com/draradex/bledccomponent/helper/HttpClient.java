/*
 * Wraps one shared OkHttpClient for GET and POST calls. Each call comes as an asynchronous variant
 * that reports through ResponseCallback and a synchronous variant that returns the Response.
 * getInstance builds the client once, with fixed timeouts and with TLS checks handed to the
 * platform's default trust manager and hostname verifier through SystemTrustManager,
 * findDefaultTrustManager and createSslSocketFactory. Every request path can add an
 * "authorization" header, and POSTs build their body with buildRequestBody as JSON or as form
 * data. isNetworkConnected is a separate static connectivity check.
 */
package com.draradex.bledccomponent.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 封装okHttp工具类
 */

public class HttpClient {

    /**
     * Created lazily in getInstance; all callers share this instance and its OkHttpClient.
     */
    private static HttpClient mHttpClient;
    /**
     * Monitor for the second, locked null check in getInstance.
     */
    private static final byte[] lock = new byte[0];
    private OkHttpClient client;

    /**
     * Connects time out after 15 s, and reads and writes after 45 s each. The socket factory and
     * the trust manager passed with it are separate SystemTrustManager instances, and both use the
     * same platform default.
     */
    private HttpClient() {
        //OkHttpClient.Builder实现了建造者模式
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置网络请求的超时时间
        builder.connectTimeout(15000L, TimeUnit.MILLISECONDS)
                .readTimeout(45000, TimeUnit.MILLISECONDS)
                .writeTimeout(45000, TimeUnit.MILLISECONDS);

        //使用系统默认的证书校验和主机名校验
        builder.sslSocketFactory(createSslSocketFactory(), new SystemTrustManager());
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                // Host names are checked exactly as HttpsURLConnection's default verifier checks
                // them.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        });
        client = builder.build();
    }

    /**
     * The unlocked check skips locking once the instance exists. The locked check stops two
     * threads that both saw null from each building a client.
     */
    public static HttpClient getInstance() {
        if (mHttpClient == null) {
            synchronized (lock) {
                if (mHttpClient == null) {
                    mHttpClient = new HttpClient();
                }
            }
        }
        return mHttpClient;
    }

    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns true as soon as any network reported by the system is CONNECTED; a missing
        // service or network list gives false.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo[] mNetworkInfoArray = mConnectivityManager.getAllNetworkInfo();
            if (mNetworkInfoArray != null) {
                for (int i = 0; i < mNetworkInfoArray.length; i++) {
                    if (mNetworkInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 委托给系统默认的证书校验
     */
    class SystemTrustManager implements X509TrustManager {
        /**
         * Resolved once per instance at construction; null when no default X509 trust manager
         * could be found.
         */
        private final X509TrustManager delegate = findDefaultTrustManager();

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s)
                throws CertificateException {
            // Without a delegate every certificate chain is refused with an exception instead of
            // being passed on.
            if (delegate == null) {
                throw new CertificateException("No default trust manager");
            }
            delegate.checkClientTrusted(x509Certificates, s);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s)
                throws CertificateException {
            if (delegate == null) {
                throw new CertificateException("No default trust manager");
            }
            delegate.checkServerTrusted(x509Certificates, s);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Returns an empty array when no delegate exists, so callers never get null.
            return delegate != null ? delegate.getAcceptedIssuers() : new X509Certificate[0];
        }
    }

    /**
     * 获取系统默认的X509TrustManager
     */
    private static X509TrustManager findDefaultTrustManager() {
        try {
            // Initialising with a null KeyStore selects the platform's default trust store. The
            // first X509TrustManager found is returned, and null when there is none or setup
            // throws.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException ignored) {
        }
        return null;
    }

    /**
     * 自定义CallBack，返回自己定义接口
     */
    public interface ResponseCallback {

        /**
         * OkHttp runs this on its own callback thread, not the main thread, so UI work must be
         * posted back by the implementer.
         */
        void onFailure2(Call call, IOException e);

        /**
         * Receives every completed HTTP exchange, including non-2xx status codes, since OkHttp
         * passes only transport failures to onFailure. The implementer must close the response.
         */
        void onResponse2(Call call, Response response) throws IOException;
    }

    /**
     * JSON mode sends params as one flat string-valued object, an empty object when params is
     * null; form mode always returns a body, empty when params is null.
     */
    private RequestBody buildRequestBody(Map<String, String> params, boolean isJson) {
        if (isJson) {
            //  {"name":"xx","id":"xx"}
            if (params != null) {
                JSONObject jsonObject = new JSONObject(params);//利用org.json.JSONObject
                String json = jsonObject.toString();//创建RequestBody，与form表单不同，RequestBody携带的参数为json字符串
                return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            }
        } else {
            /**
             * 参数放在form表单中
             */
            FormBody.Builder builder = new FormBody.Builder();
            if (params != null) {
                // Each map entry becomes one url-encoded form field, added in the map's iteration
                // order.
                for (Object key : params.keySet()) {
                    String keyStr = key.toString();
                    builder.add(keyStr, params.get(keyStr));
                    String value = params.get(keyStr);
                }
            }
            return builder.build();
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}");
    }

    /**
     * 创建SSLSocketFactory
     */
    public SSLSocketFactory createSslSocketFactory() {
        // Stays null if creating or initialising the TLS context throws, because the exception is
        // swallowed. The constructor passes this result straight to OkHttp.
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new SystemTrustManager()}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }
        return ssfFactory;
    }

    /**
     * Get请求-异步
     */
    public void getAsync(String url, final ResponseCallback callback) {
        executeGetAsync(url, callback, false, "");
    }

    /**
     * Get请求-异步
     */
    public void getAsyncWithAuth(String url, final ResponseCallback callback, String authorization) {
        executeGetAsync(url, callback, true, authorization);
    }

    /**
     * Get请求-异步
     */
    public void executeGetAsync(String url, final ResponseCallback callback, boolean isAuthorization, String authorization) {
        Request.Builder requestBuilder = new Request.Builder();
        Request request;
        if (isAuthorization) {
            request = requestBuilder.get().url(url).addHeader("authorization", authorization).build();
        } else {
            request = requestBuilder.get().url(url).build();
        }

        // enqueue returns at once; later, one of the two callbacks runs on OkHttp's dispatcher
        // thread and is forwarded unchanged.
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure2(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse2(call, response);
            }
        });
    }

    /**
     * Get请求-同步
     */
    public Response getSync(String url) {
        return executeGetSync(url, false, "");
    }

    /**
     * Get请求-同步
     */
    public Response getSyncWithAuth(String url, String authorization) {
        return executeGetSync(url, true, authorization);
    }

    /**
     * Get请求-同步
     */
    public Response executeGetSync(String url, boolean isAuthorization, String authorization) {
        // Blocks the calling thread, so it must not run on Android's main thread. It returns null
        // when the call fails with an IOException; otherwise the caller owns the Response and must
        // close it.
        Request.Builder requestBuilder = new Request.Builder();
        Request request;
        if (isAuthorization) {
            request = requestBuilder.get().url(url).addHeader("authorization", authorization).build();
        } else {
            request = requestBuilder.get().url(url).build();
        }
        Call call = client.newCall(request);
        Response execute = null;
        try {
            execute = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return execute;
    }

    /**
     * Post请求-异步
     */
    public void postAsync(String url, Map<String, String> params, boolean isJson, final ResponseCallback callback) {
        executePostAsync(url, params, isJson, callback, false, "");
    }

    /**
     * Post请求-异步
     */
    public void executePostAsync(String url, Map<String, String> params, boolean isJson, final ResponseCallback callback,
                  boolean isAuthorization, String authorization) {
        // The body is built before the request, so a POST with null params still sends one: "{}"
        // in JSON mode, an empty form otherwise.
        RequestBody body = buildRequestBody(params, isJson); //构造RequestBody
        // Request携带RequestBody
        Request.Builder requestBuilder = new Request.Builder();
        Request request;
        if (isAuthorization) {
            request = requestBuilder.post(body).url(url).addHeader("authorization", authorization).build();
        } else {
            request = requestBuilder.post(body).url(url).build();
        }
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure2(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse2(call, response);
            }
        });
    }

    /**
     * Post请求-同步
     */
    public Response executePostSync(String url, Map<String, String> params, boolean isJson, boolean isAuthorization, String authorization) {
        // Follows the same blocking and null-on-IOException rules as executeGetSync, with the body
        // taken from buildRequestBody.
        RequestBody body = buildRequestBody(params, isJson); //构造RequestBody
        // Request携带RequestBody
        Request.Builder requestBuilder = new Request.Builder();
        Request request;
        if (isAuthorization) {
            request = requestBuilder.post(body).url(url).addHeader("authorization", authorization).build();
        } else {
            request = requestBuilder.post(body).url(url).build();
        }

        Call call = client.newCall(request);
        Response execute = null;
        try {
            execute = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return execute;
    }

}

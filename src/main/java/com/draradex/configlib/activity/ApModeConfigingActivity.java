/*
 * Drives the AP-mode provisioning screen: it joins the phone to the logger's hotspot, sends the
 * router SSID and password to the logger, then checks the result and opens a success or failure
 * screen. onCreate reads ConfigParam from AppConfigManager, takes the socket mode from it (1 is
 * UDP, 2 is TCP, with 2 as the default) and calls startConfigDevice. startConfigDevice then takes
 * one of two paths: connectToLoggerHotspot followed by the ApConfigManager flow in
 * startLoggerConfig, or runLoggerConfig, an RxJava chain that connects, hands off to
 * ConfigFlowFunc for the configuration commands and then runs runVerification. A four-step header
 * is redrawn through updateStepUi as either path advances. The mode socket that bindProcessToSsid
 * opens is closed by closeSocket after the commands and again on destroy.
 */
package com.draradex.configlib.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.apconfig.constant.EncryptionWayType;
import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.configlib.R;
import com.draradex.configlib.base.AbstractActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.dialog.WiFiSetProgress;
import com.draradex.configlib.dialog.ConnectToWifiPointTipDialog;
import com.renneto.dialog.CustomAlertDialog;
import com.draradex.configlib.dialog.PasswordInputDialog;
import com.draradex.configlib.exception.ConnectWiFiBySetException;
import com.draradex.configlib.exception.HaveNotConnectToSomeWiFiException;
import com.draradex.configlib.exception.LoggerConfigRetryException;
import com.draradex.configlib.exception.LoggerConfigWiFiChangedException;
import com.draradex.configlib.exception.ObservIsConnectedSomeSSIDTimeoutException;
import com.draradex.configlib.help.AppConfigManager;
import com.draradex.configlib.help.DebugModeHelper;
import com.draradex.configlib.help.ErrorReporter;
import com.draradex.configlib.help.WifiConfigHelper;
import com.draradex.configlib.help.WifiConnectHelper;
import com.draradex.configlib.help.WifiRecordStore;
import com.draradex.configlib.help.WifiScanCache;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.socket.tcp.TcpClient;
import com.draradex.configlib.socket.udp.UdpClient;
import com.draradex.configlib.utils.AndroidVersionUtils;
import com.draradex.configlib.utils.ConfigUtils;
import com.draradex.configlib.utils.UrlUtils;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.draradex.rxnetaction.wifi.exception.WiFiConnectingException;
import com.trello.rxlifecycle.android.ActivityEvent;

import apconfig.ApConfigManager;
import apconfig.ConfigResultCallback;
import apconfig.ConfigStepListener;
import util.DensityUtils;
import rxutil.StreamTransformer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Abstract because subclasses must supply checkRemoteConfig. The package-private fields
 * configParam, configMode, configHelper and passwordDialog are read or written directly by the
 * helper classes ConfigFlowFunc, CommandConfigFunc, WebConfigFunc and the password dialog classes.
 */
public abstract class ApModeConfigingActivity extends AbstractActivity {

    private final int maxWaitSeconds = 15;
    private final int retryCount = 1;

    private final int verifyTimeoutSeconds = 40;

    /**
     * Delay in seconds before verification starts when remote verification is on; runVerification
     * also adds it to the verification timeout so the delay does not eat into the wait.
     */
    private final int pollIntervalSeconds = 15;
    private SubImageButton backButton;
    private ImageView stepIcon1;
    private ImageView stepIcon2;
    private ImageView stepIcon3;
    private ImageView stepIcon4;
    private View divider1;
    private View divider2;
    private View divider3;
    private SubTextView stepTitle1;
    private SubTextView stepTitle2;
    private SubTextView stepTitle3;
    private SubTextView stepTitle4;
    /**
     * Parameters for the current run, taken from AppConfigManager. The password classes write a
     * new logger password into it before startLoggerConfig is run again.
     */
    ConfigParam configParam;
    /**
     * WiFi 连接助手对象
     */
    private WifiConnectHelper wifiHelper;
    /**
     * Wi-Fi连接过程的订阅
     */
    private Subscription wifiSubscription;
    /**
     * 配网模式 1:UDP 2:TCP
     */
    int configMode = 2;
    /**
     * Replaced on each startTimeoutTimer call, and cleared by cancelTimeoutTimer so that a second
     * cancel does nothing.
     */
    private CountDownTimer timeoutTimer;
    /**
     * Set by PasswordDialogRunnable and dismissed by PasswordInputCallback once a valid password
     * has been entered.
     */
    PasswordInputDialog passwordDialog = null;
    /**
     * WiFi配网进度显示窗口
     */
    private WiFiSetProgress progressDialog;
    /**
     * WiFi配网助手
     */
    WifiConfigHelper configHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configlib_ap_mode_wifi_configing_activity);

        ErrorReporter.report(appContext, 1015, 1, "");

        configParam = AppConfigManager.getInstance().getConfigParam();
        backButton = findViewById(R.id.btnBack);
        stepTitle1 = findViewById(R.id.tvP1);
        stepTitle2 = findViewById(R.id.tvP2);
        stepTitle3 = findViewById(R.id.tvP3);
        stepTitle4 = findViewById(R.id.tvP4);
        stepIcon1 = findViewById(R.id.ivP1);
        stepIcon2 = findViewById(R.id.ivP2);
        stepIcon3 = findViewById(R.id.ivP3);
        stepIcon4 = findViewById(R.id.ivP4);
        divider1 = findViewById(R.id.divide_1);
        divider2 = findViewById(R.id.divide_2);
        divider3 = findViewById(R.id.divide_3);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        // wifiHelper must exist before startConfigDevice runs, because both connect paths and the
        // Wi-Fi checks call it.
        wifiHelper = new WifiConnectHelper(this);
        configMode = 2;
        // Reads the parameters a second time if the first read returned null. If they are still
        // null, configMode keeps the default of 2 (TCP).
        if (configParam == null) {
            configParam = AppConfigManager.getInstance().getConfigParam();
        }
        if (configParam != null) {
            configMode = configParam.getConfigMode();
        }
        // Created only after configMode is settled, because the helper is fixed to the mode it is
        // given here.
        configHelper = new WifiConfigHelper(this, configMode);
        // Called last, since it draws step 1 and starts connecting, which needs every view and
        // helper assigned above.
        startConfigDevice();
    }

    @Override
    protected void onDestroy() {
        // Closes the mode socket before the activity is torn down, so that the socket does not
        // outlive the screen.
        closeSocket();
        super.onDestroy();
    }

    /**
     * 远程验证
     */
    protected abstract Observable<Boolean> checkRemoteConfig();

    /**
     * Shows the connect tip for the router SSID with the first flag set to false, and emits the
     * user's choice as a Boolean.
     */
    private Observable<Boolean> showConnectWifiTip(String ssid) {
        return ConnectToWifiPointTipDialog.showForResult(this, false, ssid);
    }

    /**
     * Registers a callback for trusted, unrestricted Wi-Fi networks. When one becomes available
     * and the phone's current Wi-Fi matches ssid, it opens the mode socket, binds the socket to
     * that network and binds the whole process to it, so that later traffic to the logger goes
     * over the hotspot. ConfigFlowFunc calls this just before sending the configuration commands.
     */
    final void bindProcessToSsid(String ssid) {
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the connectivity service no binding happens, and traffic follows whichever
        // network the system picks.
        if (connectivityManager == null) {
            return;
        }
        try {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
            ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    final NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    // Capabilities can be null for a network that is already gone, and then the
                    // Wi-Fi transport check fails.
                    boolean hasWifiTransport = networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                    WifiInfo wifiInfo = wifiHelper.getCurrentWifi();
                    // Logged only in debug mode: a hidden SSID is shown as a label, and a link
                    // speed of -1 is printed as unknown.
                    if (DebugModeHelper.getInstance().isEnabled()) {
                        if (wifiInfo != null) {
                            String wifiInfoText = "当前连接WIFI信息："
                                    + "\nWiFi SSID: " + (wifiInfo.getHiddenSSID() ? "Hidden SSID" : wifiInfo.getSSID())
                                    + "\nWiFi BSSID: " + wifiInfo.getBSSID()
                                    + "\nWiFi频率: " + wifiInfo.getFrequency() + "MHz"
                                    + "\nWiFi信号强度: " + wifiInfo.getRssi() + "dBm " + UrlUtils.getRssiLevel(wifiInfo.getRssi())
                                    + "\nWiFi连接速率: " + (wifiInfo.getLinkSpeed() == -1 ? "未知" : (wifiInfo.getLinkSpeed() + "Mbps")) + "\n";
                            // The transmit and receive link speeds need API 29 (Q); older releases
                            // log only the combined link speed.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                wifiInfoText += "WiFi传输速率: " + (wifiInfo.getTxLinkSpeedMbps() == -1 ? "未知" : (wifiInfo.getTxLinkSpeedMbps() + "Mbps"))
                                        + "\nWiFi接收速率: " + (wifiInfo.getRxLinkSpeedMbps() == -1 ? "未知" : (wifiInfo.getRxLinkSpeedMbps() + "Mbps"));
                            }
                            DebugModeHelper.getInstance().log(wifiInfoText);
                        }
                    }
                    // A null WifiInfo counts as a mismatch. Otherwise the current SSID is passed
                    // through UrlUtils.formatSsid before it is compared with the requested name.
                    boolean isMatchSsid = wifiInfo != null && UrlUtils.formatSsid(wifiInfo.getSSID()).equals(ssid);
                    if (hasWifiTransport && isMatchSsid) {
                        try {
                            // UDP mode gets a high-performance Wi-Fi lock passed into UdpClient;
                            // the socket is bound to the network only when the client reports that
                            // it is ready after open.
                            if (configMode == 1) {
                                WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
                                WifiManager.WifiLock wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "udp wifi");
                                UdpClient.getInstance(wifiLock).open();
                                if (UdpClient.getInstance(wifiLock).isReady()) {
                                    network.bindSocket(UdpClient.getInstance(wifiLock).getSocket());
                                }
                                DebugModeHelper.getInstance().log("WiFi通道绑定Socket成功");
                            } else if (configMode == 2) {
                                TcpClient.getInstance().open();
                                if (TcpClient.getInstance().isReady()) {
                                    network.bindSocket(TcpClient.getInstance().getSocket());
                                }
                                DebugModeHelper.getInstance().log("WiFi通道绑定Socket成功");
                            }
                        } catch (IOException e) {
                            DebugModeHelper.getInstance().log("WiFi通道绑定Socket异常");
                            e.printStackTrace();
                        }
                        // From here on, the process's new sockets use the logger network even if
                        // it has no internet access.
                        connectivityManager.bindProcessToNetwork(network);
                        DebugModeHelper.getInstance().log("网络注册并信任该WIFI网络成功");
                    } else {
                        // When the network does not match, any process binding is cleared and this
                        // callback unregisters itself, so that networks seen later do not reach
                        // it.
                        connectivityManager.bindProcessToNetwork(null);
                        connectivityManager.unregisterNetworkCallback(this);
                        DebugModeHelper.getInstance().log("网络注册与信任信息已重置");
                    }
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    // Losing the network clears the process binding, but the callback stays
                    // registered and can bind again on the next onAvailable.
                    connectivityManager.bindProcessToNetwork(null);
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    DebugModeHelper.getInstance().log("网络注册并信任该WIFI网络失败");
                }
            };
            // Each call registers a separate callback; only a mismatch in onAvailable removes one.
            connectivityManager.registerNetworkCallback(builder.build(), networkCallback);
        } catch (Exception e) {
            DebugModeHelper.getInstance().log("网络注册并信任该WIFI网络异常：" + e);
            e.printStackTrace();
        }
    }

    /**
     * Closes the socket of the current mode with the flag true; any mode other than 1 or 2 closes
     * nothing.
     */
    private void closeSocket() {
        if (configMode == 1) {
            // 关闭UDP socket
            UdpClient.getInstance(null).close(true);
        } else if (configMode == 2) {
            // 关闭TCP socket
            TcpClient.getInstance().close(true);
        }
    }

    /**
     * 显示 WIFI 基础配网窗口
     */
    private void showConnectingDialog() {
        // A new dialog replaces the field each time, so dismissConnectingDialog reaches only the
        // most recent one.
        progressDialog = new WiFiSetProgress();
        progressDialog.showDialogSafely(getSupportFragmentManager(), "FragmentDialog");
    }

    /**
     * 弹出修改采集器密码的弹框，供用户输入新密码。
     * 用户输入有效密码后，将使用新密码重新启动采集器配网
     */
    private void showPasswordDialog(int errorCode) {
        // The runnable builds and shows the dialog on the UI thread and keeps the error code for
        // the cancel button.
        runOnUiThread(new PasswordDialogRunnable(this, errorCode));
    }

    /**
     * 启动采集器配网（第二步）
     */
    final void startLoggerConfig() {
        if (configParam == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateStepUi(2);
                ApConfigManager apConfigManager = ApConfigManager.INSTANCE;
                apConfigManager.init(host, false, "", null);
                String routerSsid = configParam.getRouterSSID();
                // The router encryption is OPEN when the router SSID is null or empty, and
                // WPA2PSK_AES otherwise.
                apConfigManager.startConfig(host, configParam.getLoggerSn(), configParam.getLoggerSSID(), routerSsid,
                        TextUtils.isEmpty(routerSsid) ? EncryptionWayType.OPEN : EncryptionWayType.WPA2PSK_AES, true,
                        new ConfigResultCallback() {
                            @Override
                            public void onResult(int resultCode) {
                                // The manager is released before branching, so that a rerun after
                                // the password dialog starts from a fresh init.
                                ApConfigManager.INSTANCE.release();
                                if (resultCode != 1000 && resultCode != 2000) {
                                    if (ConfigUtils.isPasswordError(resultCode)) {
                                        showPasswordDialog(resultCode);
                                        return;
                                    }
                                    finishWithError(resultCode);
                                    return;
                                }
                                finishWithSuccess();
                            }
                        }, new ConfigStepListener() {
                            @Override
                            public void onStep(int step) {
                                if (step == 2) {
                                    updateStepUi(2);
                                    return;
                                }
                                if (step == 4) {
                                    updateStepUi(3);
                                    return;
                                }
                                if (step == 5) {
                                    updateStepUi(4);
                                }
                            }
                        });
            }
        });
    }

    /**
     * 连接到采集器热点
     */
    private void connectToLoggerHotspot() {
        if (configParam == null) {
            return;
        }
        final String loggerSsid = configParam.getLoggerSSID();
        wifiSubscription = wifiHelper.connectWifi(loggerSsid, configParam.getLoggerBSSID(), configParam.getLoggerPassword(), configParam.getLoggerWifiSecureType())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // 显示连接 WIFI 连接窗口
                        showConnectingDialog();
                    }
                })
                .doOnNext(new Action1<WifiInfo>() {
                    @Override
                    public void call(WifiInfo wifiInfo) {
                        // The dialog is dismissed both on the first result and on error, so it
                        // never stays up after the connect attempt ends.
                        dismissConnectingDialog();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // 隐藏 WIFI 连接窗口
                        dismissConnectingDialog();
                    }
                })
                .flatMap(new Func1<WifiInfo, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(WifiInfo wifiInfo) {
                        // Success requires a non-null WifiInfo whose normalised SSID equals the
                        // logger SSID; otherwise the user is asked to connect by hand.
                        if (wifiInfo != null && UrlUtils.formatSsid(wifiInfo.getSSID()).equals(loggerSsid)) {
                            // 连接 WiFi 成功
                            DebugModeHelper.getInstance().log("当前已连接到采集器热点");
                            WifiRecordStore.getInstance().setBssid(wifiInfo.getBSSID());
                            WifiRecordStore.getInstance().setSsid(wifiInfo.getSSID());
                            ErrorReporter.report(appContext, 1017, 3, "");
                            return Observable.just(true);
                        } else {
                            DebugModeHelper.getInstance().log("当前未连接到采集器热点，需手动连接");
                        }
                        return connectManuallyToLogger(loggerSsid);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                    @Override
                    public Observable<? extends Boolean> call(Throwable throwable) {
                        // 连接中、超时类异常转为手动连接，其余异常照常抛出
                        if (throwable instanceof WiFiConnectingException) {
                        } else if (throwable instanceof ObservIsConnectedSomeSSIDTimeoutException) {
                        } else if (throwable instanceof TimeoutException) {
                        } else {
                            return Observable.error(throwable);
                        }
                        return connectManuallyToLogger(loggerSsid);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        // Runs whatever Boolean arrives, because both paths emit only after they
                        // have finished connecting.
                        startLoggerConfig();
                        return Observable.just(true);
                    }
                })
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A retry request closes the screen, and a timeout goes to the failure
                        // screen with -2. Any other error is only printed, and the screen stays
                        // open.
                        if (e instanceof LoggerConfigRetryException) {
                            finish();// 点击“重试”，直接返回重新执行
                        } else if (e instanceof TimeoutException) {
                            finishWithError(-2);
                        }
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }

    /**
     * Cancels any earlier timer first, so that at most one 60-second countdown with 1-second ticks
     * runs at a time.
     */
    private void startTimeoutTimer() {
        // 取消已启动的计时器
        cancelTimeoutTimer();
        // 启动计时器
        timeoutTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {

            }

        };
        timeoutTimer.start();
    }

    private void cancelTimeoutTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * 更新过程步骤的窗口上的图标和文字。
     */
    final void updateStepUi(int step) {

        // All animations are cleared first, so only the current icon spins. A step outside 1 to 4
        // does nothing beyond this.
        stepIcon1.clearAnimation();
        stepIcon2.clearAnimation();
        stepIcon3.clearAnimation();
        stepIcon4.clearAnimation();

        if (step == 1) {
            stepIcon1.setImageDrawable(getResources()
                    .getDrawable(R.drawable.configlib_ic_loading));
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.configlib_rotation_animation);
            stepIcon1.startAnimation(animation);
            stepIcon2.setImageDrawable(getResources()
                    .getDrawable(R.drawable.configlib_shape_gray_circle));
            stepIcon3.setImageDrawable(getResources()
                    .getDrawable(R.drawable.configlib_shape_gray_circle));
            stepIcon4.setImageDrawable(getResources()
                    .getDrawable(R.drawable.configlib_shape_gray_circle));
            stepTitle1.setTextColor(ContextCompat.getColor(appContext, R.color.configlib_text_title_color));
            stepTitle2.setTextColor(ContextCompat.getColor(appContext, R.color.configlib_text_disable_color));
            stepTitle3.setTextColor(ContextCompat.getColor(appContext, R.color.configlib_text_disable_color));
            stepTitle4.setTextColor(ContextCompat.getColor(appContext, R.color.configlib_text_disable_color));
            divider1.setBackgroundColor(ContextCompat.getColor(appContext, R.color.configlib_divider_line_color));
            divider2.setBackgroundColor(ContextCompat.getColor(appContext, R.color.configlib_divider_line_color));
            divider3.setBackgroundColor(ContextCompat.getColor(appContext, R.color.configlib_divider_line_color));
        } else if (step == 2) {
            stepIcon2.setImageDrawable(getResources()
                    .getDrawable(R.drawable.configlib_ic_loading));
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.configlib_rotation_animation);
            stepIcon2.startAnimation(animation);
            stepIcon1.setImageDrawable(getResources()
                    .getDrawable(R.drawable.configlib_ic_gou_xuan));
            stepIcon3.setImageDrawable(getResources()
                    .getDrawable(R.drawable.configlib_shape_gray_circle));
            stepIcon4.setImageDrawable(getResources()
                    .getDrawable(R.drawable.configlib_shape_gray_circle));
            stepTitle1.setTextColor(ContextCompat.getColor(appContext, R.color.configlib_text_title_color));
            stepTitle2.setTextColor(ContextCompat.getColor(appContext, R.color.configlib_text_title_color));
            stepTitle3.setTextColor(ContextCompat.getColor(appContext, R.color.configlib_text_disable_color));
            stepTitle4.setTextColor(ContextCompat.getColor(appContext, R.color.configlib_text_disable_color));
            divider1.setBackgroundColor(ContextCompat.getColor(appContext, R.color.configlib_text_title_color));
            divider2.setBackgroundColor(ContextCompat.getColor(appContext, R.color.configlib_divider_line_color));
            divider3.setBackgroundColor(ContextCompat.getColor(appContext, R.color.configlib_divider_line_color));
        } else if (step == 3) {
            stepIcon3.setImageDrawable(getResources()
                    .getDrawable(R.drawable.configlib_ic_loading));
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.configlib_rotation_animation);
            stepIcon3.startAnimation(animation);
            stepIcon1.setImageDrawable(getResources()
                    .getDrawable(R.drawable.configlib_ic_gou_xuan));
            stepIcon2.setImageDrawable(getResources()
                    .getDrawable(R.drawable.configlib_ic_gou_xuan));
            stepIcon4.setImageDrawable(getResources()
                    .getDrawable(R.drawable.configlib_shape_gray_circle));
            stepTitle1.setTextColor(ContextCompat.getColor(appContext, R.color.configlib_text_title_color));
            stepTitle2.setTextColor(ContextCompat.getColor(appContext, R.color.configlib_text_title_color));
            stepTitle3.setTextColor(ContextCompat.getColor(appContext, R.color.configlib_text_title_color));
            stepTitle4.setTextColor(ContextCompat.getColor(appContext, R.color.configlib_text_disable_color));
            divider1.setBackgroundColor(ContextCompat.getColor(appContext, R.color.configlib_text_title_color));
            divider2.setBackgroundColor(ContextCompat.getColor(appContext, R.color.configlib_text_title_color));
            divider3.setBackgroundColor(ContextCompat.getColor(appContext, R.color.configlib_divider_line_color));
        } else if (step == 4) {
            stepIcon4.setImageDrawable(getResources()
                    .getDrawable(R.drawable.configlib_ic_loading));
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.configlib_rotation_animation);
            stepIcon4.startAnimation(animation);
            stepIcon1.setImageDrawable(getResources()
                    .getDrawable(R.drawable.configlib_ic_gou_xuan));
            stepIcon2.setImageDrawable(getResources()
                    .getDrawable(R.drawable.configlib_ic_gou_xuan));
            stepIcon3.setImageDrawable(getResources()
                    .getDrawable(R.drawable.configlib_ic_gou_xuan));
            stepTitle1.setTextColor(ContextCompat.getColor(appContext, R.color.configlib_text_title_color));
            stepTitle2.setTextColor(ContextCompat.getColor(appContext, R.color.configlib_text_title_color));
            stepTitle3.setTextColor(ContextCompat.getColor(appContext, R.color.configlib_text_title_color));
            stepTitle4.setTextColor(ContextCompat.getColor(appContext, R.color.configlib_text_title_color));
            divider1.setBackgroundColor(ContextCompat.getColor(appContext, R.color.configlib_text_title_color));
            divider2.setBackgroundColor(ContextCompat.getColor(appContext, R.color.configlib_text_title_color));
            divider3.setBackgroundColor(ContextCompat.getColor(appContext, R.color.configlib_text_title_color));
        }
    }

    /**
     * Wi-Fi 配网本地验证
     */
    private Observable<Boolean> checkConnectedWifi(final String loggerSsid, final String configSsid,
                                                   final String configPassword, final ActionTransformer.Callback2 autoConnectEventListener) {
        return Observable
                .interval(0, ConfigUtils.getRetryCount(configMode), TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long aLong) {
                        // 检查是否启用远程验证
                        boolean verifyRemotely = false;
                        // Read on every check, so a change to the remote setting during the run
                        // applies to the next check.
                        if (AppConfigManager.getInstance().isRemoteVerifyEnabled()) {
                            verifyRemotely = true;
                        }
                        // 获取当前WiFi状态
                        WifiInfo curWifiInfo = wifiHelper.getCurrentWifi();

                        DebugModeHelper.getInstance().log("判断当前手机已连接的WiFi信息：" + (curWifiInfo == null ? "未连接" : curWifiInfo.getSSID()));
                        // On the router network with remote verification on, success comes from
                        // verifyConfigWifiDefault; on the router network with remote verification
                        // off, it succeeds at once.
                        if (UrlUtils.isConnectedTo(curWifiInfo, configSsid)) {
                            // 配置WiFi已自动连接
                            DebugModeHelper.getInstance().log("当前手机已自动连接到配置WiFi：" + configSsid);
                            if (verifyRemotely) {
                                return configHelper.verifyConfigWifiDefault(autoConnectEventListener).flatMap(new Func1<Boolean, Observable<? extends Boolean>>() {
                                            @Override
                                            public Observable<? extends Boolean> call(Boolean configSuccess) {
                                                if (configSuccess) {
                                                    return Observable.just(true);
                                                }
                                                // A false verification result or an error (handled
                                                // just below) is turned into never, so that one
                                                // failed check does not end the whole verification.
                                                return Observable.never();
                                            }
                                        })
                                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                                            @Override
                                            public Observable<? extends Boolean> call(Throwable throwable) {
                                                return Observable.never();
                                            }
                                        });
                            } else {
                                DebugModeHelper.getInstance().log("不需要远程API验证，故判定配置成功");
                                return Observable.just(true);
                            }
                        } else if (UrlUtils.isConnectedTo(curWifiInfo, loggerSsid)) {
                            DebugModeHelper.getInstance().log("当前手机已自动连接到采集器WiFi：" + loggerSsid);
                            return configHelper.verifyCollectorWifiDefault(configSsid, configPassword, autoConnectEventListener)
                                    .flatMap(new Func1<Boolean, Observable<? extends Boolean>>() {
                                        @Override
                                        public Observable<? extends Boolean> call(Boolean initSuccess) {
                                            if (initSuccess) {
                                                return Observable.just(true);
                                            }
                                            return Observable.never();
                                        }
                                    })
                                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                                        @Override
                                        public Observable<? extends Boolean> call(Throwable throwable) {
                                            return Observable.never();
                                        }
                                    });
                        } else {
                            DebugModeHelper.getInstance().log("当前手机已自动连接到其他WiFi：" + (curWifiInfo == null ? "未连接" : curWifiInfo.getSSID()));
                            // On any other network, or with no network at all, remote verification
                            // on leads to never at the end of this method, leaving the decision to
                            // the remote check or the timeout; remote verification off counts as
                            // success.
                            if (verifyRemotely) {

                            } else {
                                DebugModeHelper.getInstance().log("不需要远程API验证，故判定配置成功");
                                return Observable.just(true);
                            }
                        }
                        return Observable.never();
                    }
                });
    }

    /**
     * 开始验证Wi-Fi配网结果
     */
    private Observable<Boolean> runVerification(final String loggerSsid, final String routerSsid,
                                                final String routerPassword, final ActionTransformer.Callback2 autoConnectEventListener) {
        // 检查是否启用远程验证
        final boolean verifyRemotely = AppConfigManager.getInstance().isRemoteVerifyEnabled();
        // 延迟一点时间开启验证Wi-Fi配网结果
        long clearStartConfigCmd = 1;
        if (verifyRemotely) {
            clearStartConfigCmd = pollIntervalSeconds;
        }
        return Observable.timer(clearStartConfigCmd, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long aLong) {
                        DebugModeHelper.getInstance().log("开始启动验证程序，" + (verifyRemotely ? "需要远程验证" : "不需要远程验证"));
                        if (verifyRemotely) {
                            // The merge emits whichever source produces a result first. An error
                            // in either source ends the whole chain.
                            return checkConnectedWifi(loggerSsid, routerSsid, routerPassword, autoConnectEventListener).mergeWith(remoteVerification());
                        } else {
                            return checkConnectedWifi(loggerSsid, routerSsid, routerPassword, autoConnectEventListener).mergeWith(waitForWifiDisconnect());
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        ErrorReporter.report(appContext, 1020, 3, "");
                    }
                })
                .timeout((AppConfigManager.getInstance().isRemoteVerifyEnabled() ? pollIntervalSeconds : 1) + getVerifyTimeout(),
                        TimeUnit.SECONDS);
    }

    /**
     * Queries the logger's status through configHelper. LoggerConfigWiFiChangedException becomes
     * true, since the phone dropping the logger network counts as success, and every other error
     * becomes false, which runLoggerConfig's subscriber reports as failure -1. Without a helper,
     * the method emits nothing.
     */
    private Observable<Boolean> waitForWifiDisconnect() {
        if (configHelper == null) {
            return Observable.never();
        }
        return configHelper.queryStatus()
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                    @Override
                    public Observable<? extends Boolean> call(Throwable throwable) {
                        if (throwable instanceof LoggerConfigWiFiChangedException) {
                            DebugModeHelper.getInstance().log("当前手机WiFi连接断开，判定配置成功");
                            return Observable.just(true);
                        }
                        return Observable.just(false);
                    }
                });
    }

    /**
     * Results of the subclass check are delivered on the main thread, where the subscriber of
     * runLoggerConfig opens the result screens.
     */
    private Observable<Boolean> remoteVerification() {
        return checkRemoteConfig().observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 进行第一步初始设置（连接基础WIFI）
     */
    private void startConfigDevice() {
        DebugModeHelper.getInstance().clear();
        DebugModeHelper.getInstance().log("开始配置设备");

        String systemVersion = AndroidVersionUtils.getOsVersion();
        String deviceModel = AndroidVersionUtils.getModel();
        String deviceBrand = AndroidVersionUtils.getBrand();
        String deviceManufacturer = AndroidVersionUtils.getManufacturer();

        String deviceInfo = "手机终端信息："
                + "\n系统版本：" + (TextUtils.isEmpty(systemVersion) ? "--" : systemVersion)
                + "\n手机型号：" + (TextUtils.isEmpty(deviceModel) ? "--" : deviceModel)
                + "\n手机品牌：" + (TextUtils.isEmpty(deviceBrand) ? "--" : deviceBrand)
                + "\n手机厂商：" + (TextUtils.isEmpty(deviceManufacturer) ? "--" : deviceManufacturer);
        DebugModeHelper.getInstance().log(deviceInfo);

        if (configParam != null) {
            // 密钥与密码不写入日志
            String configInfo = "配置信息："
                    + "\n配置采集器SN: " + configParam.getLoggerSn()
                    + "\n配置采集器密钥: " + "******"
                    + "\n配置AP: " + configParam.getLoggerSSID()
                    + "\n配置WIFI: " + configParam.getRouterSSID()
                    + "\n配置WIFI密码: " + "******"
                    + "\n配置方式: " + ConfigUtils.getModeName(configMode);
            // Each band lookup returns 1 for present, 0 for absent, and any other value for
            // unknown.
            if (DebugModeHelper.getInstance().isEnabled()) {
                int has24Ghz = WifiScanCache.getInstance().has24GhzBand(configParam.getRouterSSID());
                configInfo += "\n配置WIFI是否有2.4G频段: " + (has24Ghz == 1 ? "有" : has24Ghz == 0 ? "无" : "未知") + "\n";

                int has5Ghz = WifiScanCache.getInstance().has5GhzBand(configParam.getRouterSSID());
                configInfo += "配置WIFI是否有5G频段: " + (has5Ghz == 1 ? "有" : has5Ghz == 0 ? "无" : "未知") + "\n";
            }
            DebugModeHelper.getInstance().log(configInfo);
        }

        // 更新UI，显示第一步
        updateStepUi(1);
        // A second read, because the parameters may have been null when onCreate ran; if they are
        // still null, nothing starts and the screen stays on step 1.
        if (configParam == null) {
            configParam = AppConfigManager.getInstance().getConfigParam();
        }
        if (configParam == null) {
            return;
        }
        if (AppConfigManager.getInstance().isAutoConnectMode()) {
            connectToLoggerHotspot();
        } else {
            // The logger hotspot is joined as OPEN with no BSSID or password, and the router BSSID
            // is null. The event listener passed in ignores its events.
            runLoggerConfig(configParam.getLoggerSSID(),
                    null,
                    null,
                    WiFiSecureType.OPEN,
                    configParam.getRouterSSID(),
                    null,
                    configParam.getRouterAuth(),
                    configParam.getRouterEncrypt(),
                    configParam.getRouterPwd(),
                    configParam.getRouterSecureType(),
                    new ActionTransformer.Callback2() {
                        @Override
                        public void onEvent(String tag) {

                        }
                    });
        }
    }

    /**
     * Returns the configured timeout in seconds; zero or a negative value falls back to 180
     * seconds (60 * 3).
     */
    private int getVerifyTimeout() {
        int verifyTimeout = AppConfigManager.getInstance().getTimeoutSeconds();
        if (verifyTimeout <= 0) {
            verifyTimeout = 60 * 3;
        }
        return verifyTimeout;
    }

    /**
     * Asks before leaving. The positive button reports code 1016, cancels the connect subscription
     * if it is still active and finishes; the negative button only closes the dialog.
     */
    private void showExitDialog() {
        SpannableStringBuilder spannableString = new SpanUtils(host)
                .append(getResources().getString(
                        R.string.configlib_configresultactivity_12))
                .setForegroundColor(ContextCompat.getColor(appContext, R.color.configlib_text_top_color))
                .setFontSize(15, true)
                .setLineHeight(DensityUtils.dpToPx(appContext, 15))
                .create();
        new CustomAlertDialog.AlertBuilder(host)
                .setMessage(spannableString)
                .setPositiveButton(getResources().getString(
                        R.string.configlib_configresultactivity_13),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                ErrorReporter.report(appContext, 1016, 1, "");

                                if (wifiSubscription != null && !wifiSubscription.isUnsubscribed()) {
                                    wifiSubscription.unsubscribe();
                                }
                                finish();
                            }
                        })
                .setNegativeButton(getResources().getString(
                        R.string.configlib_configing_activity_2),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .create()
                .show();
    }

    /**
     * dismissAllowingStateLoss avoids an exception when the dialog is closed after the activity
     * state has been saved.
     */
    private void dismissConnectingDialog() {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Shows the manual-connect tip. If the user goes to settings, the method waits for
     * wifiHelper.connectToSsid; if the user declines, it raises LoggerConfigRetryException, which
     * the subscribers treat as closing the screen. ConnectWiFiBySetException and
     * HaveNotConnectToSomeWiFiException resubscribe the whole chain, so the tip shows again, with
     * no limit on how often.
     */
    private Observable<Boolean> connectManuallyToLogger(final String loggerSsid) {
        return showManualConnectTip(loggerSsid)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean showWifiSettings) {
                        if (showWifiSettings) {
                            ErrorReporter.report(appContext, 1070, 1, "");
                            return wifiHelper.connectToSsid(loggerSsid);
                        } else {
                            ErrorReporter.report(appContext, 1071, 1, "");
                            return Observable.error(new LoggerConfigRetryException());
                        }
                    }
                })
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(
                            Observable<? extends Throwable> observable) {
                        return observable.flatMap(new Func1<Throwable, Observable<Integer>>() {
                            @Override
                            public Observable<Integer> call(Throwable throwable) {
                                // 以下两种异常时重新订阅（再次弹出连接提示），其余异常照常抛出
                                if (throwable instanceof ConnectWiFiBySetException) {
                                } else if (throwable instanceof HaveNotConnectToSomeWiFiException) {
                                } else {
                                    return Observable.error(throwable);
                                }
                                // Any emitted item makes retryWhen resubscribe; an error passed
                                // back ends the retries.
                                return Observable.just(1);
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Both outcomes are logged on the main thread, and only a true reports
                        // code 1018.
                        if (aBoolean) {
                            DebugModeHelper.getInstance().log("当前已手动连接到采集器热点");
                            ErrorReporter.report(appContext, 1018, 3, "");
                        } else {
                            DebugModeHelper.getInstance().log("当前未手动连接到采集器热点");
                        }
                    }
                });
    }

    /**
     * Shows the router connect tip and waits until wifiHelper joins either target SSID, then maps
     * each response string to true. Declining raises LoggerConfigRetryException, and the two
     * connect errors show the tip again, as in connectManuallyToLogger.
     */
    private Observable<Boolean> configureByCommand(final String routerSsid, final String routerPassword) {
        return showConnectWifiTip(routerSsid)
                .flatMap(new Func1<Boolean, Observable<String>>() {
                    @Override
                    public Observable<String> call(Boolean gotoSettings) {
                        if (gotoSettings) {
                            return wifiHelper.connectToEitherSsid(routerSsid, routerPassword);
                        } else {
                            return Observable.error(new LoggerConfigRetryException());
                        }
                    }
                })
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(
                            Observable<? extends Throwable> observable) {
                        return observable.flatMap(new Func1<Throwable, Observable<Integer>>() {
                            @Override
                            public Observable<Integer> call(Throwable throwable) {
                                // 以下两种异常时重新订阅（再次弹出连接提示），其余异常照常抛出
                                if (throwable instanceof ConnectWiFiBySetException) {
                                } else if (throwable instanceof HaveNotConnectToSomeWiFiException) {
                                } else {
                                    return Observable.error(throwable);
                                }
                                return Observable.just(1);
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String response) {

                    }
                })
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String response) {
                        return true;
                    }
                });
    }

    private void onConfigFailed() {
        // Error code -1 marks a failure that is neither a timeout nor a request to retry.
        finishWithError(-1);
    }

    /**
     * Closes this screen and opens the failure screen through ARouter with request code 999.
     * onActivityResult restarts the configuration when that request returns RESULT_OK.
     */
    final void finishWithError(int errorCode) {
        DebugModeHelper.getInstance().log("本次配置结束，并跳转到配置失败页面, 错误码: " + errorCode);
        finish();
        ARouter.getInstance().build("/com/draradex/configlib/activity/ApModeFailedActivity", "configlib")
                .withInt("errorCode", errorCode).navigation(this, 999);
    }

    /**
     * Closes this screen and opens the success screen through ARouter, without waiting for a
     * result.
     */
    private void finishWithSuccess() {
        DebugModeHelper.getInstance().log("本次配置结束, 并跳转到配置成功页面");
        finish();
        ARouter.getInstance().build("/com/draradex/configlib/activity/ApModeSuccessActivity", "configlib")
                .navigation();
    }

    private Observable<Boolean> showManualConnectTip(String loggerSsid) {
        // Reports code 1021 each time the tip is shown, including every repeat caused by retryWhen
        // in connectManuallyToLogger.
        ErrorReporter.report(appContext, 1021, 3, "");
        return ConnectToWifiPointTipDialog.showForResult(this, true, loggerSsid);
    }

    /**
     * Main flow for the path that is not auto-connect. It connects to the logger hotspot with the
     * same manual fallback as connectToLoggerHotspot, and ConfigFlowFunc then sends the router
     * settings. The next step records the restart time, moves the header to step 3 and closes the
     * mode socket. A true from ConfigFlowFunc runs runVerification with header step 4, while a
     * false skips verification and emits true. The chain is cut when the activity is destroyed.
     */
    protected void runLoggerConfig(final String loggerSsid,
                                   final String loggerBssid,
                                   final String loggerPassword,
                                   final WiFiSecureType LoggerSecureType,
                                   final String routerSsid,
                                   final String routerBssid,
                                   final String routerAuth,
                                   final String routerEncrypt,
                                   final String routerPassword,
                                   final WiFiSecureType routerSecureType,
                                   final ActionTransformer.Callback2 autoConnectEventListener) {
        wifiSubscription = wifiHelper.connectWifi(loggerSsid,
                loggerBssid,
                loggerPassword,
                LoggerSecureType)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // 显示连接 WIFI 连接窗口
                        showConnectingDialog();
                    }
                })
                .doOnNext(new Action1<WifiInfo>() {
                    @Override
                    public void call(WifiInfo wifiInfo) {
                        dismissConnectingDialog();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // 隐藏 WIFI 连接窗口
                        dismissConnectingDialog();
                    }
                })
                .flatMap(new Func1<WifiInfo, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(WifiInfo wifiInfo) {
                        if (wifiInfo != null && UrlUtils.formatSsid(wifiInfo.getSSID()).equals(loggerSsid)) {
                            // 连接 WiFi 成功
                            DebugModeHelper.getInstance().log("当前已连接到采集器热点");
                            WifiRecordStore.getInstance().setBssid(wifiInfo.getBSSID());
                            WifiRecordStore.getInstance().setSsid(wifiInfo.getSSID());
                            ErrorReporter.report(appContext, 1017, 3, "");
                            return Observable.just(true);
                        } else {
                            DebugModeHelper.getInstance().log("当前未连接到采集器热点，需手动连接");
                        }
                        return connectManuallyToLogger(loggerSsid);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                    @Override
                    public Observable<? extends Boolean> call(Throwable throwable) {
                        // 连接中、超时类异常转为手动连接，其余异常照常抛出
                        if (throwable instanceof WiFiConnectingException) {

                        } else if (throwable instanceof ObservIsConnectedSomeSSIDTimeoutException) {

                        } else if (throwable instanceof TimeoutException) {

                        } else {
                            return Observable.error(throwable);
                        }
                        return connectManuallyToLogger(loggerSsid);
                    }
                })
                .flatMap(new ConfigFlowFunc(
                        this, loggerSsid, routerSsid, routerPassword, routerBssid, routerAuth, routerEncrypt, routerSecureType, autoConnectEventListener))
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean verifyResult) {
                        // Stores the current time in milliseconds under timeStampWhenLoggerRestart
                        // through AppConfigReader.
                        AppConfigReader.putLong(appContext, "timeStampWhenLoggerRestart",
                                System.currentTimeMillis());
                        DebugModeHelper.getInstance().log("开始重启采集器");
                        Log.e(ConfigUtils.getModeName(configMode), "****** 开始重启采集器 ******" + Thread.currentThread().getName());
                        // The thread name decides whether the header can be drawn directly here or
                        // must be posted to the main looper.
                        if ("main".equals(Thread.currentThread().getName())) {
                            updateStepUi(3);
                        } else {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    updateStepUi(3);
                                }
                            });
                        }
                        // The mode socket is closed after the commands and before verification,
                        // which watches the Wi-Fi state instead.
                        closeSocket();
                        ErrorReporter.report(appContext, 1019, 1, "");
                        if (verifyResult) {
                            DebugModeHelper.getInstance().log("开始验证配置结果");
                            Log.e(ConfigUtils.getModeName(configMode), "****** 开始验证配置结果 ******" + Thread.currentThread().getName());
                            if ("main".equals(Thread.currentThread().getName())) {
                                updateStepUi(4);
                            } else {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateStepUi(4);
                                    }
                                });
                            }
                            return runVerification(loggerSsid, routerSsid, routerPassword,
                                    autoConnectEventListener);
                        } else {
                            DebugModeHelper.getInstance().log("不需要验证配置结果");
                            return Observable.just(true);
                        }
                    }
                })
                .compose(new StreamTransformer<Boolean>())
                .compose(this.host.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A retry request only closes the screen, a timeout leads to the failure
                        // screen with -2, and every other error leads to the failure screen with
                        // -1.
                        if (e instanceof LoggerConfigRetryException) {
                            DebugModeHelper.getInstance().log("配置结果：失败, 主动取消");
                            ErrorReporter.report(appContext, 1078, 3, "重试");
                            finish();// 点击“重试”，直接返回重新执行
                        } else if (e instanceof TimeoutException) {
                            DebugModeHelper.getInstance().log("配置结果：失败, 原因：超时");
                            ErrorReporter.report(appContext, 1024, 3, "");
                            finishWithError(-2);
                        } else {
                            DebugModeHelper.getInstance().log("配置结果：失败" + e);
                            ErrorReporter.report(appContext, 1078, 3, e.toString());
                            onConfigFailed();
                        }
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The first true opens the success screen; a false, for example from
                        // waitForWifiDisconnect on an unexpected error, opens the failure screen
                        // with -1.
                        if (aBoolean) {
                            DebugModeHelper.getInstance().log("配置结果：成功");
                            finishWithSuccess();
                        } else {
                            DebugModeHelper.getInstance().log("配置结果：失败");
                            ErrorReporter.report(appContext, 1078, 3, "验证所得配置失败");
                            onConfigFailed();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 999 is the failure screen opened by finishWithError; RESULT_OK from it
        // starts the whole configuration again.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            startConfigDevice();
        }
    }

    @Override
    public void onBackClicked() {
        // The back action goes through the same confirmation as the back button, so the connect
        // subscription is cancelled before leaving.
        showExitDialog();
    }
}

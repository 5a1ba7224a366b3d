/*
 * Runs logger WiFi configuration over a WifiConfigManager as RxJava chains, and each stage waits
 * ConfigUtils.getTimeoutMs(configMode) milliseconds after its reply. configureWifi and
 * configureWifiRetry share a prefix: connect, ping, connect-state query and chip query. They then
 * hand off to step objects that keep this helper. configureWifiSecure connects and sends a
 * password, then reports whether the reply had code 1. The verify methods and queryStatus each
 * make a single manager call. verifyConfigWifi uses the session token stored by a configure
 * method's connect.
 */
package com.draradex.configlib.help;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.configlib.R;
import com.draradex.configlib.constant.Type;
import com.draradex.configlib.rxjava.transformer.ActionTransformer;
import com.draradex.configlib.rxjava.transformer.ActionTransformer.Callback2;
import com.draradex.configlib.socket.config.WifiConfigManager;
import com.draradex.configlib.utils.ConfigUtils;
import com.draradex.rxnetaction.wifi.WiFiSecureType;

import java.util.concurrent.TimeUnit;

import packet.ConnectInfo;
import model.ConfigResult;
import rx.Observable;
import rx.functions.Func1;
import transform.ReplyTransformer;

/**
 * Drives the socket-based WiFi configuration sequence for a logger. The fields are package-private
 * because the step classes in this package read and write chipType, connected, socketConfig,
 * configMode and activity while a chain runs.
 */
public class WifiConfigHelper {
    /**
     * Supplies the string resources, is passed to every ActionTransformer, and is also given to
     * the WifiConfigManager.
     */
    final AbstractActivity activity;
    WifiConfigManager socketConfig;
    /**
     * The step classes read this to compute each delay. The manager built in the constructor
     * received the same value.
     */
    int configMode;
    /**
     * Token from the most recent connect in any configure method, sent by verifyConfigWifi. It
     * stays null until a connect has emitted.
     */
    private String sessionToken;

    public WifiConfigHelper(final AbstractActivity activity, final int configMode) {
        this.activity = activity;
        this.configMode = configMode;
        // The manager is built once per helper, so every chain started on this helper talks to the
        // same WifiConfigManager.
        socketConfig = new WifiConfigManager(activity, configMode);
    }

    /**
     * Returns null until ChipTypeStep or SendWifiSecureStep has handled a chip-query reply.
     */
    public Type.LoggerChipType getChipType() {
        return chipType;
    }

    /**
     * Written by ChipTypeStep and SendWifiSecureStep and read by ChipTypeBranchStep. In
     * configureWifi it is therefore written before SendWifiStep runs.
     */
    Type.LoggerChipType chipType = null;
    /**
     * The connect-state query sets this: true unless its reply code is -1, and false on error.
     * configureWifiSecure forces it to true. The step classes send it with setWifiMode and emit it
     * as the final result, and a later chain on this helper overwrites it.
     */
    boolean connected = false;

    public String getDeviceId() {
        return socketConfig.getDeviceId();
    }

    /**
     * Order: connect, handshake, connect-state query, chip query, then the chip-specific command
     * (ChipTypeStep), then WiFi info, save and finish (SendWifiStep). Every stage is given
     * ConfigUtils.getTimeoutMs(configMode) in milliseconds.
     */
    public Observable<Boolean> configureWifi(final String chipTypeToLPD, final String chipTypeToLPE, final String targetSSID, final String targetPassword, final String encryptType, final WiFiSecureType wiFiSecureType, String serialNumberOrWorkMode, Callback2 callback) {
        // Runs when configureWifi is called, not when the returned chain is subscribed.
        socketConfig.setCurrentSsid(serialNumberOrWorkMode);
        // Here the transformer comes before the delay. The later stages delay first and then
        // compose.
        return socketConfig.connect().compose(new ActionTransformer<ConnectInfo>(this.activity, callback, this.activity.getString(R.string.configlib_configingactivity_7)))
                .delay(ConfigUtils.getTimeoutMs(configMode), TimeUnit.MILLISECONDS)
                .flatMap(new Func1<ConnectInfo, Observable<ConfigResult>>() {
                    @Override
                    public Observable<ConfigResult> call(ConnectInfo tcpInfo) {
                        // Kept for verifyConfigWifi. Each configure call that reaches this point
                        // replaces it.
                        sessionToken = tcpInfo.getToken();
                        // The ping result is not checked, so any emission moves on to the
                        // connect-state query. A ping error is not caught inside this flatMap.
                        return socketConfig.ping().delay(ConfigUtils.getTimeoutMs(configMode), TimeUnit.MILLISECONDS).flatMap(new Func1<Boolean, Observable<ConfigResult>>() {
                            @Override
                            public Observable<ConfigResult> call(Boolean aBoolean) {
                                // This is the connect-state query whose outcome sets connected.
                                // The onErrorResumeNext below covers only this query, so its
                                // failure still lets the chip query run.
                                return socketConfig.verifyWslkWifi(1, 1).delay(ConfigUtils.getTimeoutMs(configMode), TimeUnit.MILLISECONDS).
                                        doOnNext(new rx.functions.Action1<ConfigResult>() {
                                            @Override
                                            public void call(ConfigResult reply) {
                                                // Any code other than -1 counts as connected. For
                                                // example, 1 or 0 gives true and -1 gives false.
                                                if (reply.getCode() != -1) {
                                                    connected = true;
                                                } else {
                                                    connected = false;
                                                }
                                            }
                                        }).doOnError(new rx.functions.Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // doOnError runs before onErrorResumeNext replaces the
                                        // error, so a failed query always leaves connected false.
                                        connected = false;
                                    }
                                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends ConfigResult>>() {
                                    @Override
                                    public Observable<? extends ConfigResult> call(Throwable result) {
                                        // The error is swallowed so that the chain still reaches
                                        // the chip query. The next stage ignores this ConfigResult.
                                        return Observable.just(new ConfigResult());
                                    }
                                });
                            }
                        });
                    }
                })
                .flatMap(new Func1<ConfigResult, Observable<ConfigResult>>() {
                    @Override
                    public Observable<ConfigResult> call(ConfigResult result) {
                        // Chip query. The connect-state result passed in is ignored. Its reply,
                        // after ReplyTransformer, is what ChipTypeStep checks for code 1.
                        return socketConfig.queryFirmwareVersion().delay(ConfigUtils.getTimeoutMs(configMode), TimeUnit.MILLISECONDS)
                                .compose(new ActionTransformer<ConfigResult>(activity, callback, activity.getString(R.string.configlib_configingactivity_8)));
                    }
                })
                .compose(new ReplyTransformer<>())
                .flatMap(new ChipTypeStep(this, chipTypeToLPD, callback))
                .flatMap(new SendWifiStep(this, targetSSID, targetPassword, encryptType, callback));
    }

    /**
     * 与 configureWifi 步骤相同，但先发送WiFi信息，再发送命令
     */
    public Observable<Boolean> configureWifiRetry(final String chipTypeToLPD, final String chipTypeToLPE, final String targetSSID, final String targetPassword, final String encryptType, final WiFiSecureType wiFiSecureType, String sn, Callback2 callback) {
        // As in configureWifi, the value is set when this method is called, before any stage is
        // subscribed.
        socketConfig.setCurrentSsid(sn);
        // The prefix matches configureWifi up to the chip query. After that, SendWifiSecureStep
        // sends the credentials and SendWifiDirectStep sends the chip command, so the command goes
        // last.
        return socketConfig.connect().compose(new ActionTransformer<ConnectInfo>(activity, callback, activity.getString(R.string.configlib_configingactivity_7)))
                .delay(ConfigUtils.getTimeoutMs(configMode), TimeUnit.MILLISECONDS)
                .flatMap(new Func1<ConnectInfo, Observable<ConfigResult>>() {
                    @Override
                    public Observable<ConfigResult> call(ConnectInfo tcpInfo) {
                        // Replaces any session token from an earlier configure call.
                        sessionToken = tcpInfo.getToken();
                        return socketConfig.ping().delay(ConfigUtils.getTimeoutMs(configMode), TimeUnit.MILLISECONDS).flatMap(new Func1<Boolean, Observable<ConfigResult>>() {
                            @Override
                            public Observable<ConfigResult> call(Boolean aBoolean) {
                                return socketConfig.verifyWslkWifi(1, 1).delay(ConfigUtils.getTimeoutMs(configMode), TimeUnit.MILLISECONDS).
                                        doOnNext(new rx.functions.Action1<ConfigResult>() {
                                            @Override
                                            public void call(ConfigResult reply) {
                                                // Same rule as in configureWifi: only code -1 leaves
                                                // the device marked as not connected.
                                                if (reply.getCode() != -1) {
                                                    connected = true;
                                                } else {
                                                    connected = false;
                                                }
                                            }
                                        }).doOnError(new rx.functions.Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // Set before the fallback below emits a fresh
                                        // ConfigResult.
                                        connected = false;
                                    }
                                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends ConfigResult>>() {
                                    @Override
                                    public Observable<? extends ConfigResult> call(Throwable result) {
                                        // A default ConfigResult keeps the chain going to the chip
                                        // query, which does not read it.
                                        return Observable.just(new ConfigResult());
                                    }
                                });
                            }
                        });
                    }
                })
                .flatMap(new Func1<ConfigResult, Observable<ConfigResult>>() {
                    @Override
                    public Observable<ConfigResult> call(ConfigResult result) {
                        // Its reply, after ReplyTransformer, is what SendWifiSecureStep checks for
                        // code 1 to choose LPB_100 or A11.
                        return socketConfig.queryFirmwareVersion().delay(ConfigUtils.getTimeoutMs(configMode), TimeUnit.MILLISECONDS)
                                .compose(new ActionTransformer<ConfigResult>(activity, callback, activity.getString(R.string.configlib_configingactivity_8)));
                    }
                })
                .compose(new ReplyTransformer<>())
                .flatMap(new SendWifiSecureStep(this, targetSSID, targetPassword, encryptType, callback))
                .flatMap(new SendWifiDirectStep(this, chipTypeToLPD, callback));
    }

    /**
     * Connects and sends a password through setIgcWifiPassword, without the ping, connect-state or
     * chip queries. It emits true only for a non-null reply with code 1, and false for any other
     * reply or when that send fails.
     */
    public Observable<Boolean> configureWifiSecure(final String bakSSID, final String encodeBakPsd, final String bakSecurityLevel, final String bakEncryType, final String encodeTargetPsd, final WiFiSecureType wiFiSecureType, final String serialNumberOrWorkMode, Callback2 callback) {
        // Set when this method is called, not on subscription.
        socketConfig.setCurrentSsid(serialNumberOrWorkMode);
        return socketConfig.connect().compose(new ActionTransformer<ConnectInfo>(this.activity, callback, this.activity.getString(R.string.configlib_configingactivity_7)))
                .delay(ConfigUtils.getTimeoutMs(configMode), TimeUnit.MILLISECONDS)
                .flatMap(new Func1<ConnectInfo, Observable<? extends Boolean>>() {
                    @Override
                    public Observable<? extends Boolean> call(ConnectInfo tcpInfo) {
                        sessionToken = tcpInfo.getToken();
                        // Forced to true without a query, so any step that later reads connected
                        // from this helper sees true.
                        connected = true;
                        // The reply is delayed like the other stages before it is judged.
                        return socketConfig.setIgcWifiPassword(bakSSID, encodeTargetPsd).delay(ConfigUtils.getTimeoutMs(configMode), TimeUnit.MILLISECONDS)
                                .flatMap(new Func1<ConfigResult, Observable<? extends Boolean>>() {
                                    @Override
                                    public Observable<? extends Boolean> call(ConfigResult o) {
                                        // A null reply gives false instead of throwing. Code 1
                                        // gives true, and code 0 or -1 gives false.
                                        if (o != null && o.getCode() == 1)
                                            return Observable.just(true);
                                        else return Observable.just(false);
                                    }
                                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                                    @Override
                                    public Observable<? extends Boolean> call(Throwable throwable) {
                                        // Only errors from the password send become false. A
                                        // connect error lies outside this onErrorResumeNext and is
                                        // not replaced here.
                                        return Observable.just(false);
                                    }
                                });
                    }
                });
    }

    /**
     * 通过采集器WiFi验证
     */
    public Observable<Boolean> verifyCollectorWifi(int port, int timeOutSecond, String wifiSsid, String wifiPassword, Callback2 callback) {
        // Unlike the configure chains, no delay is added here. timeOutSecond is passed to the
        // manager as given.
        return socketConfig.verifyCollectorWifiWithCredentials(port, timeOutSecond, wifiSsid, wifiPassword)
                .compose(new ActionTransformer<ConfigResult>(activity, callback, activity.getString(R.string.configlib_configingactivity_26)))
                .compose(new ReplyTransformer<>())
                .map(new Func1<ConfigResult, Boolean>() {
                    @Override
                    public Boolean call(ConfigResult o) {
                        // Only code 1 counts as success. Every other code maps to false, and both
                        // outcomes are logged through DebugModeHelper.
                        if (o.getCode() == 1) {
                            DebugModeHelper.getInstance().log("通过采集器WiFi验证结果：成功");
                            return true;
                        } else {
                            DebugModeHelper.getInstance().log("通过采集器WiFi验证结果：失败");
                            return false;
                        }
                    }
                });
    }

    public Observable<Boolean> verifyCollectorWifiDefault(String wifiSsid, String wifiPassword, Callback2 callback) {
        // Fixed arguments: port 0 and timeOutSecond 1.
        return verifyCollectorWifi(0, 1, wifiSsid, wifiPassword, callback);
    }

    /**
     * 通过配置WiFi验证
     */
    public Observable<Boolean> verifyConfigWifi(int port, int timeOutSecond, Callback2 callback) {
        // A helper built with configMode of 2 returns Observable.empty() and never calls
        // verifyByConfigWifi.
        if (configMode == 2) return Observable.empty();
        // Passes the token stored by the last configure connect, or null if none has run.
        return socketConfig.verifyConfigWifi(sessionToken, port, timeOutSecond)
                .compose(new ActionTransformer<ConfigResult>(activity, callback, activity.getString(R.string.configlib_configingactivity_26)))
                .compose(new ReplyTransformer<>())
                .map(new Func1<ConfigResult, Boolean>() {
                    @Override
                    public Boolean call(ConfigResult o) {
                        // Code 1 gives true and anything else false, and each result is logged.
                        if (o.getCode() == 1) {
                            DebugModeHelper.getInstance().log("通过配置WiFi验证结果：成功");
                            return true;
                        } else {
                            DebugModeHelper.getInstance().log("通过配置WiFi验证结果：失败");
                            return false;
                        }
                    }
                });
    }

    public Observable<Boolean> verifyConfigWifiDefault(Callback2 callback) {
        // Uses port 1 and timeOutSecond 1. With configMode 2 the result completes without
        // emitting, so a subscriber waiting for a Boolean gets none.
        return verifyConfigWifi(1, 1, callback);
    }

    public Observable<Boolean> queryStatus() {
        // Passes false to the manager, with no delay or ActionTransformer applied.
        return socketConfig.waitForWifiState(false);
    }
}

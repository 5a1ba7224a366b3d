/*
 * Drives a WiFi data collector over AT commands that AtCommandSender sends to
 * ConfigUtils.getLoggerIp() on a mode-dependent UDP port. Each exchange is wrapped as an RxJava
 * Observable with timeouts, RetryTransformer and SchedulerTransformer. Many command streams are
 * merged with waitForWifiChange, so a qualifying drop of the phone's WiFi ends them with
 * LoggerConfigWiFiChangedException. The shared expectingDisconnect flag decides whether a drop
 * qualifies: scanAfterDelay sets it, and restartDevice's emission and several setters clear it.
 * The verify methods chain scanCollectorWifi, ping and this package's Func classes, which read
 * context and the query methods back from this manager.
 */
package com.draradex.configlib.socket.config;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.text.TextUtils;

import com.draradex.configlib.exception.LoggerConfigUnknowException;
import com.draradex.configlib.exception.LoggerConfigWiFiChangedException;
import com.draradex.configlib.exception.LoggerConfigWslkException;
import com.draradex.configlib.help.AppConfigManager;
import com.draradex.configlib.help.DebugModeHelper;
import com.draradex.configlib.help.ErrorReporter;
import com.draradex.configlib.rxjava.transformer.RetryOnConfigError;
import com.draradex.configlib.rxjava.transformer.RetryTransformer;
import com.draradex.configlib.socket.api.netty.AtCommandSender;
import com.draradex.configlib.utils.ConfigUtils;
import com.draradex.configlib.utils.UrlUtils;
import com.draradex.rxnetaction.wifi.WifiController;

import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import model.AtResponse;
import model.ConfigResult;
import model.ScanInfo;
import model.WanIpInfo;
import model.WifiStatusInfo;
import request.KeyedAtRequest;
import request.AtRequest;
import rxutil.SchedulerTransformer;
import netutil.AddressResolver;
import packet.ConnectInfo;

import rx.Observable;
import rx.functions.Func1;

public class WifiConfigManager {

    /**
     * Package-private because this package's Func classes read it through their manager field when
     * they report to ErrorReporter.
     */
    Context context;
    /**
     * Source of supplicant state events and of the current connection info used by
     * waitForWifiState.
     */
    private WifiController wifiController;
    private AtCommandSender atCommandSender;
    /**
     * Null until queryFirmwareVersion's map step runs. After that it holds the raw content of the
     * AT+VER answer, or "no version ret" when the answer was null.
     */
    private String firmwareVersion;
    /**
     * waitForWifiState reads this on every supplicant event rather than capturing it at
     * subscription, so a stream already watching starts or stops reacting as soon as it changes.
     * Only scanAfterDelay sets it true. restartDevice's emission and both password setters set it
     * false, and so do queryWifiKey, queryWifiSsid and setWifiSsid in debug mode.
     */
    private boolean expectingDisconnect = false;

    /**
     * Used only by ping's RetryTransformer; the other commands pass literal counts or their
     * callers' parameters.
     */
    private static final int RETRY_COUNT = 3;       // 重试次数
    private static final int RETRY_DELAY = 1;       // 重试间隔

    /**
     * Passed to ConfigUtils to get the UDP port and the timeouts. The value 2 makes
     * scanCollectorWifi and ping return without contacting the collector, and makes scanAfterDelay
     * emit an empty ScanInfo instead of scanning.
     */
    private int mode;
    /**
     * On SDK 26 and below, waitForWifiState compares the phone's connection against this value. It
     * stays null until setCurrentSsid is called.
     */
    private String currentSsid; // 记录当前WiFi的SSID
    /** The MAC of the collector the last connect() found. */
    private String deviceId;

    /**
     * Builds the command sender and the WiFi controller from the same context. Nothing reassigns
     * mode, so it is fixed for this manager's lifetime.
     */
    public WifiConfigManager(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        this.atCommandSender = new AtCommandSender(context, mode);
        this.wifiController = new WifiController(context);
    }

    /**
     * Every command stream here that watches the phone's WiFi goes through this method, so each of
     * them treats a drop as relevant only while expectingDisconnect is true.
     */
    private <T> Observable<T> waitForWifiChange() {
        return waitForWifiState(true);
    }

        /**
         * 发送核心网络检测命令
         * 用于验证设备的基本网络通信能力
         *
         * @return 返回检测结果，成功表示网络通信正常
         */
        public Observable<ConfigResult> verifyNetCheck() {
            // 构建网络检测命令请求
            KeyedAtRequest verifyReq = new KeyedAtRequest(
                    ConfigUtils.getLoggerIp(),           // 设备IP地址
                    ConfigUtils.getUdpPort(mode), // 端口
                    "+ok",                     // 期望的成功响应
                    "AT+YZNETCHECK\r\n"       // 网络检测AT命令
            );

            // 发送命令并处理响应
            return atCommandSender.sendAtCommandWithResult(verifyReq)
                    .map(new Func1<AtResponse, ConfigResult>() {
                        // Maps the AT+YZNETCHECK answer to code 1 when its content contains "+ok",
                        // and to -1 otherwise, including a null answer. The timeout of
                        // getRetryCount(mode) seconds sits before the transformers, so it bounds
                        // this exchange.
                        @Override
                        public ConfigResult call(AtResponse atResponse) {
                            ConfigResult configResult = new ConfigResult();

                            // 检查响应中是否包含成功标识
                            if (atResponse != null && atResponse.getContent().contains("+ok")) {
                                configResult.setCode(1);    // 验证成功
                            } else {
                                configResult.setCode(-1);   // 验证失败
                            }

                            return configResult;
                        }
                    })
                    // 设置超时
                    .timeout(ConfigUtils.getRetryCount(mode), TimeUnit.SECONDS)
                    .compose(new SchedulerTransformer<ConfigResult>())
                    // 配置重试策略
                    .compose(new RetryTransformer<ConfigResult>(1, 1))
                    .doOnSubscribe(new rx.functions.Action0() {
                        // This report sits downstream of RetryTransformer, so it runs once per
                        // subscription to the returned stream, not once per retry.
                        @Override
                        public void call() {
                            // 记录错误
                            ErrorReporter.report(context,
                                    1069, 3,
                                    "");
                        }
                    });
        }

        /**
         * 重启设备
         * 通过AT指令重启设备，并监听WiFi断开
         *
         * @return 返回重启结果
         */
        public Observable<Boolean> restartDevice() {
            // 构建设备重启命令
            AtRequest restartReq = new AtRequest(
                    ConfigUtils.getLoggerIp(),           // 设备IP地址
                    ConfigUtils.getUdpPort(mode), // 端口
                    "AT+Z\r\n"               // 重启命令
            );

            // 发送重启命令并监听WiFi断开
            return atCommandSender.sendAtCommandRaw(restartReq)
                    .mergeWith(waitForWifiChange())
                    .compose(new SchedulerTransformer<Boolean>())
                    // 重启命令发送成功后重置预期断开标志
                    .doOnNext(new rx.functions.Action1<Boolean>() {
                        // Any emission from the raw AT+Z send, whatever its value, clears
                        // expectingDisconnect, so later phone WiFi drops stop failing watcher
                        // streams. The merged waitForWifiChange only ever errors and never emits,
                        // so it cannot trigger this; if it errors first, the stream ends without
                        // the flag being cleared.
                        @Override
                        public void call(Boolean aBoolean) {
                            expectingDisconnect = false;
                        }
                    })
                    .doOnSubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {
                            // The report runs at each subscription, before the upstream command is
                            // subscribed.
                            ErrorReporter.report(context, 1039, 3,
                                    "");
                        }
                    });
        }

        /**
         * Starts a configuration session: finds the collector, whose MAC is the session's token (it finds the
         * collector again on the router network).
         */
        public Observable<ConnectInfo> connect() {
            return scanCollectorWifi().map(new Func1<ScanInfo, ConnectInfo>() {
                @Override
                public ConnectInfo call(ScanInfo scanInfo) {
                    // Overwrites deviceId on every emitted scan. As a result, getDeviceId returns
                    // the MAC from the latest connect() emission, and null before the first one.
                    deviceId = scanInfo.getMac();
                    return new ConnectInfo(deviceId);
                }
            });
        }

        /**
         * Null until connect() has emitted once.
         */
        public String getDeviceId() {
            return deviceId;
        }

        /**
         * 设置当前WiFi的SSID
         * @param ssid WiFi名称
         */
        public void setCurrentSsid(String ssid) {
            // Takes effect even for watchers that are already running, because waitForWifiState
            // reads the field on each event.
            this.currentSsid = ssid;
        }

        /**
         * 验证网关WiFi连接
         * 通过多次验证确保设备正常工作：
         * 1. 设备连接检查
         * 2. WiFi状态检查
         * 3. 网络配置检查
         *
         * @param maxRetries 最大重试次数
         * @param retryIntervalSeconds 重试间隔
         * @return 返回验证结果，成功表示网关工作正常
         */
        public Observable<ConfigResult> verifyWslkWifi(final int maxRetries, final int retryIntervalSeconds) {
            // 扫描采集器WiFi → ping测试 → 检查WiFi状态 → 检查网络配置 → 返回结果
            return scanCollectorWifi()
                    .flatMap(new Func1<ScanInfo, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(ScanInfo scanInfo) {
                            // The ScanInfo is ignored; the scan only has to emit before the ping
                            // runs. Whatever Boolean ping emits is passed to WslkVerifyFunc, which
                            // does not inspect it.
                            return ping();
                        }
                    })
                    .flatMap(new WslkVerifyFunc(WifiConfigManager.this, maxRetries, retryIntervalSeconds));
        }

        /**
         * 验证采集器WiFi连接
         * 确保采集器的WAN口获取到有效地址
         *
         * @param maxRetries 最大重试次数
         * @param retryIntervalSeconds 重试间隔
         * @return 返回验证结果，成功表示采集器WiFi正常
         */
        public Observable<ConfigResult> verifyCollectorWifi(final int maxRetries, final int retryIntervalSeconds) {
            // 扫描采集器WiFi → ping测试 → 检查WAN IP → 返回结果
            return scanCollectorWifi()
                    .flatMap(new Func1<ScanInfo, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(ScanInfo scanInfo) {
                            // Uses the same scan-then-ping lead-in as verifyWslkWifi. The delay
                            // below, of getTimeoutMs(mode) milliseconds, runs after ping emits and
                            // before the WAN query.
                            return ping();
                        }
                    })
                    .delay(ConfigUtils.getTimeoutMs(mode), TimeUnit.MILLISECONDS)
                    .flatMap(new Func1<Boolean, Observable<ConfigResult>>() {
                        @Override
                        public Observable<ConfigResult> call(Boolean aBoolean) {
                            // The incoming ping value is not checked, so a false from ping still
                            // goes on to the WAN query.
                            DebugModeHelper.getInstance().log("\u5f00\u59cb\u901a\u8fc7\u91c7\u96c6\u5668WiFi\u9a8c\u8bc1");
                            return queryWanIp(maxRetries, retryIntervalSeconds).flatMap(new Func1<WanIpInfo, Observable<ConfigResult>>() {
                                @Override
                                public Observable<ConfigResult> call(WanIpInfo wanIpInfo) {
                                    // 验证IP地址是否有效
                                    if ("0.0.0.0".equals(wanIpInfo.getIp())
                                            || "0.0.0.0".equals(wanIpInfo.getDns())
                                            || "0.0.0.0".equals(wanIpInfo.getGateway())) {
                                        // error：当前wlan口ip未得到有效地址
                                        ErrorReporter.report(context,
                                                1104, 3, "");
                                        return Observable.error(new LoggerConfigWslkException("current logger ip: " + wanIpInfo.getIp()));
                                    }

                                    // 正常情况
                                    ConfigResult configResult = new ConfigResult();
                                    configResult.setCode(1);
                                    return Observable.just(configResult);

                                }
                            })
                                    .compose(new RetryOnConfigError<ConfigResult>(maxRetries, retryIntervalSeconds))
                                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends ConfigResult>>() {
                                        // A LoggerConfigWslkException that survives the retries
                                        // ends here as code -1, with none of the SSID or key
                                        // diagnosis that verifyCollectorWifiWithCredentials adds.
                                        // Other errors, such as a TimeoutException from
                                        // queryWanIp, still propagate to the subscriber.
                                        @Override
                                        public Observable<? extends ConfigResult> call(Throwable error) {
                                            if (error instanceof LoggerConfigWslkException) {
                                                ConfigResult configResult = new ConfigResult();
                                                configResult.setCode(-1);
                                                return Observable.just(configResult);
                                            }

                                            return Observable.error(error);
                                        }
                                    })
                                    .compose(new SchedulerTransformer<ConfigResult>());


                        }
                    });
        }

        /**
         * 带密码验证的采集器WiFi连接验证
         * 在基础验证之上增加WiFi凭据验证：
         * 1. 基础连接验证（ping检查）
         * 2. WAN IP获取验证
         * 3. SSID与密码匹配验证
         *
         * @param maxRetries 最大重试次数
         * @param retryIntervalSeconds 重试间隔
         * @param ssid WiFi名称
         * @param password WiFi密码
         * @return 返回验证结果，成功表示采集器WiFi配置正确
         */
        public Observable<ConfigResult> verifyCollectorWifiWithCredentials(final int maxRetries,
                                                                           final int retryIntervalSeconds,
                                                                           final String ssid,
                                                                           final String password) {
            // 验证网关连接 // 验证wlan口ip地址 // 验证wlan口服务ip // 验证wlan口DNS获取 // 验证当前密码，将当前密码与下发的密码一致
            return scanCollectorWifi()
                    .flatMap(new Func1<ScanInfo, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(ScanInfo scanInfo) {
                            // After the ping and a delay of getTimeoutMs(mode) milliseconds,
                            // WanIpVerifyFunc runs the WAN check. If the address stays invalid
                            // after the retries, it checks the SSID and password on the device and
                            // may restart it. Every result of that diagnosis is code -1; only a
                            // valid WAN address yields code 1.
                            return ping();
                        }
                    })
                    .delay(ConfigUtils.getTimeoutMs(mode), TimeUnit.MILLISECONDS)
                    .flatMap(new WanIpVerifyFunc(WifiConfigManager.this, maxRetries,
                            retryIntervalSeconds, ssid, password));
        }

        /**
         * 验证WiFi配置
         * 验证设备WiFi配置是否正确
         *
         * @param ssid WiFi名称
         * @param maxRetries 最大重试次数
         * @param retryIntervalSeconds 重试间隔
         * @return 返回验证结果，成功表示配置正确
         */
        public Observable<ConfigResult> verifyConfigWifi(final String ssid, final int maxRetries, final int retryIntervalSeconds) {
            // 构建配置验证请求
            InetAddress address = null;
            try {
                // Targets the address from AddressResolver.resolveLocalAddress instead of
                // ConfigUtils.getLoggerIp as the other commands do. An UnknownHostException is
                // returned as an error stream rather than thrown, so callers see it only on
                // subscription.
                address = AddressResolver.resolveLocalAddress(context);
            } catch (UnknownHostException e) {
                return Observable.error(e);
            }
            KeyedAtRequest verifyReq1 = new KeyedAtRequest(address.getHostAddress(),
                    ConfigUtils.getUdpPort(mode), ssid, "WIFIKIT-214028-READ");
            // Both requests carry ssid in the key position where other requests pass "+ok". Both
            // use a timeout of 20, four times the 5 that scanCollectorWifi sets for requests with
            // the same two command strings.
            verifyReq1.setTimeout(20);
            KeyedAtRequest verifyReq2 = new KeyedAtRequest(address.getHostAddress(),
                    ConfigUtils.getUdpPort(mode), ssid, "HF-A11ASSISTHREAD");
            verifyReq2.setTimeout(20);
            DebugModeHelper.getInstance().log("\u5f00\u59cb\u901a\u8fc7\u914d\u7f6eWiFi\u9a8c\u8bc1");
            // Attempts alternate verifyReq2, verifyReq1, verifyReq2, verifyReq1, and each
            // onErrorResumeNext moves to the next one only when the previous fails. Up to four
            // attempts therefore run before RetryTransformer, given maxRetries,
            // retryIntervalSeconds and a LoggerConfigUnknowException, sees an error. The fallback
            // observables are created here at once but subscribed only on failure.
            return atCommandSender.sendVerifyCommand(verifyReq2, ssid)
                    .compose(new SchedulerTransformer<ConfigResult>())
                    .onErrorResumeNext(atCommandSender.sendVerifyCommand(verifyReq1, ssid)
                            .compose(new SchedulerTransformer<ConfigResult>())
                    ).onErrorResumeNext(atCommandSender.sendVerifyCommand(verifyReq2, ssid)
                            .compose(new SchedulerTransformer<ConfigResult>())
                    ).onErrorResumeNext(
                            atCommandSender.sendVerifyCommand(verifyReq1, ssid)
                                    .compose(new SchedulerTransformer<ConfigResult>())
                    )
                    .compose(new SchedulerTransformer<ConfigResult>())
                    .compose(new RetryTransformer<ConfigResult>(maxRetries, retryIntervalSeconds, new LoggerConfigUnknowException("unknow")));
        }

        /**
         * 获取当前固件版本
         */
        public String getFirmwareVersion() {
            // Returns what the last queryFirmwareVersion answer stored, or null if none has
            // arrived.
            return firmwareVersion;
        }

        /**
         * 查询WiFi密码
         * 用于验证当前设置的WiFi密码是否正确
         *
         * @param disconnectValue 期望的密码值
         * @return 返回查询结果，包含当前密码信息
         */
        public Observable<ConfigResult> queryWifiKey(final String disconnectValue) {
            // In debug mode the flag is cleared when the method is called, not at subscription, so
            // a phone WiFi drop no longer fails streams that are still watching.
            if (AppConfigManager.getInstance().isDebugMode()) {
                expectingDisconnect = false;
            }
            // TextUtils.isEmpty covers both null and "", so queryWifiKey("") and
            // queryWifiKey(null) build the same AT+WSKEY request, with "+ok" in the key position
            // that otherwise holds the password.
            String value = disconnectValue;
            if (TextUtils.isEmpty(disconnectValue)) {
                value = "+ok";
            }
            KeyedAtRequest atRequest = new KeyedAtRequest(ConfigUtils.getLoggerIp(),
                    ConfigUtils.getUdpPort(mode), value, "AT+WSKEY\r\n");
            // Unlike the set commands, this query merges no WiFi watcher and has no retry. Its
            // timeout is getFixedRetryCount(mode) seconds, and a timeout error propagates to the
            // subscriber.
            return atCommandSender.sendAtCommandParsed(atRequest)
                    .timeout(ConfigUtils.getFixedRetryCount(mode), TimeUnit.SECONDS)
                    .compose(new SchedulerTransformer<ConfigResult>())
                    .doOnNext(new rx.functions.Action1<ConfigResult>() {
                        @Override
                        public void call(ConfigResult configResult) {
                            if (configResult != null) {
                                configResult.getCode();
                            }
                        }
                    })
                    .doOnSubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .doOnError(new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }

        /**
         * 查询WiFi SSID
         * 验证当前设置的WiFi名称是否正确
         *
         * @param ssidShouldHaveBeenSet 期望的WiFi名称
         * @return 返回查询结果，包含当前SSID信息
         */
        public Observable<ConfigResult> queryWifiSsid(final String ssidShouldHaveBeenSet) {
            if (AppConfigManager.getInstance().isDebugMode()) {
                expectingDisconnect = false;
            }
            // ssidShouldHaveBeenSet fills the key position of the AT+WSSSID request, and
            // SsidMatchFunc compares the result's code with 1. Unlike queryWifiKey, an empty value
            // is passed through unchanged.
            KeyedAtRequest atReq = new KeyedAtRequest(ConfigUtils.getLoggerIp(),
                    ConfigUtils.getUdpPort(mode), ssidShouldHaveBeenSet, "AT+WSSSID\r\n");
            // Uses the same timeout of getFixedRetryCount(mode) seconds as queryWifiKey, with no
            // retry and no WiFi watcher.
            return atCommandSender.sendAtCommandParsed(atReq)
                    .timeout(ConfigUtils.getFixedRetryCount(mode), TimeUnit.SECONDS)
                    .compose(new SchedulerTransformer<ConfigResult>())
                    .doOnNext(new rx.functions.Action1<ConfigResult>() {
                        @Override
                        public void call(ConfigResult configResult) {

                        }
                    })
                    .doOnSubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .doOnError(new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }

        /**
         * 等待WiFi状态变化
         * 监控手机WiFi连接状态，断开时以LoggerConfigWiFiChangedException结束：
         * 1. 监控WiFi状态变化
         * 2. 检查是否与预期WiFi一致
         *
         * @param waitForConfigDisconnect 是否等待配置WiFi断开
         * @return 返回WiFi状态变化结果
         */
        public <T> Observable<T> waitForWifiState(boolean waitForConfigDisconnect) {
            // 监听WiFi状态变化
            return wifiController.observeSupplicantState()
                    .filter(new Func1<SupplicantState, Boolean>() {
                        @Override
                        public Boolean call(SupplicantState supplicantState) {
                            // 获取当前WiFi连接信息
                            WifiInfo wifiInfo = wifiController.getConnectionInfo();
                            // The connection info is fetched for every event before filtering,
                            // because both the debug log and the SDK check below use it.
                            if (DebugModeHelper.getInstance().isEnabled()) {
                                // 是否在debug模式 打印一些debug信息
                                String stateText = UrlUtils.describeState(supplicantState);
                                String info = "\u68c0\u6d4b\u5230\u5f53\u524d\u624b\u673aWiFi\u72b6\u6001\u53d1\u751f\u6539\u53d8\uff0c\u5f53\u524d\u72b6\u6001\u4e3a: \n" + stateText + "\n\u5f53\u524d\u624b\u673a\u8fde\u63a5WiFi: ";
                                // A null connection info is logged as not connected. With the flag
                                // true, it is still passed as it is to UrlUtils.isConnectedTo.
                                if (wifiInfo == null) {
                                    info += "\u672a\u8fde\u63a5";
                                } else {
                                    info += wifiInfo.getSSID();
                                }
                                DebugModeHelper.getInstance().log(info, true);
                            }
                            // Example with waitForConfigDisconnect true: a DISCONNECTED event
                            // while expectingDisconnect is true passes on SDK 28. On SDK 26 the
                            // same event is dropped if UrlUtils.isConnectedTo(wifiInfo,
                            // currentSsid) is true. While expectingDisconnect is false, no event
                            // passes.
                            if (waitForConfigDisconnect) {
                                // A && B && !(C && D)
                                // A 状态是disconnect B 需要等待配置的wifi断开 C 系统版本不高于26
                                // D 当前连接的ssid和配置的ssid是相同的
                                return supplicantState == SupplicantState.DISCONNECTED && expectingDisconnect &&
                                        !(Build.VERSION.SDK_INT <= 26 && UrlUtils.isConnectedTo(wifiInfo, currentSsid));
                            } else {
                                // 只要当前状态是disconnect即可
                                return supplicantState == SupplicantState.DISCONNECTED;
                            }
                        }
                    })
                    .first()
                    .flatMap(new Func1<SupplicantState, Observable<T>>() {
                        // first() passes on only the first matching event and then unsubscribes
                        // from the state source, and that event is turned into an error. The
                        // stream therefore never emits a T, and the type parameter only lets it
                        // merge with any command stream. If the state source completes with no
                        // match, first() fails with NoSuchElementException instead.
                        @Override
                        public Observable<T> call(SupplicantState supplicantState) {
                            return Observable.error(new LoggerConfigWiFiChangedException(
                                    waitForConfigDisconnect ?
                                            "leave logger wifi\uff0cwhen configuring" :
                                            "wifi disconnect\uff0cwhen verifying"
                            ));
                        }
                    });
        }

        /**
         * 检查WiFi模式
         * 验证WiFi工作模式是否正确
         *
         * @param value 期望的WiFi模式
         * @return 返回检查结果，包含WiFi模式信息
         */
        public Observable<ConfigResult> checkWifiMode(final String value) {
            // value fills the key position of the AT+WMODE query. The timeout is applied before
            // the merge, so it limits only the command and not the WiFi watcher.
            // RetryTransformer(3, 1) sits after the merge, so it also receives a
            // LoggerConfigWiFiChangedException.
            KeyedAtRequest atRequest = new KeyedAtRequest(ConfigUtils.getLoggerIp(),
                    ConfigUtils.getUdpPort(mode), value, "AT+WMODE\r\n");
            return atCommandSender.sendAtCommandParsed(atRequest)
                    .timeout(ConfigUtils.getRetryCount(mode), TimeUnit.SECONDS)
                    .mergeWith(waitForWifiChange())
                    .compose(new SchedulerTransformer<ConfigResult>())
                    .compose(new RetryTransformer<ConfigResult>(3, 1));
        }

        /**
         * 扫描采集器WiFi
         *
         * @return   返回 WiFi 扫描结果
         */
        public Observable<ScanInfo> scanCollectorWifi() {

            // Mode 2 skips the collector entirely and emits one ScanInfo built from three empty
            // strings, with no ErrorReporter call, timeout or retry.
            if (mode == 2) {
                ScanInfo scanInfo = new ScanInfo("", "", "");
                return Observable.just(scanInfo);
            }

            // 构建WiFi扫描请求 有一个查询指令、一个cmd指令
            AtRequest scanReq1 = new AtRequest(ConfigUtils.getLoggerIp(),
                    ConfigUtils.getUdpPort(mode), "WIFIKIT-214028-READ");
            // Both probes use a timeout of 5. scanReq1 is tried first, and scanReq2 only after it
            // fails.
            scanReq1.setTimeout(5);

            AtRequest scanReq2 = new AtRequest(ConfigUtils.getLoggerIp(),
                    ConfigUtils.getUdpPort(mode), "HF-A11ASSISTHREAD");
            scanReq2.setTimeout(5);
            DebugModeHelper.getInstance().log("\u5f00\u59cb\u626b\u63cf\u91c7\u96c6\u5668wifi");
            return atCommandSender.sendScanCommand(scanReq1)
                    .compose(new SchedulerTransformer<ScanInfo>())
                    .doOnSubscribe(new rx.functions.Action0() {
                        // This report sits above RetryTransformer(7, 1), so any resubscription the
                        // transformer makes reports 1030 again.
                        @Override
                        public void call() {
                            // 维度2-采集器wifi未搜索成功
                            ErrorReporter.report(context,
                                    1030, 3,
                                    "");
                        }
                    })
                    .doOnError(new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Only a TimeoutException or SocketTimeoutException adds 1046. Any
                            // error from the first probe still moves on to scanReq2 through
                            // onErrorResumeNext.
                            if ((throwable instanceof TimeoutException)
                                    || (throwable instanceof SocketTimeoutException)) {
                                // 维度2-采集器wifi未搜索成功
                                //~ 超时异常错误码
                                ErrorReporter.report(context,
                                        1046, 3,
                                        "");
                            }
                        }
                    })
                    .onErrorResumeNext(atCommandSender.sendScanCommand(scanReq2)
                            .compose(new SchedulerTransformer<ScanInfo>())
                            .doOnSubscribe(new rx.functions.Action0() {
                                // The fallback reports 1031 when it is subscribed, which happens
                                // only after the first probe has failed. It reports 1047 if it
                                // also times out, and its error then reaches RetryTransformer(7,
                                // 1).
                                @Override
                                public void call() {
                                    // 维度2-采集器wifi未搜索成功
                                    ErrorReporter.report(context,
                                            1031, 3,
                                            "");
                                }
                            })
                            .doOnError(new rx.functions.Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    if ((throwable instanceof TimeoutException)
                                            || (throwable instanceof SocketTimeoutException)) {
                                        // 维度2-采集器wifi未搜索成功
                                        ErrorReporter.report(context,
                                                1047, 3,
                                                "");
                                    }
                                }
                            }))
                    .compose(new SchedulerTransformer<ScanInfo>())
                    .compose(new RetryTransformer<ScanInfo>(7, 1));
        }

        /**
         * 延迟扫描采集器WiFi
         * 延迟500毫秒后扫描，并监听WiFi断开
         *
         * @return 返回扫描结果
         */
        public Observable<ScanInfo> scanAfterDelay() {
            if (mode == 2) {
                // The flag is set when the method is called, not when the stream is subscribed.
                // From this point, any stream watching with waitForWifiChange fails on a
                // qualifying drop, even one built earlier.
                this.expectingDisconnect = true;
                return Observable.just(true)
                        .delay(500, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Boolean, Observable<? extends ScanInfo>>() {
                            @Override
                            public Observable<? extends ScanInfo> call(Boolean aBoolean) {
                                // Mode 2 emits an empty ScanInfo after the 500 millisecond delay
                                // and keeps watching the phone's WiFi, so a later drop still
                                // errors the stream.
                                ScanInfo scanInfo = new ScanInfo("", "", "");
                                return Observable.just(scanInfo).mergeWith(waitForWifiChange());
                            }
                        });

            }
            this.expectingDisconnect = true;
            return Observable.just(true)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .flatMap(new Func1<Boolean, Observable<? extends ScanInfo>>() {
                        @Override
                        public Observable<? extends ScanInfo> call(Boolean aBoolean) {
                            // Neither the scan nor its watcher is subscribed until the 500
                            // millisecond delay has passed.
                            return scanCollectorWifi().mergeWith(waitForWifiChange());
                        }
                    });
        }

        /**
         * 启用AP+STA模式
         * 设置设备同时工作在接入点(AP)和站点(STA)模式
         *
         * @return 返回设置结果
         */
        public Observable<ConfigResult> enableApSta() {
            KeyedAtRequest atRequest = new KeyedAtRequest(ConfigUtils.getLoggerIp(),
                    ConfigUtils.getUdpPort(mode), "+ok", "AT+FAPSTA=on\r\n");
            // Sends AT+FAPSTA=on with "+ok" as the key. The timeout bounds only the command, while
            // RetryTransformer(3, 1), placed after the merge, also sees a WiFi change error.
            return atCommandSender.sendAtCommandParsed(atRequest)
                    .timeout(ConfigUtils.getRetryCount(mode), TimeUnit.SECONDS)
                    .mergeWith(waitForWifiChange())
                    .compose(new SchedulerTransformer<ConfigResult>())
                    .compose(new RetryTransformer<ConfigResult>(3, 1))
                    .doOnSubscribe(new rx.functions.Action0() {
                        // This report sits after RetryTransformer, so 1035 is reported once per
                        // subscription. The 1051 below is added only for timeout errors that come
                        // out of the retry.
                        @Override
                        public void call() {
                            //~ 开启失败
                            ErrorReporter.report(context,
                                    1035, 3, "");
                        }
                    })
                    .doOnError(new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if ((throwable instanceof TimeoutException)
                                    || (throwable instanceof SocketTimeoutException)) {
                                ErrorReporter.report(context,
                                        1051, 3, "");
                            }
                        }
                    });
        }

        /**
         * 设置igc加密wifi密码
         * @param ssid wifi名称
         * @param password wifi密码
         */
        public Observable<ConfigResult> setIgcWifiPassword(final String ssid, final String password) {
            // The flag is cleared at call time, so from here on a phone WiFi drop stops failing
            // watcher streams, including the one merged into this command.
            expectingDisconnect = false;

            String cmd = null;
            // The two branches differ only in the first field: "0" for an empty or null password
            // and "1" otherwise. For ssid "home" and password "", the command starts
            // "AT+IGCPW=0,", followed by the ssid and password as ConfigUtils encodes them.
            if (TextUtils.isEmpty(password)) {
                cmd = String.format("AT+IGCPW=%s,%s,%s\r\n", "0",
                        ConfigUtils.encodeIfNeeded(ssid, true),
                        ConfigUtils.encodeSsidOrNone(password, false));
            } else {
                cmd = String.format("AT+IGCPW=%s,%s,%s\r\n", "1",
                        ConfigUtils.encodeIfNeeded(ssid, true),
                        ConfigUtils.encodeSsidOrNone(password, false));
            }
            KeyedAtRequest atRequest = new KeyedAtRequest(ConfigUtils.getLoggerIp(),
                    ConfigUtils.getUdpPort(mode), "+ok", cmd);
            // There is no RetryTransformer here, so a single failed send ends the stream. The
            // timeout is getRetryCount(mode) seconds.
            return atCommandSender.sendAtCommandParsed(atRequest)
                    .timeout(ConfigUtils.getRetryCount(mode), TimeUnit.SECONDS)
                    .mergeWith(waitForWifiChange())
                    .compose(new SchedulerTransformer<ConfigResult>())
                    .doOnNext(new rx.functions.Action1<ConfigResult>() {
                        @Override
                        public void call(ConfigResult mConfigResult) {

                            // Every emitted result is reported: code 1 gives 1080, and anything
                            // else, null included, gives 1081.
                            if (mConfigResult != null && mConfigResult.getCode() == 1) {
                                ErrorReporter.report(
                                        context,
                                        1080,
                                        3,
                                        ""
                                );
                            } else {
                                ErrorReporter.report(
                                        context,
                                        1081,
                                        3,
                                        ""
                                );
                            }
                        }
                    })
                    .doOnSubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {
                            ErrorReporter.report(
                                    context,
                                    1079,
                                    3,
                                    ""
                            );
                        }
                    })
                    .doOnError(new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Timeouts also report 1081, with the exception text as detail; other
                            // errors pass on without a report.
                            if ((throwable instanceof TimeoutException)
                                    || (throwable instanceof SocketTimeoutException)) {
                                ErrorReporter.report(
                                        context,
                                        1081,
                                        3,
                                        throwable.toString()
                                );
                            }
                        }
                    });
        }

        /**
         * ping测试
         * 发送+ok检查与采集器的连通性
         *
         * @return 返回ping结果
         */
        public Observable<Boolean> ping() {
            // In mode 2 ping reports success without contacting the collector and without any
            // ErrorReporter call.
            if (mode == 2) {
                return Observable.just(true);
            }
            AtRequest atRequest = new AtRequest(ConfigUtils.getLoggerIp(),
                    ConfigUtils.getUdpPort(mode), "+ok");
            // The request carries "+ok" where other AtRequest calls carry the AT command text.
            // RetryTransformer gets RETRY_COUNT and RETRY_DELAY, 3 and 1, and also receives a WiFi
            // change error from the merged watcher. Since the report sits after the retry, 1032 is
            // reported once per subscription.
            return atCommandSender.sendCheckCommand(atRequest)
                    .mergeWith(waitForWifiChange())
                    .compose(new SchedulerTransformer<Boolean>())
                    .compose(new RetryTransformer<Boolean>(RETRY_COUNT, RETRY_DELAY))
                    .doOnSubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {
                            ErrorReporter.report(
                                    context,
                                    1032,
                                    3,
                                    ""
                            );
                        }
                    });
        }

        /**
         * 发送AT+RSTCOUNT命令重置计数
         */
        public Observable<Boolean> resetCounter() {
            AtRequest atRequest = new AtRequest(ConfigUtils.getLoggerIp(),
                    ConfigUtils.getUdpPort(mode), "AT+RSTCOUNT=214028,0\r\n");
            // A raw send merged with the WiFi watcher, with no timeout and no retry, so how long
            // the stream runs depends only on the sender and the watcher.
            return atCommandSender.sendAtCommandRaw(atRequest)
                    .mergeWith(waitForWifiChange())
                    .compose(new SchedulerTransformer<Boolean>())
                    .doOnNext(new rx.functions.Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {

                        }
                    })
                    .doOnSubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {
                        }
                    });
        }

        /**
         * 获取固件版本
         * 通过发送AT+VER命令获取采集器固件版本
         *
         * @return 返回版本查询结果
         */
        public Observable<ConfigResult> queryFirmwareVersion() {
            KeyedAtRequest atRequest = new KeyedAtRequest(ConfigUtils.getLoggerIp(),
                    ConfigUtils.getUdpPort(mode), "HF", "AT+VER\r\n");
            return atCommandSender.sendAtCommandWithResult(atRequest)
                    .map(new Func1<AtResponse, ConfigResult>() {
                        @Override
                        public ConfigResult call(AtResponse atResponse) {
                            ConfigResult configResult = new ConfigResult();
                            // firmwareVersion is set inside map, so getFirmwareVersion changes
                            // only once an answer arrives, and each answered attempt overwrites
                            // it. A null answer stores "no version ret" and gives code -1. An
                            // answer whose content contains "HF", the request's key, gives code 1.
                            firmwareVersion = atResponse != null ? atResponse.getContent() : "no version ret";
                            if (atResponse != null && atResponse.getContent().contains("HF")) {
                                configResult.setCode(1);
                            } else {
                                configResult.setCode(-1);
                            }
                            return configResult;
                        }
                    })
                    .timeout(ConfigUtils.getRetryCount(mode), TimeUnit.SECONDS)
                    .mergeWith(waitForWifiChange())
                    .compose(new SchedulerTransformer<ConfigResult>())
                    .compose(new RetryTransformer<ConfigResult>(3, 1))
                    .doOnSubscribe(new rx.functions.Action0() {
                        // 1033 is reported once per subscription because it sits after
                        // RetryTransformer(3, 1). 1049 is added when the final error is a timeout.
                        @Override
                        public void call() {
                            // 维度7-固件版本号查询失败
                            ErrorReporter.report(context,
                                    1033, 3, "");
                        }
                    })
                    .doOnError(new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if ((throwable instanceof TimeoutException)
                                    || (throwable instanceof SocketTimeoutException)) {
                                // 维度7-固件版本号查询失败
                                ErrorReporter.report(context,
                                        1049, 3, "");
                            }
                        }
                    });
        }

        /**
         * 查询WAN IP地址
         * 获取设备的WAN口IP地址、DNS服务器地址和网关地址
         * 使用AT+WANN命令进行查询,支持重试机制
         *
         * @param retryCount 最大重试次数
         * @param retryInterval 重试间隔
         * @return 返回WAN IP信息对象,包含IP、DNS、网关等信息
         */
        public Observable<WanIpInfo> queryWanIp(final int retryCount, final int retryInterval) {
            // AtRequest 原始AT命令请求，用于直接发送不做特殊处理的AT命令
            AtRequest atRequest = new AtRequest(ConfigUtils.getLoggerIp(),
                    ConfigUtils.getUdpPort(mode), "AT+WANN\r\n");
            return atCommandSender.sendQueryCommand(atRequest)
                    .timeout(ConfigUtils.getRetryCount(mode), TimeUnit.SECONDS)
                    .compose(new SchedulerTransformer<WanIpInfo>())
                    // 配置重试策略 在连接失败时使用RetryTransformer进行重试
                    .compose(new RetryTransformer<WanIpInfo>(retryCount, retryInterval))
                    .doOnSubscribe(new rx.functions.Action0() {
                        // 1068 is reported once per subscription. The zero-address report 1104
                        // comes from WanIpCheckFunc and verifyCollectorWifi, not from here.
                        @Override
                        public void call() {
                            // 维度6-组网设备wlan口未获取到IP地址
                            ErrorReporter.report(context,
                                    1068, 3, "");
                        }
                    });
        }

        /**
         * 设置WiFi模式
         * 配置设备的WiFi工作模式，可选择AP+STA或STA模式
         *
         * @param setApSta true表示设置为AP+STA模式，false表示设置为STA模式
         * @return 返回WiFi模式设置结果
         */
        public Observable<ConfigResult> setWifiMode(final boolean setApSta) {
            // STA is the default and becomes APSTA when setApSta is true; in both cases "+ok" is
            // the key of the request.
            String cmd = "AT+WMODE=STA\r\n";
            if (setApSta) {
                // 构建AT命令
                cmd = "AT+WMODE=APSTA\r\n";
            }
            // 构建AT命令请求
            KeyedAtRequest atRequest = new KeyedAtRequest(ConfigUtils.getLoggerIp(),
                    ConfigUtils.getUdpPort(mode), "+ok", cmd);
            // 发送AT命令并等待响应
            return atCommandSender.sendAtCommandParsed(atRequest)
                    // 配置请求超时时间
                    .timeout(ConfigUtils.getRetryCount(mode), TimeUnit.SECONDS)
                    // 监听WiFi断开
                    .mergeWith(waitForWifiChange())
                    .compose(new SchedulerTransformer<ConfigResult>())
                    // 配置重试策略
                    .compose(new RetryTransformer<ConfigResult>(3, 1))
                    .doOnSubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {
                            // 维度3-模块wifi模式设置失败
                            ErrorReporter.report(context,
                                    1036, 3, "");
                        }
                    })
                    // 设置异常处理
                    .doOnError(new rx.functions.Action1<Throwable>() {
                        // Only timeout errors that come out of RetryTransformer(3, 1) report 1052;
                        // 1036 above is reported once per subscription.
                        @Override
                        public void call(Throwable throwable) {
                            // 判断是否为超时异常
                            if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException ) {
                                // 维度3-模块wifi模式设置超时报错
                                ErrorReporter.report(context,
                                        1052, 3, "");
                            }
                        }
                    });
        }

        /**
         * 设置WiFi密码
         * 配置设备连接网关使用的WiFi密码
         *
         * @param encryptType 加密类型
         * @param authType 认证类型
         * @param ssid WiFi密码
         * @return 返回密码设置结果
         */
        public Observable<ConfigResult> setWifiKey(final String encryptType, final String authType, final String ssid) {
            // The ssid parameter is the value sent in the key field, encoded by encodeSsidOrNone
            // with true. The command is formatted first and then replaced when that value is null
            // or empty, so encryptType and authType are ignored in that case. For example,
            // setWifiKey(a, b, "") sends "AT+WSKEY=OPEN,NONE\r\n" for any a and b.
            String cmd = String.format("AT+WSKEY=%s,%s,%s\r\n", encryptType, authType, ConfigUtils.encodeSsidOrNone(ssid, true));
            // 密码为空时设置为无密码模式
            if (TextUtils.isEmpty(ssid)) {
                cmd = "AT+WSKEY=OPEN,NONE\r\n";
            }
            KeyedAtRequest atRequest = new KeyedAtRequest(ConfigUtils.getLoggerIp(),
                    ConfigUtils.getUdpPort(mode), "+ok", cmd);
            // As in the other setters with a WiFi watcher, the timeout bounds only the command. A
            // timeout that survives RetryTransformer(3, 1) reports 1054, after the 1038 reported
            // at subscription.
            return atCommandSender.sendAtCommandParsed(atRequest)
                    .timeout(ConfigUtils.getRetryCount(mode), TimeUnit.SECONDS)
                    .mergeWith(waitForWifiChange())
                    .compose(new SchedulerTransformer<ConfigResult>())
                    .compose(new RetryTransformer<ConfigResult>(3, 1))
                    .doOnSubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {
                            // 维度1-设置密码失败
                            ErrorReporter.report(context,
                                    1038, 3, "");
                        }
                    })
                    .doOnError(new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if ((throwable instanceof TimeoutException)
                                    || (throwable instanceof SocketTimeoutException)) {
                                // 维度1-设置密码失败
                                ErrorReporter.report(context,
                                        1054, 3, "");
                            }
                        }
                    });
        }

        /**
         * 检查WiFi状态
         * 获取设备当前的WiFi连接状态和信息
         *
         * @param retryCount 最大重试次数
         * @param retryInterval 重试间隔
         * @return 返回WiFi状态信息
         */
        public Observable<WifiStatusInfo> queryWslkStatus(final int retryCount, final int retryInterval) {
            AtRequest atRequest = new AtRequest(ConfigUtils.getLoggerIp(),
                    ConfigUtils.getUdpPort(mode), "AT+WSLK\r\n");
            // Feeds WslkVerifyFunc, which maps the status through WifiStateFilterFunc. No WiFi
            // watcher is merged, and the caller's retryCount and retryInterval go to
            // RetryTransformer, with 1067 reported once per subscription.
            return atCommandSender.sendStatusCommand(atRequest)
                    .timeout(ConfigUtils.getRetryCount(mode), TimeUnit.SECONDS)
                    .compose(new SchedulerTransformer<WifiStatusInfo>())
                    .compose(new RetryTransformer<WifiStatusInfo>(retryCount, retryInterval))
                    .doOnSubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {
                            // 维度1-wlan口未能正常连接
                            ErrorReporter.report(context,
                                    1067, 3, "");
                        }
                    });
        }

        /**
         * 设置WiFi名称
         * 配置设备要连接的WiFi网络名称
         *
         * @param ssid WiFi名称
         * @return 返回设置结果
         */
        public Observable<ConfigResult> setWifiSsid(final String ssid) {
            // In debug mode the flag is cleared at call time, before this command's own watcher is
            // subscribed, so a phone WiFi drop then does not fail the command.
            if (AppConfigManager.getInstance().isDebugMode()) {
                expectingDisconnect = false;
            }
            // encodeIfNeeded gets false here, whereas both password setters pass true for the
            // ssid. The request's key is "+ok", and RetryTransformer(3, 1) sits after the merged
            // watcher, with 1037 reported at subscription and 1053 for a final timeout.
            String cmd = String.format("AT+WSSSID=%s\r\n", ConfigUtils.encodeIfNeeded(ssid, false));
            KeyedAtRequest atRequest = new KeyedAtRequest(ConfigUtils.getLoggerIp(),
                    ConfigUtils.getUdpPort(mode), "+ok", cmd);
            return atCommandSender.sendAtCommandParsed(atRequest)
                    .timeout(ConfigUtils.getRetryCount(mode), TimeUnit.SECONDS)
                    .mergeWith(waitForWifiChange())
                    .compose(new SchedulerTransformer<ConfigResult>())
                    .compose(new RetryTransformer<ConfigResult>(3, 1))
                    .doOnNext(new rx.functions.Action1<ConfigResult>() {
                        @Override
                        public void call(ConfigResult configResult) {

                        }
                    })
                    .doOnSubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {
                            // 维度2-设置ssid失败
                            ErrorReporter.report(context,
                                    1037, 3, "");
                        }
                    })
                    .doOnError(new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if ((throwable instanceof TimeoutException)
                                    || (throwable instanceof SocketTimeoutException)) {
                                // 维度2-设置ssid失败
                                ErrorReporter.report(context,
                                        1053, 3, "");
                            }
                        }
                    });
        }

        /**
         * 设置ywf加密wifi密码
         * @param ssid wifi名称
         * @param password wifi密码
         */
        public Observable<ConfigResult> setYwfWifiPassword(final String ssid, final String password) {
            // Same structure as setIgcWifiPassword, but with the AT+YWFPW command. The flag is
            // cleared at call time, and the first field is "0" for an empty password and "1"
            // otherwise. There is no retry, and each result reports 1080 for code 1 or 1081
            // otherwise.
            expectingDisconnect = false;

            String cmd = null;
            if (TextUtils.isEmpty(password)) {
                cmd = String.format("AT+YWFPW=%s,%s,%s\r\n", "0",
                        ConfigUtils.encodeIfNeeded(ssid, true),
                        ConfigUtils.encodeSsidOrNone(password, false));
            } else {
                cmd = String.format("AT+YWFPW=%s,%s,%s\r\n", "1",
                        ConfigUtils.encodeIfNeeded(ssid, true),
                        ConfigUtils.encodeSsidOrNone(password, false));
            }
            KeyedAtRequest atRequest = new KeyedAtRequest(ConfigUtils.getLoggerIp(),
                    ConfigUtils.getUdpPort(mode), "+ok", cmd);
            // This method and setIgcWifiPassword are the only AT setters here without
            // RetryTransformer, so a single failure ends the stream.
            return atCommandSender.sendAtCommandParsed(atRequest)
                    .timeout(ConfigUtils.getRetryCount(mode), TimeUnit.SECONDS)
                    .mergeWith(waitForWifiChange())
                    .compose(new SchedulerTransformer<ConfigResult>())
                    .doOnNext(new rx.functions.Action1<ConfigResult>() {
                        @Override
                        public void call(ConfigResult mConfigResult) {

                            if (mConfigResult != null && mConfigResult.getCode() == 1) {
                                ErrorReporter.report(
                                        context,
                                        1080,
                                        3,
                                        ""
                                );
                            } else {
                                ErrorReporter.report(
                                        context,
                                        1081,
                                        3,
                                        ""
                                );
                            }
                        }
                    })
                    .doOnSubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {
                            ErrorReporter.report(
                                    context,
                                    1079,
                                    3,
                                    ""
                            );
                        }
                    })
                    .doOnError(new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A timeout also reports 1081, so that code covers both a result other
                            // than 1 and a timeout; only the detail string tells them apart.
                            if ((throwable instanceof TimeoutException)
                                    || (throwable instanceof SocketTimeoutException)) {
                                ErrorReporter.report(
                                        context,
                                        1081,
                                        3,
                                        throwable.toString()
                                );
                            }
                        }
                    });
        }
}

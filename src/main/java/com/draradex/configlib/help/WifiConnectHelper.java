/*
 * Wraps a WifiController and the hosting activity to turn Wi-Fi setup steps into RxJava 1
 * Observables that run only when subscribed. Scans pass through a location-permission request,
 * Wi-Fi enabling, a location-service check with a confirm dialog, and a scan gated by the shared
 * WifiScanCache singleton, which also stores the results. Connection steps either send the user to
 * system Wi-Fi settings or poll the connection info once a second, and some record the joined
 * BSSID and SSID in WifiRecordStore. Several flows resubscribe through retry operators, so their
 * checks read current state rather than a captured one.
 */
package com.draradex.configlib.help;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.AppIntentUtils;
import com.draradex.configlib.R;
import com.draradex.configlib.dialog.ConnectToLoggerSecurityTipDialog;
import com.draradex.configlib.exception.ConnectWiFiBySetException;
import com.draradex.configlib.exception.GPSHaveNotEnableException;
import com.draradex.configlib.exception.GPSRefusedException;
import com.draradex.configlib.exception.HaveNotConnectToSomeWiFiException;
import com.draradex.configlib.exception.LocationManagerHaveNoException;
import com.draradex.configlib.exception.ObservIsConnectedSomeSSIDTimeoutException;
import com.draradex.configlib.exception.UnknowWifiException;
import com.draradex.configlib.rxjava.transformer.RetryOnWiFiError;
import com.draradex.configlib.rxjava.transformer.RetryProgressTransformer;
import com.draradex.configlib.rxjava.transformer.RetryTransformer;
import com.draradex.configlib.rxjava.transformer.WiFiProgressTransformer;
import com.renneto.util.AppUtil;
import com.draradex.configlib.utils.ScanConfigUtils;
import com.draradex.configlib.utils.UrlUtils;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.draradex.rxnetaction.wifi.WifiController;
import com.draradex.configlib.rxjava.ConfirmDialogHelper;
import com.draradex.ultrapermission.transformer.PermissionTransformer;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;
import rxutil.StreamTransformer;

/**
 * Wi-Fi连接工具类
 */
@SuppressWarnings("AlibabaAvoidManuallyCreateThread")
public class WifiConnectHelper {


    /**
     * Built from the activity in the constructor. Every connection-info read, Wi-Fi enable, scan
     * and connect below goes through it, except the extra startScan in isSsidAbsent, which uses
     * the system WifiManager.
     */
    private final WifiController wifiManager;
    private final AbstractActivity activity;
    private final int connectRetryTimes = 5;

    public WifiConnectHelper(AbstractActivity activity) {
        this.activity = activity;
        this.wifiManager = new WifiController(activity);
    }

    /**
     * Succeeds with true when either the GPS or the network location provider is on. Any failure
     * shows the confirm dialog. Confirming opens location settings and emits false, which
     * scanForWifi turns into GPSHaveNotEnableException; declining gives GPSRefusedException.
     */
    private Observable<Boolean> checkGpsEnabled() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Provider state is read inside OnSubscribe, so each subscription checks it anew.
                LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                if (locationManager != null) {
                    boolean gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    boolean networkProviderEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    // GPS或网络定位任一开启即可
                    if (gpsEnable || networkProviderEnable) {
                        subscriber.onNext(true);
                        subscriber.onCompleted();

                    } else {
                        subscriber.onError(new GPSHaveNotEnableException());
                    }
                } else {
                    subscriber.onError(new LocationManagerHaveNoException());
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
            @Override
            public Observable<? extends Boolean> call(Throwable throwable) {
                // The resume function ignores the throwable's type, so the dialog appears for
                // GPSHaveNotEnableException and LocationManagerHaveNoException alike.
                return new ConfirmDialogHelper().showConfirm(activity, activity.getString(R.string.configlib_config_dialog_30), activity.getString(R.string.configlib_wifihelper_1),
                        activity.getString(R.string.configlib_wifihelper_2), activity.getString(R.string.configlib_wifihelper_3)).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean isYes) {
                        if (isYes) {
                            // 点击确认按钮后跳转到位置设置界面，返回false
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Plain startActivityForResult with request code 0. Nothing waits for
                            // the settings screen, so false is emitted at once and the scan fails
                            // rather than rechecking.
                            activity.startActivityForResult(intent, 0);
                            return Observable.just(false);
                        }
                        return Observable.error(new GPSRefusedException());
                    }
                });
            }
        });
    }

    /**
     * 检测GPS开启状态
     * 会处理:
     * 1. 未开启时弹窗提示，用户拒绝则报错
     * 2. 跳转到Setting之后重试
     *
     * @return Observable<Boolean>
     */
    private Observable<Boolean> checkGpsEnabledWithRetry() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                if (locationManager != null) {
                    boolean gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    boolean networkProviderEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    // GPS或网络定位任一开启即可
                    if (gpsEnable || networkProviderEnable) {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new GPSHaveNotEnableException());
                    }
                } else {
                    subscriber.onError(new LocationManagerHaveNoException());
                }
            }
        }).retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> observable) {
                // Each item this notification stream emits makes retryWhen resubscribe and re-read
                // the providers. An error from it ends the whole Observable with that error.
                return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {
                        if (throwable instanceof GPSHaveNotEnableException) {
                            // Confirming waits through RxActivityResult until the settings screen
                            // returns, then emits true to trigger the recheck. Example: location
                            // is off, the user confirms, enables it and comes back, and the
                            // recheck finds a provider on and emits true.
                            return new ConfirmDialogHelper().showConfirm(activity, activity.getString(R.string.configlib_config_dialog_30), activity.getString(R.string.configlib_wifihelper_1),
                                    activity.getString(R.string.configlib_wifihelper_2), activity.getString(R.string.configlib_wifihelper_3)).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(Boolean isYes) {
                                    if (isYes) {
                                        // 点击确认按钮后跳转到位置设置界面，返回后重新检测
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        return RxActivityResult.<RxFragmentActivity>on(activity)
                                                .startIntent(intent).flatMap(new Func1<Result<RxFragmentActivity>, Observable<Boolean>>() {
                                                    @Override
                                                    public Observable<Boolean> call(Result<RxFragmentActivity> result) {
                                                        return Observable.just(true);
                                                    }
                                                });
                                    }
                                    return Observable.error(new GPSRefusedException());
                                }
                            });
                        }
                        // Any other error, such as LocationManagerHaveNoException, is emitted as
                        // an item rather than an error, so retryWhen resubscribes at once without
                        // a dialog.
                        return Observable.just(throwable);
                    }
                });
            }
        });
    }


    /**
     * Opens the system Wi-Fi settings screen and emits once the user comes back. The callers below
     * do not inspect the result's contents.
     */
    public Observable<Result<AbstractActivity>> requestWifiSettings() {
        Intent intent = AppIntentUtils.getWifiSettingsIntent();
        return RxActivityResult.on(activity).startIntent(intent);
    }

    /**
     * On return from Wi-Fi settings, checks whether the user joined ssid. On success, records the
     * BSSID and SSID in WifiRecordStore, then either emits the security tip dialog's Observable or
     * plain true.
     */
    public Observable<Boolean> connectToSsid(final String ssid) {
        return requestWifiSettings().flatMap(new Func1<Result<AbstractActivity>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Result<AbstractActivity> result) {
                // Wrapping the check in just(1).flatMap makes the connection info be re-read each
                // time RetryOnWiFiError resubscribes, instead of reusing one snapshot taken when
                // settings returned.
                return Observable.just(1).flatMap(new Func1<Integer, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final Integer integer) {
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        if (UrlUtils.isConnectedTo(wifiInfo, ssid)) {
                            WifiRecordStore.getInstance().setBssid(wifiInfo.getBSSID());
                            WifiRecordStore.getInstance().setSsid(wifiInfo.getSSID());

                            if(UrlUtils.needSecurityTip()){
                                return ConnectToLoggerSecurityTipDialog.show(activity);
                            }else{
                                return Observable.just(true);
                            }
                        } else {
                            // Being on another network yields ConnectWiFiBySetException with the
                            // current formatted name and the expected ssid. No connection at all
                            // yields HaveNotConnectToSomeWiFiException. Both pass through
                            // RetryOnWiFiError before reaching the caller.
                            if (UrlUtils.isWifiConnected(wifiInfo)) {
                                String wifiName = null;
                                if (wifiInfo != null) {
                                    wifiName = UrlUtils.formatSsid(wifiInfo.getSSID());
                                }
                                return Observable.error(new ConnectWiFiBySetException(wifiName, ssid));
                            }
                            return Observable.error(new HaveNotConnectToSomeWiFiException());
                        }
                    }
                }).compose(new RetryOnWiFiError<Boolean>(5, 2));
            }
        }).compose(new WiFiProgressTransformer<Boolean>(activity));
    }


    /**
     * @return 连接成功返回已连接到的ssid
     */
    public Observable<String> connectToEitherSsid(final String ssid, final String otherSsid) {
        return requestWifiSettings().flatMap(new Func1<Result<AbstractActivity>, Observable<String>>() {
            @Override
            public Observable<String> call(Result<AbstractActivity> result) {
                return Observable.just(1).flatMap(new Func1<Integer, Observable<String>>() {
                    @Override
                    public Observable<String> call(Integer integer) {
                        // Match order is ssid first, then otherSsid, then any connected network.
                        // In each of these three cases the BSSID and SSID are recorded in
                        // WifiRecordStore.
                        WifiInfo newWifiInfo = wifiManager.getConnectionInfo();
                        if (UrlUtils.isConnectedTo(newWifiInfo, ssid)) {
                            WifiRecordStore.getInstance().setBssid(newWifiInfo.getBSSID());
                            WifiRecordStore.getInstance().setSsid(newWifiInfo.getSSID());
                            return Observable.just(ssid);
                        } else if (UrlUtils.isConnectedTo(newWifiInfo, otherSsid)) {
                            WifiRecordStore.getInstance().setBssid(newWifiInfo.getBSSID());
                            WifiRecordStore.getInstance().setSsid(newWifiInfo.getSSID());
                            return Observable.just(otherSsid);
                        } else {
                            // Being on an unrelated network still succeeds and emits its formatted
                            // name, so callers must compare the result with both arguments. Only
                            // having no connection is an error. Example: arguments A and B while
                            // joined to C emit C.
                            if (UrlUtils.isWifiConnected(newWifiInfo)) {
                                WifiRecordStore.getInstance().setBssid(newWifiInfo.getBSSID());
                                WifiRecordStore.getInstance().setSsid(newWifiInfo.getSSID());
                                String wifiName = UrlUtils.formatSsid(newWifiInfo.getSSID());
                                return Observable.just(wifiName);
                            } else {
                                return Observable.error(new HaveNotConnectToSomeWiFiException());
                            }
                        }
                    }
                }).compose(new RetryOnWiFiError<String>(5, 2));
            }
        }).compose(new WiFiProgressTransformer<String>(activity));
    }

    /**
     * Passes a fixed timeout of 5 to connectWifiWithTimeout.
     */
    public Observable<WifiInfo> connectWifi(String ssid, String password, String capabilities, WiFiSecureType wiFiSecureType) {
        return connectWifiWithTimeout(ssid, password, capabilities, wiFiSecureType, 5);
    }

    /**
     * Any failure from WifiController.connect falls back to waitForWifiConnected(5). That fallback
     * succeeds with whatever network is connected within about 5 seconds, not necessarily ssid,
     * and its 5 does not follow the timeout argument. The result then passes StreamTransformer and
     * RetryTransformer and is cut off when the activity is destroyed.
     */
    public Observable<WifiInfo> connectWifiWithTimeout(String ssid, String password, String capabilities, WiFiSecureType wifiSecureType, int timeout) {
        return wifiManager.connect(ssid, password, capabilities, false, wifiSecureType, timeout).onErrorResumeNext(new Func1<Throwable, Observable<? extends WifiInfo>>() {
            @Override
            public Observable<? extends WifiInfo> call(Throwable throwable) {
                return waitForWifiConnected(5);
            }
        }).compose(new StreamTransformer<WifiInfo>()).compose(new RetryTransformer<WifiInfo>()).compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
    }

    public WifiInfo getCurrentWifi() {
        return wifiManager.getConnectionInfo();
    }

    /**
     * 扫描
     * 扫描超时返回空结果, 其他错误不处理 待上游重新handle error
     */
    public Observable<WifiInfo> scanForWifi(boolean withRetry, final int scanTimeout) {
        // Requests ACCESS_FINE_LOCATION, plus NEARBY_WIFI_DEVICES when AppUtil reports Android 13,
        // and sends denials through PermissionTransformer's dialogs. The first() further down
        // keeps only the first list to reach it.
        return new RxPermissions(activity).requestEach(AppUtil.isAndroid13() ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES} : new String[]{Manifest.permission.ACCESS_FINE_LOCATION}).compose(PermissionTransformer.create(activity,
                activity.getString(R.string.configlib_permission_1),
                activity.getString(R.string.configlib_permission_2),
                activity.getString(R.string.configlib_permission_3),
                activity.getString(R.string.configlib_permission_4),
                activity.getString(R.string.configlib_permission_1),
                activity.getString(R.string.configlib_permission_5),
                activity.getString(R.string.configlib_customalertdialog_3),
                activity.getString(R.string.configlib_customalertdialog_4),
                activity.getApplication().getPackageName()
        ))
                .flatMap(new Func1<Permission, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Permission permission) {
                        // Turns Wi-Fi on without waiting for it to come up, unlike scanWifiList,
                        // which pauses 3 seconds after enabling.
                        if (!wifiManager.isWifiEnabled()) {
                            wifiManager.enableWifi();
                        }
                        return Observable.just(1);
                    }
                }).flatMap(new Func1<Integer, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Integer integer) {
                        // withRetry picks the variant that loops on the location-settings dialog
                        // until a provider is on or the user declines. The other variant can emit
                        // false, which the next step turns into GPSHaveNotEnableException.
                        if (withRetry) {
                            return checkGpsEnabledWithRetry();
                        } else {
                            return checkGpsEnabled();
                        }
                    }
                }).flatMap(new Func1<Boolean, Observable<List<ScanResult>>>() {
                    @Override
                    public Observable<List<ScanResult>> call(Boolean isEnabled) {
                        if (isEnabled) {

                            // A scanTimeout of 0 or less skips scanning and emits a null list.
                            if (scanTimeout > 0) {
                                // WifiScanCache decides whether a scan may run now. When it may,
                                // the scan config is refreshed from ScanConfigUtils before
                                // anything else.
                                boolean scanAllowed = WifiScanCache.getInstance().isScanAllowed();
                                if (scanAllowed) {

                                    WifiScanCache.getInstance().setScanConfig(ScanConfigUtils.getScanConfig());

                                    boolean isInCacheMillis = WifiScanCache.getInstance().isInCacheMillis();
                                    // While the cache flag is unset, a fresh scanWifi runs and
                                    // sets the flag. While it stays set, scanResultsCompat is read
                                    // instead. Both are limited to scanTimeout seconds and
                                    // delivered on the main thread through
                                    // RetryProgressTransformer.
                                    if (!isInCacheMillis) {
                                        WifiScanCache.getInstance().setInCacheMillis(true);
                                        return wifiManager.scanWifi().timeout(scanTimeout, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(new RetryProgressTransformer<List<ScanResult>>(activity, 0));

                                    }

                                    return wifiManager.scanResultsCompat().timeout(scanTimeout, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(new RetryProgressTransformer<List<ScanResult>>(activity, 0));

                                }

                                // When a scan is not allowed, emits null, and the last step also
                                // writes that null into WifiScanCache as the stored results.
                                return Observable.just((List<ScanResult>) null);

                            }
                            return Observable.just((List<ScanResult>) null);
                        } else {
                            return Observable.error(new GPSHaveNotEnableException());
                        }
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends List<ScanResult>>>() {
                    @Override
                    public Observable<? extends List<ScanResult>> call(Throwable throwable) {
                        // Only timeouts become a null list; permission, location and other errors
                        // pass on to the caller. Example: with scanTimeout 10 and no results after
                        // 10 s, null is stored and the connection info is still emitted.
                        if (throwable instanceof TimeoutException) {
                            return Observable.just((List<ScanResult>) null);
                        }
                        return Observable.error(throwable);
                    }
                }).first()
                .flatMap(new Func1<List<ScanResult>, Observable<WifiInfo>>() {
                    // If the upstream completes without any list, RxJava's first() fails with
                    // NoSuchElementException before this step runs.
                    @Override
                    public Observable<WifiInfo> call(List<ScanResult> scanResults) {
                        // Stores the list, possibly null, in the cache, then emits the current
                        // connection info, which may show no connection. scanWifiWithRetry checks
                        // for that case.
                        WifiScanCache.getInstance().setScanResults(scanResults);

                        return Observable.just(wifiManager.getConnectionInfo());
                    }
                });
    }


    /**
     * 返回已连接的WiFi信息
     */
    public Observable<WifiInfo> scanWifiWithRetry(boolean withRetry, final boolean needWifiSettings, final int retryNumbers, final int retryDelayInSec, final int scanWiFiTimeout) {
        // Runs the scan on a new helper over the same activity, so each resubscription repeats the
        // permission request, Wi-Fi enabling and location check. A result without a connection
        // becomes UnknowWifiException, and RetryWithDelay counts errors of any type as attempts.
        // Example: with retryNumbers 2 and delay 3, the first two failures each wait 3 s and
        // retry, and the third ends with UnknowWifiException. With needWifiSettings false, the
        // first failure ends it.
        return new WifiConnectHelper(activity).scanForWifi(withRetry, scanWiFiTimeout).flatMap(new Func1<WifiInfo, Observable<WifiInfo>>() {
            @Override
            public Observable<WifiInfo> call(WifiInfo wifiInfo) {
                if (UrlUtils.isWifiConnected(wifiInfo)) {
                    return Observable.just(wifiInfo);
                } else {
                    return Observable.error(new UnknowWifiException());
                }
            }
        }).retryWhen(new RetryWithDelay(this, retryNumbers, needWifiSettings, retryDelayInSec));
    }

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }


    /**
     * Scan 确认待连接的WiFi热点是否出现附近列表
     */
    public Observable<Boolean> isSsidAbsent(final String targetSSID) {
        // This local WifiManager comes from the system service and shadows the field. It is used
        // only to start an extra scan for the next pass.
        final WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return scanWifiList().filter(new Func1<List<ScanResult>, Boolean>() {
            @Override
            public Boolean call(List<ScanResult> scanResults) {
                // A list passes the filter only when targetSSID is missing from it; a null list
                // counts as missing.
                boolean isAbsent = true;
                // startScan runs on every pass, before the null check, so the next repeat has
                // fresher results to read.
                wifiManager.startScan();
                if (scanResults == null) {
                    return true;
                }
                for (ScanResult r : scanResults) {
                    String newSsid = UrlUtils.formatSsid(r.SSID);
                    // targetSSID is compared with the formatSsid form of each result's SSID.
                    if (newSsid.equals(targetSSID)) {
                        isAbsent = false;
                    }
                }
                return isAbsent;
            }
        }).repeat(3).first().map(new Func1<List<ScanResult>, Boolean>() {
            // repeat(3) runs scanWifiList up to three times, and each run re-requests permissions.
            // first() stops at the first pass without the target, and map turns that pass into
            // true. If the target shows in all three passes, first() fails with
            // NoSuchElementException, so false is never emitted. Example: seen, seen, missing
            // emits true after the third scan.
            @Override
            public Boolean call(List<ScanResult> scanResults) {
                return true;
            }
        });
    }


    /**
     * 获取 WiFi 连接结果 <已连接的WiFiInfo>
     * 每秒轮询一次, 已连接的SSID与开始时的SSID不同则返回
     * 超时时若已连接到指定SSID则返回
     *
     * 失败 throw
     * <1> TimeoutException @see {@link com.draradex.configlib.exception.ObservIsConnectedSomeSSIDTimeoutException }
     *
     * @param sec 开始轮询前的延迟秒数
     * @param timeout 轮询超时秒数
     * @param deviceSSid 超时时检查的SSID
     * @return
     */
    public Observable<WifiInfo> waitForSsidConnection(final int sec, final int timeout, final String deviceSSid) {
        return Observable.just(1).flatMap(new Func1<Integer, Observable<String>>() {

            @Override
            public Observable<String> call(Integer integer) {
                // The starting connection is captured at subscription, before the sec delay, and
                // the delayed map only formats it. Null means no network was connected at the
                // start.
                final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                return  Observable.timer(sec, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Long, String>() {
                    @Override
                    public String call(Long aLong) {

                        return UrlUtils.isWifiConnected(wifiInfo) ? UrlUtils.formatSsid(wifiInfo.getSSID()) : null;
                    }
                });
            }
        }).flatMap(new Func1<String, Observable<WifiInfo>>() {
            @Override
            public Observable<WifiInfo> call(final String nowSSID) {

                // Polls once a second after the delay. onBackpressureDrop discards ticks that pile
                // up while the main thread is busy.
                return Observable.interval(1, TimeUnit.SECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<Long, Observable<WifiInfo>>() {
                    @Override
                    public Observable<WifiInfo> call(Long aLong) {

                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                        // With a starting SSID, only a different connected SSID counts; without
                        // one, the first connected network counts. Example: starting on Home, the
                        // phone joins Dev at second 5 of polling, and the next tick emits Dev's
                        // info.
                        if (null != nowSSID) {
                            if (UrlUtils.isWifiConnected(wifiInfo)) {
                                String current_ssid = UrlUtils.formatSsid(wifiInfo.getSSID());
                                if (!current_ssid.equals(nowSSID)) {

                                    return Observable.just(wifiInfo);
                                }

                            }
                            return Observable.empty();
                        } else {

                            if (UrlUtils.isWifiConnected(wifiInfo)) {

                                return Observable.just(wifiInfo);
                            }
                        }
                        return Observable.empty();
                    }
                }).take(1).timeout(timeout, TimeUnit.SECONDS).onErrorResumeNext(new Func1<Throwable, Observable<? extends WifiInfo>>() {
                    @Override
                    public Observable<? extends WifiInfo> call(Throwable throwable) {
                        // The timeout counts from the start of polling, so the longest wait is
                        // about sec plus timeout seconds. On timeout, already being on deviceSSid
                        // still counts as success, which covers a phone where no SSID change was
                        // ever seen. Otherwise the result is
                        // ObservIsConnectedSomeSSIDTimeoutException.
                        if (throwable instanceof TimeoutException) {
                            //Timeout 已连接到指定SSID 则返回
                            final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            //指定SSID
                            if (null != deviceSSid) {
                                if (UrlUtils.isWifiConnected(wifiInfo) && UrlUtils.formatSsid(wifiInfo.getSSID()).equals(deviceSSid)) {

                                    return Observable.just(wifiInfo);
                                }
                            }
                            return Observable.error(new ObservIsConnectedSomeSSIDTimeoutException());

                        } else {
                            return Observable.error(throwable);
                        }
                    }
                });
            }
        });


    }


    /**
     * WiFi Connect
     * 每隔1秒请求一次已连接的SSID 直至找到并追加timeout超时机制
     */
    public Observable<WifiInfo> waitForWifiConnected(int timeout) {


        // The first poll comes after 1 second and the timeout counts from subscription. Example:
        // timeout 5 allows about four or five polls before the timeout error.
        return Observable.interval(1, TimeUnit.SECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<Long, Observable<WifiInfo>>() {

            @Override
            public Observable<WifiInfo> call(Long aLong) {
                // Emits the first connected network, whatever its SSID. Ticks without a connection
                // emit nothing.
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (UrlUtils.isWifiConnected(wifiInfo)) {

                    return Observable.just(wifiInfo);
                } else {

                    return Observable.empty();
                }

            }
        }).take(1).timeout(timeout, TimeUnit.SECONDS).onErrorResumeNext(new Func1<Throwable, Observable<? extends WifiInfo>>() {
            @Override
            public Observable<? extends WifiInfo> call(Throwable throwable) {
                // Timeouts become ObservIsConnectedSomeSSIDTimeoutException, the same type
                // waitForSsidConnection gives; other errors pass unchanged.
                if (throwable instanceof TimeoutException) {
                    return Observable.error(new ObservIsConnectedSomeSSIDTimeoutException());
                } else {
                    return Observable.error(throwable);
                }
            }
        });


    }

    /**
     * Uses the same permission request as scanForWifi but has no location-service check and no
     * timeout. Emits the scan list after storing it in WifiScanCache.
     */
    public Observable<List<ScanResult>> scanWifiList() {
        return new RxPermissions(activity).requestEach(AppUtil.isAndroid13() ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES} : new String[]{Manifest.permission.ACCESS_FINE_LOCATION}).compose(PermissionTransformer.create(activity,
                activity.getString(R.string.configlib_permission_1),
                activity.getString(R.string.configlib_permission_2),
                activity.getString(R.string.configlib_permission_3),
                activity.getString(R.string.configlib_permission_4),
                activity.getString(R.string.configlib_permission_1),
                activity.getString(R.string.configlib_permission_5),
                activity.getString(R.string.configlib_customalertdialog_3),
                activity.getString(R.string.configlib_customalertdialog_4),
                activity.getApplication().getPackageName()))
                .flatMap(new Func1<Permission, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Permission result) {

                        if (wifiManager.isWifiEnabled()) {

                            return Observable.just(1);
                        }
                        // After enabling Wi-Fi, waits 3 seconds before scanning. delay moves the
                        // following steps onto RxJava's computation scheduler.
                        wifiManager.enableWifi();
                        return Observable.just(1).delay(3, TimeUnit.SECONDS);
                    }
                })
                .flatMap(new Func1<Integer, Observable<List<ScanResult>>>() {
                    @Override
                    public Observable<List<ScanResult>> call(Integer integer) {
                        // When a scan is not allowed, the cached list is returned as it is, and it
                        // may be null.
                        boolean scanAllowed = WifiScanCache.getInstance().isScanAllowed();
                        if (scanAllowed) {

                            WifiScanCache.getInstance().setScanConfig(ScanConfigUtils.getScanConfig());

                            boolean isInCacheMillis = WifiScanCache.getInstance().isInCacheMillis();
                            // Follows the same cache-flag rule as scanForWifi: one fresh scanWifi
                            // while the flag is unset, scanResultsCompat otherwise.
                            if (!isInCacheMillis) {
                                WifiScanCache.getInstance().setInCacheMillis(true);
                                return wifiManager.scanWifi();

                            }
                            return wifiManager.scanResultsCompat();

                        } else {
                            return Observable.just(WifiScanCache.getInstance().getScanResults());

                        }
                    }
                }).flatMap(new Func1<List<ScanResult>, Observable<List<ScanResult>>>() {
                    @Override
                    public Observable<List<ScanResult>> call(List<ScanResult> scanResults) {
                        // Writes whatever list was produced back to the cache, including a list
                        // just read from it.
                        WifiScanCache.getInstance().setScanResults(scanResults);
                        return Observable.just(scanResults);
                    }
                });
    }
}

/*
 * Wraps the Android Wi-Fi and connectivity services for one Context. It offers two kinds of API:
 * direct queries, and RxJava 1 Observables that turn system broadcasts into streams. Each stream
 * registers a BroadcastReceiver when it is subscribed and adds a teardown to the subscriber that
 * unregisters it, so unsubscribing stops delivery. connect chains three steps: addNetwork, then
 * enableNetwork, then the supplicant-state stream. It emits the WifiInfo once the supplicant
 * reports COMPLETED on the requested SSID, and fails on a timeout. The multicast lock field is the
 * only state shared between calls, and it is set by acquireMulticastLock before
 * releaseMulticastLock can release anything.
 */
package com.draradex.rxnetaction.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import rx.subscriptions.Subscriptions;
import com.draradex.rxnetaction.wifi.exception.WiFiConnectingException;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class WifiController {
    /**
     * Used to register every receiver and to look up the connectivity service, so receivers are
     * tied to whatever Context the caller passed in.
     */
    private Context context;
    private WifiManager wifiManager;
    /**
     * Stays null until acquireMulticastLock runs; releaseMulticastLock checks for that null.
     */
    private WifiManager.MulticastLock multicastLock;

    public WifiController(Context context) {
        this.context = context;
        // The WifiManager is taken from the application context rather than the passed Context,
        // while receivers still use the passed Context.
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE);

    }


    public void acquireMulticastLock() {
        // Each call creates a new lock and overwrites the field, so releaseMulticastLock only
        // reaches the lock from the most recent call.
        this.multicastLock = wifiManager.createMulticastLock("multicast.test");
        multicastLock.acquire();
    }

    public void enableWifi() {
        // Enabling is only requested when Wi-Fi is currently off; the boolean returned by
        // setWifiEnabled is not checked, so success is not confirmed here.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * Returns the SSID as reported by the platform, or null. connect passes the reported SSID
     * through WifiUtils.normalizeSsid before comparing it, whereas this method returns the raw
     * value unchanged.
     */
    public String getCurrentSsid() {
        String ssid = null;
        // From API 26 the SSID comes from the active network's extra info. It is null when there
        // is no active network, the active network is not Wi-Fi, or no connectivity service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ the SSID is read from the active network's extra info
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    ssid = networkInfo.getExtraInfo();
                }
            }
        } else {
            // Below API 26 the value always comes from the current WifiInfo, with no check that a
            // Wi-Fi network is active.
            ssid = wifiManager.getConnectionInfo().getSSID();
        }
        return ssid;
    }

    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    public List<ScanResult> getScanResults() {
        return wifiManager.getScanResults();
    }

    /**
     * Delegates to parseSecureType using the capabilities string of the scan result.
     */
    public WiFiSecureType getSecureType(ScanResult scanResult) {
        String capabilities = scanResult.capabilities;
        return parseSecureType(capabilities);
    }

    /**
     * The branches are tested in order, and the first one that matches wins. A null string throws
     * NullPointerException, and an empty string falls through to OPEN. For example,
     * "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]" fails the first two checks because both tokens are
     * present, so it returns WPAWPA2. "[WEP][ESS]" reaches the WEP branch. The token "WPA2-PSK"
     * does not contain "WPA-PSK" as a substring, which is what lets the two PSK tokens be told
     * apart.
     */
    public WiFiSecureType parseSecureType(String capabilities) {
        if (capabilities.contains("WPA-PSK") && !capabilities.contains("WPA2-PSK")) {
            return WiFiSecureType.WPA;
        } else if (capabilities.contains("WPA2-PSK") && !capabilities.contains("WPA-PSK")) {
            return WiFiSecureType.WPA2;
        } else if (capabilities.contains("WPA2-PSK") && capabilities.contains("WPA-PSK")) {
            return WiFiSecureType.WPAWPA2;
        } else if (capabilities.contains("WEP")) {
            return WiFiSecureType.WEP;
        } else if ((capabilities.contains("WPA-EAP"))) {
            return WiFiSecureType.WPA_EAP;
        } else if ((capabilities.contains("IEEE8021X"))) {
            return WiFiSecureType.IEEE8021X;
        } else {
            // Any string without one of the listed tokens is treated as an open network.
            return WiFiSecureType.OPEN;
        }

    }

    /**
     * Check if wiFi is enabled.
     *
     * @return <code>true</code> if wifi is enabled, <code>false</code> otherwise.
     */
    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    /**
     * Connect to this ssid and wait for it for no longer than timeoutInSeconds.
     * Emits wifiinfo if connection success.
     */
    public Observable<WifiInfo> connect(final String ssid, final String bssid, final String password,
                                        final boolean hidden, final WiFiSecureType secureType, int timeoutInSeconds) {
        // The returned Observable is cold: nothing is added or enabled until it is subscribed. The
        // add step runs on the subscribing thread, emits exactly one network id and then
        // completes.
        return Observable.create(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(Subscriber<? super Integer> subscriber) {
                        try {
                            Logger.d("addNetwork " + ssid + " " + secureType.toString());
                            // addNetwork reports failure as -1 rather than by throwing; the
                            // flatMap below turns that value into an error.
                            subscriber.onNext(wifiManager.addNetwork(WifiUtils.createWifiConfiguration(ssid, password, hidden, secureType)));
                            subscriber.onCompleted();
                        } catch (IllegalArgumentException e) {
                            subscriber.onError(e);
                        } catch (RuntimeException e) {
                            subscriber.onError(e);
                        }
                    }
                })
                .flatMap(new Func1<Integer, Observable<WifiInfo>>() {
                    @Override
                    public Observable<WifiInfo> call(Integer wifiId) {
                        // A -1 id ends the chain with WiFiConnectingException, without calling
                        // enableNetwork.
                        if (wifiId != -1) {
                            // The second argument asks the platform to disable other configured
                            // networks while connecting. A false result ends the chain with an
                            // error instead of waiting for the timeout.
                            boolean changed = wifiManager.enableNetwork(wifiId, true);
                            if (changed) {
                                // The supplicant receiver is registered only when this inner
                                // Observable is subscribed, which happens after enableNetwork
                                // returns. Its events are moved to the main thread before any of
                                // the filters run.
                                return observeSupplicantState()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .filter(new Func1<SupplicantState, Boolean>() {
                                            @Override
                                            public Boolean call(SupplicantState supplicantState) {
                                                if (supplicantState == SupplicantState.COMPLETED) {

                                                    return true;
                                                } else {
                                                    return false;
                                                }
                                            }
                                        })
                                        .map(new Func1<SupplicantState, WifiInfo>() {
                                            @Override
                                            public WifiInfo call(SupplicantState supplicantState) {
                                                // Connection info is read at the moment the event is
                                                // handled, not taken from the broadcast, so it
                                                // reflects the current network.
                                                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                                                if (wifiInfo != null) {
                                                    return wifiInfo;
                                                } else {
                                                    return null;
                                                }
                                            }
                                        })
                                        .filter(new Func1<WifiInfo, Boolean>() {
                                            @Override
                                            public Boolean call(WifiInfo wifiInfo) {
                                                if (wifiInfo != null) {
                                                    // A null requested ssid never matches, so in that
                                                    // case the stream can only end through the timeout.
                                                    // The reported SSID is normalized before equals is
                                                    // called.
                                                    return wifiInfo.getSSID() != null && ssid != null && ssid.equals(WifiUtils.normalizeSsid(wifiInfo.getSSID()));
                                                } else {
                                                    return false;
                                                }
                                            }
                                        })
                                        .filter(new Func1<WifiInfo, Boolean>() {
                                            @Override
                                            public Boolean call(WifiInfo wifiInfo) {
                                                // The state is checked again on the freshly read
                                                // WifiInfo, because it may differ from the state
                                                // carried by the broadcast.
                                                if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                                                    return true;
                                                } else {
                                                    return false;
                                                }
                                            }
                                        })
                                        .take(1)
                                        .timeout(timeoutInSeconds, TimeUnit.SECONDS);
                            } else {
                                return Observable.error(new WiFiConnectingException("enableNextwork  false"));
                            }

                        } else {
                            return Observable.error(new WiFiConnectingException("add nextwork return -1"));

                        }
                    }
                });

    }

    /**
     * Same as connect, with a null bssid.
     */
    public Observable<WifiInfo> connectToSsid(String ssid, String password, boolean hidden, WiFiSecureType secureType, int timeoutInSeconds) {
        return connect(ssid, null, password, hidden, secureType, timeoutInSeconds);
    }

    /**
     * Emits one boolean for each supplicant connection broadcast that carries the connected extra.
     * It never completes on its own; only unsubscribing ends it.
     */
    public Observable<Boolean> observeConnectionChange() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Broadcasts without the EXTRA_SUPPLICANT_CONNECTED extra are ignored, so
                        // the default value false is never used for them.
                        if (intent.hasExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED)) {
                            if (!subscriber.isUnsubscribed()) {
                                boolean isConnected = intent.getBooleanExtra(
                                        WifiManager.EXTRA_SUPPLICANT_CONNECTED, false);
                                subscriber.onNext(isConnected);
                            }
                        }
                    }
                };
                // From API 33, receivers registered at runtime must declare whether they are
                // exported; RECEIVER_NOT_EXPORTED is passed here.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(receiver, filter);
                }
                // The teardown runs on unsubscribe. An IllegalArgumentException, which
                // unregisterReceiver throws for a receiver that is not registered, is caught and
                // printed rather than rethrown.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        try {
                            context.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        });
    }

    /**
     * Emits the EXTRA_NEW_STATE value of each supplicant state broadcast. connect builds on this
     * stream. Like the other broadcast streams, it never completes on its own.
     */
    public Observable<SupplicantState> observeSupplicantState() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        return Observable.create(new Observable.OnSubscribe<SupplicantState>() {
            @Override
            public void call(final Subscriber<? super SupplicantState> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (intent != null) {
                            if (!subscriber.isUnsubscribed()) {

                                // getParcelableExtra returns null when the extra is absent, so a
                                // null state can be emitted. The COMPLETED filter in connect drops
                                // such a value.
                                SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                                subscriber.onNext(state);
                            }
                        }
                    }
                };
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(receiver, filter);
                }
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        try {
                            context.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        });
    }

    /**
     * Emits a WiFiState built from the new and previous Wi-Fi state codes of each state-change
     * broadcast.
     */
    public Observable<WiFiState> observeWifiState() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        return Observable.create(new Observable.OnSubscribe<WiFiState>() {
            @Override
            public void call(final Subscriber<? super WiFiState> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        android.os.Bundle b = intent.getExtras();
                        // Bundle.getInt returns 0 for a missing key, so an absent extra becomes
                        // state code 0 rather than an error.
                        int wifiState = b.getInt(WifiManager.EXTRA_WIFI_STATE);
                        int preWifiState = b.getInt(WifiManager.EXTRA_PREVIOUS_WIFI_STATE);
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(new WiFiState(wifiState, preWifiState));
                        }
                    }
                };
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(receiver, filter);
                }
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        try {
                            context.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        });
    }

    /**
     * Same broadcast as observeWifiState, but only the current state code is emitted, without the
     * previous one.
     */
    public Observable<Integer> observeWifiStateValue() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        android.os.Bundle b = intent.getExtras();
                        int wifiState = b.getInt(WifiManager.EXTRA_WIFI_STATE);
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(wifiState);
                        }
                    }
                };
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(receiver, filter);
                }
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        try {
                            context.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        });
    }

    /**
     * startScan runs when scanWifi is called, while the receiver is only registered when the
     * result is subscribed. Each results broadcast received after subscribing emits the whole list
     * currently cached by the WifiManager, not just what changed.
     */
    public Observable<List<ScanResult>> scanWifi() {
        wifiManager.startScan();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        return Observable.create(new Observable.OnSubscribe<List<ScanResult>>() {
            @Override
            public void call(final Subscriber<? super List<ScanResult>> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                            if (!subscriber.isUnsubscribed()) {
                                // The list is read from the manager at broadcast time; the intent
                                // itself carries no results.
                                List<ScanResult> list = wifiManager.getScanResults();
                                subscriber.onNext(list);
                            }
                        }
                    }
                };
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(receiver, filter);
                }
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        try {
                            context.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        });
    }

    /**
     * Works like scanWifi, but each emitted list is rebuilt to contain only the results whose
     * frequency passes WifiUtils.isSupportFrequency. The list can be empty when none pass.
     */
    public Observable<List<ScanResult>> scanFilteredResults() {
        wifiManager.startScan();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        return Observable.create(new Observable.OnSubscribe<List<ScanResult>>() {
            @Override
            public void call(final Subscriber<? super List<ScanResult>> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                            if (!subscriber.isUnsubscribed()) {
                                List<ScanResult> scanResultList = wifiManager.getScanResults();
                                List<ScanResult> list = new ArrayList<>();
                                for (ScanResult scanResult : scanResultList) {
                                    String ssid = scanResult.SSID;
                                    int frequency = scanResult.frequency;
                                    boolean isLessChannel6 = WifiUtils.isLessChannel6(frequency);
                                    // Only this check decides membership; the other locals
                                    // computed in the loop do not affect the list.
                                    if (WifiUtils.isSupportFrequency(frequency)) {
                                        list.add(scanResult);
                                    }
                                }

                                subscriber.onNext(list);
                            }
                        }
                    }
                };
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(receiver, filter);
                }
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        try {
                            context.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        });
    }

    /**
     * Works like scanFilteredResults, but membership is decided by WifiUtils.isLessChannel6
     * instead of isSupportFrequency.
     */
    public Observable<List<ScanResult>> scanFilteredResultsChecked() {
        wifiManager.startScan();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        return Observable.create(new Observable.OnSubscribe<List<ScanResult>>() {
            @Override
            public void call(final Subscriber<? super List<ScanResult>> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                            if (!subscriber.isUnsubscribed()) {
                                List<ScanResult> scanResultList = wifiManager.getScanResults();
                                List<ScanResult> list = new ArrayList<>();
                                for (ScanResult scanResult : scanResultList) {
                                    String ssid = scanResult.SSID;
                                    int frequency = scanResult.frequency;
                                    boolean isLessChannel6 = WifiUtils.isLessChannel6(frequency);
                                    boolean isSupportFrequency = WifiUtils.isSupportFrequency(frequency);
                                    // A result is kept when isLessChannel6 is true for its
                                    // frequency; isSupportFrequency is computed but plays no part
                                    // here.
                                    if (isLessChannel6) {
                                        list.add(scanResult);
                                    }
                                }

                                subscriber.onNext(list);
                            }
                        }
                    }
                };
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(receiver, filter);
                }
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        try {
                            context.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        });
    }

    /**
     * From API 28 this emits the cached scan results once, at subscribe time, without starting a
     * scan and without completing. Below API 28 it returns scanWifi, which starts a scan when this
     * method is called.
     */
    public Observable<List<ScanResult>> scanResultsCompat() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            return Observable.create(new Observable.OnSubscribe<List<ScanResult>>() {
                @Override
                public void call(Subscriber<? super List<ScanResult>> subscriber) {
                    if (!subscriber.isUnsubscribed()) {
                        // The list may be stale or empty, because no scan is requested on this
                        // branch.
                        List<ScanResult> list = wifiManager.getScanResults();
                        subscriber.onNext(list);
                    }
                }
            });
        } else {
            return scanWifi();
        }
    }

    /**
     * Buckets RSSI into WifiSignalLevel.getMaxLevel() levels and maps each bucket through
     * WifiSignalLevel.fromLevel.
     */
    public Observable<WifiSignalLevel> observeSignalLevel() {
        final int numLevel = WifiSignalLevel.getMaxLevel();
        return observeRssiLevel(numLevel).map(new Func1<Integer, WifiSignalLevel>() {
            @Override
            public WifiSignalLevel call(Integer level) {
                return WifiSignalLevel.fromLevel(level);
            }
        });
    }

    /**
     * Emits a bucket from 0 to numLevel minus 1 on each RSSI change broadcast. For example, with
     * numLevel 5 an RSSI of -50 dBm is at or above the platform's upper bound and yields 4, and an
     * RSSI of -100 dBm yields 0.
     */
    public Observable<Integer> observeRssiLevel(final int numLevel) {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // RSSI is read from the current connection info rather than from the
                        // broadcast extra, so the level reflects the state when the event is
                        // handled.
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numLevel);
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(level);
                        }
                    }
                };
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(receiver, filter);
                }
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        try {
                            context.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        }).defaultIfEmpty(0);

    }

    /**
     * Does nothing when acquireMulticastLock never ran. The field is not cleared afterwards, so a
     * second call releases the same lock again.
     */
    public void releaseMulticastLock() {
        if (multicastLock != null) {
            multicastLock.release();
        }
    }
}

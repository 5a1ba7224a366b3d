/*
 * Runs a Smart BLE link as one Rx chain. fetchCollectorValue() supplies the collector's last cloud
 * report, which is saved together with the current time. link() then connects over BLE and sends
 * the router settings as AT commands one at a time, and verifyServerData() checks the cloud
 * afterwards. step() marks progress on four icons: fetching, connected, restarting and verifying.
 * Subclasses supply the two cloud calls, and the ConfigParam must already be in AppConfigManager.
 * Any error is sent to ErrorReporter and opens the failure page, an emitted result opens the
 * success page, and the chain is dropped when the activity is destroyed.
 */
package com.draradex.configlib.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.configlib.R;
import com.draradex.configlib.base.AbstractActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.blelink.LinkingError;
import com.draradex.configlib.blelink.LinkingException;
import com.draradex.configlib.help.AppConfigManager;
import com.draradex.configlib.help.DebugModeHelper;
import com.draradex.configlib.help.ErrorReporter;
import com.draradex.configlib.utils.ArrayStringUtils;
import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.localmodelibraryble.helper.BleScanConnectHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import callback.BleConnectListener;
import callback.BleScanListener;
import callback.BleWriteListener;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Smart BLE link: the collector's last report in the cloud is noted (fetchCollectorValue), the phone hands it the
 * router settings over BLE (it advertises its access point's name; login with the device password) and restarts
 * it, then the cloud must see a newer report from it (verifyServerData). Ends on the success or failure page.
 */
public abstract class SmartBleLinkConfigActivity extends AbstractActivity {
    /**
     * The service and characteristic handed to BleHelper's UUID table; the same characteristic
     * fills both of the row's later slots.
     */
    private static final UUID SERVICE = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC = UUID.fromString("0000fed4-0000-1000-8000-00805f9b34fb");

    /**
     * Must emit the collector's last report value. An error here fails the run before BLE is
     * touched.
     */
    public abstract Observable<String> fetchCollectorValue();

    /**
     * Runs only after link() has completed. Each value it emits ends the screen on the success
     * page, and an error ends it on the failure page.
     */
    public abstract Observable<Boolean> verifyServerData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configlib_ap_mode_wifi_configing_activity);
        findViewById(R.id.btnBack).setOnClickListener(v -> onExit());
        ((TextView) findViewById(R.id.tvP1)).setText(R.string.configlib_configingactivity_7);
        final ConfigParam param = AppConfigManager.getInstance().getConfigParam();
        // Step 1 is shown before the cloud fetch starts.
        step(1);
        fetchCollectorValue()
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String lastFrame) {
                        // Stores two keys: the report value, and the moment it was noted in whole
                        // seconds. For example, 1700000000123 ms divided by 1000 is stored as
                        // "1700000000".
                        AppConfigReader.putString(application, "lastDeviceLastFrameNew", lastFrame);
                        AppConfigReader.putString(application, "lastDeviceLastFrame", String.valueOf(System.currentTimeMillis() / 1000));
                    }
                })
                .flatMap(new Func1<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(String lastFrame) {
                        // The report value is not sent to the collector; it only gates the BLE
                        // link, which starts once for each emitted value.
                        return link(param);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean linked) {
                        // linked is always true here, because link() emits nothing but true.
                        step(4);
                        return verifyServerData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(host.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A LinkingException means the BLE part failed and maps to errorCode -1,
                        // while any other throwable maps to -2. The failure page is opened for a
                        // result with request code 999.
                        DebugModeHelper.getInstance().log("Smart BLE link: " + e);
                        ErrorReporter.report(appContext, 1078, 3, e.toString());
                        finish();
                        ARouter.getInstance().build("/com/draradex/configlib/activity/ApModeFailedActivity", "configlib")
                                .withInt("errorCode", e instanceof LinkingException ? -1 : -2)
                                .navigation(SmartBleLinkConfigActivity.this, 999);
                    }

                    @Override
                    public void onNext(Boolean verified) {
                        finish();
                        ARouter.getInstance().build("/com/draradex/configlib/activity/ApModeSuccessActivity", "configlib").navigation();
                    }
                });
    }

    /**
     * Icons before the current step show a tick, the current one a loading image, and later ones a
     * gray circle. For example, step(3) gives tick, tick, loading, gray, and step(4) leaves only
     * the last icon loading.
     */
    private void step(int step) {
        int[] icons = {R.id.ivP1, R.id.ivP2, R.id.ivP3, R.id.ivP4};
        for (int i = 0; i < icons.length; i++) {
            ((ImageView) findViewById(icons[i])).setImageResource(i + 1 < step ? R.drawable.configlib_ic_gou_xuan
                    : i + 1 == step ? R.drawable.configlib_ic_loading : R.drawable.configlib_shape_gray_circle);
        }
    }

    /** Joins the collector over BLE and sends the router settings and the restart, each answered "+ok". */
    private Observable<Boolean> link(final ConfigParam param) {
        final List<String> commands = new ArrayList<>();
        // Commands go out in this order, and each must be acknowledged before the next is sent.
        // AT+Z is last, so the collector restarts only after the network settings and station mode
        // were accepted.
        commands.add("AT+WSSSID=" + param.getRouterSSID() + "\r\n");
        // A null or empty router password selects the open setting. Otherwise the collector's auth
        // and encryption names from ConfigParam are sent, followed by the password in the hex form
        // that ArrayStringUtils produces.
        commands.add(TextUtils.isEmpty(param.getRouterPwd()) ? "AT+WSKEY=OPEN,NONE\r\n"
                : "AT+WSKEY=" + param.getRouterAuth() + "," + param.getRouterEncrypt() + "," + ArrayStringUtils.toHex(param.getRouterPwd()) + "\r\n");
        commands.add("AT+WMODE=STA\r\n");
        commands.add("AT+Z\r\n");
        // Nothing happens until subscription, so the BLE setup and the scan start only after the
        // report has been fetched.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // BleHelper is a shared instance, so its setup and UUID table are redone on every
                // run.
                BleHelper.getInstance().init(SmartBleLinkConfigActivity.this, 10_000, 10_000);
                BleHelper.getInstance().setUuidTable(new UUID[][]{{SERVICE, CHARACTERISTIC, CHARACTERISTIC}}, 233, 0);
                // Scans for the collector by its access-point name and logs in with the device
                // password. Scan failures reach the subscriber through ScanEnd, and connection
                // failures through onConnectFailed.
                new BleScanConnectHelper(SmartBleLinkConfigActivity.this, new ScanEnd(subscriber), new BleConnectListener() {
                    @Override
                    public void onConnecting(BleDevice device) {
                    }

                    @Override
                    public void onConnectFailed(int code) {
                        subscriber.onError(new LinkingException(LinkingError.CONNECT_FAILED, "BLE error " + code));
                    }

                    @Override
                    public void onConnectSuccess(BleDevice device) {
                        step(2);
                        // Writing starts at command 0; the notification callback sends each
                        // following command once the previous one is acknowledged.
                        write(commands, 0, subscriber);
                    }

                    @Override
                    public void onServicesDiscovered(BleDevice device) {
                    }

                    @Override
                    public void onNotificationEnabled() {
                    }

                    @Override
                    public void onMtuChanged(int mtu, int status) {
                    }
                }, true).scanAndConnect(param.getLoggerSSID(), param.getLoggerPassword());
            }
        });
    }

    private void write(final List<String> commands, final int index, final Subscriber<? super Boolean> subscriber) {
        // After the last command the helper disconnects, then emits true and completes, which
        // moves the chain on to verifyServerData().
        if (index == commands.size()) {
            BleHelper.getInstance().disconnect();
            subscriber.onNext(true);
            subscriber.onCompleted();
            return;
        }
        // The last command is the restart, so step 3 is shown just before it is written.
        if (index == commands.size() - 1) step(3);
        BleHelper.getInstance().writeWithNotify(commands.get(index).getBytes(StandardCharsets.UTF_8), new BleWriteListener() {
            @Override
            public void onWriteSuccess(byte[] data) {
            }

            @Override
            public void onWriteFailed(int code) {
                // Every failure path disconnects before reporting the error, so the link is closed
                // whichever way the run ends.
                BleHelper.getInstance().disconnect();
                subscriber.onError(new LinkingException(LinkingError.COMMAND_FAILED, "write error " + code));
            }

            @Override
            public void onNotifySuccess(byte[] data) {
                // The reply is trimmed, so line endings do not matter. A reply starting with "+ok"
                // advances to the next command, and any other reply fails the run with the reply
                // as its message. For example, a refusal of AT+WSKEY stops the run before AT+WMODE
                // and AT+Z are sent.
                String reply = new String(data, StandardCharsets.UTF_8).trim();
                DebugModeHelper.getInstance().log(commands.get(index).trim() + ": " + reply);
                if (reply.startsWith("+ok")) write(commands, index + 1, subscriber);
                else {
                    BleHelper.getInstance().disconnect();
                    subscriber.onError(new LinkingException(LinkingError.COMMAND_FAILED, reply));
                }
            }

            @Override
            public void onNotifyTimeout() {
                // A missing reply is treated like a refused command.
                BleHelper.getInstance().disconnect();
                subscriber.onError(new LinkingException(LinkingError.COMMAND_FAILED, "no reply"));
            }
        }, 200, 10_000, 300);
    }

    /** The scan's end without the collector. */
    private static class ScanEnd implements BleScanListener {
        private final Subscriber<? super Boolean> subscriber;
        /**
         * Set when the scan reports the collector. onScanFinished fails the run only while this is
         * still false, and the other scan events are ignored.
         */
        private boolean found;

        ScanEnd(Subscriber<? super Boolean> subscriber) {
            this.subscriber = subscriber;
        }

        /**
         * Scan errors, failed scans and a finished scan without the collector all end the chain
         * with CONNECT_FAILED.
         */
        private void notFound() {
            subscriber.onError(new LinkingException(LinkingError.CONNECT_FAILED, "collector not found"));
        }

        @Override
        public void onScanStart() {
        }

        @Override
        public void onDeviceScanned(BleDevice device) {
        }

        @Override
        public void onScanTimeout() {
        }

        @Override
        public void onScanCancelled() {
        }

        @Override
        public void onScanStopped() {
        }

        @Override
        public void onScanError() {
            notFound();
        }

        @Override
        public void onScanFailed(int code) {
            notFound();
        }

        @Override
        public void onDeviceFound(BleDevice device) {
            found = true;
        }

        @Override
        public void onScanFinished() {
            if (!found) notFound();
        }

        @Override
        public void onScanComplete() {
        }
    }
}

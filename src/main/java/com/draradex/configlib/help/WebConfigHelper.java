/*
 * Drives the collector's built-in web pages over HTTP with basic authentication, as an alternative
 * to AT commands. start returns a cold Observable: nothing is sent until something subscribes. The
 * work then runs on the IO scheduler, where the three requests go one after another on the same
 * thread, and exactly one Boolean is emitted before completion. Any IOException is written to the
 * debug log and reported as false rather than as an error.
 */
package com.draradex.configlib.help;

import android.app.Activity;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Configures the collector through its web pages (setting collector.web, http://10.10.100.254/ by default; login
 * admin:admin): the wireless page, the station settings, then the restart. Emits whether all three went through.
 */
public class WebConfigHelper {
    public static Observable<Boolean> start(final Activity host, final String ssid, final String password, final OkHttpClient client) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // An empty or null password selects an open network: encryption NONE, auth OPEN
                // and an empty WPA key. Any other password gets WPA2 PSK with AES.
                boolean open = TextUtils.isEmpty(password);
                boolean done;
                try {
                    // The && chain short-circuits, so a failed page skips the rest, and the
                    // restart is only requested after both earlier pages have succeeded.
                    done = page(client, "wireless.html", null)
                            && page(client, "do_step_neth.html", new FormBody.Builder()
                            .add("sta_setting_encry", open ? "NONE" : "AES")
                            .add("sta_setting_auth", open ? "OPEN" : "WPA2PSK")
                            .add("wifi_mode", "APSTA")
                            .add("sta_setting_ssid", ssid)
                            .add("sta_setting_auth_sel", open ? "OPENNONE" : "WPA2PSK")
                            .add("sta_setting_encry_sel", "AES")
                            .add("sta_setting_wepkey", "")
                            .add("sta_setting_wpakey", open ? "" : password)
                            .add("wan_setting_dhcp", "DHCP")
                            .build())
                            && page(client, "up_succ.html", new FormBody.Builder().add("HF_PROCESS_CMD", "RESTART").build());
                } catch (IOException e) {
                    DebugModeHelper.getInstance().log("WEB配网异常：" + e);
                    done = false;
                }
                subscriber.onNext(done);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }

    private static boolean page(OkHttpClient client, String page, RequestBody form) throws IOException {
        Request.Builder request = new Request.Builder()
                .url(System.getProperty("collector.web", "http://10.10.100.254/") + page)
                .header("Authorization", Credentials.basic("admin", "admin"));
        // Without a form the request is a GET; with one it is a POST.
        if (form != null) request.post(form);
        // Try-with-resources closes the response; any status outside 200 to 299, such as 401,
        // yields false.
        try (Response response = client.newCall(request.build()).execute()) {
            DebugModeHelper.getInstance().log("WEB配网 " + page + "：" + response.code());
            return response.isSuccessful();
        }
    }
}

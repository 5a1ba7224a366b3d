/*
 * Runs one flow. It turns Wi-Fi on and joins the collector's open access point unless the phone is
 * already on it. Then it logs in and queries over UDP on an IO thread. Back on the main thread it
 * either returns the result or shows an error with a retry button. readSensor builds the Rx chain,
 * query and send do the blocking socket work, and finishWith packs the activity result. The
 * Subscription is kept so onDestroy can cancel it.
 */
package com.draradex.sensor.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draradex.configlib.utils.ConfigUtils;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.draradex.rxnetaction.wifi.WifiController;
import com.draradex.rxnetaction.wifi.WifiUtils;
import com.draradex.sensor.R;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import bluetooth.GatewayConstants;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Joins the collector's access point (extra "loggerSSID"), logs in with the device password over its UDP port
 * (settings collector.host, collector.udp.port) and reads the type of the inverter behind it. Returns RESULT_OK with
 * "collectorSn", "collectorPassword" and "sensor" (empty when the collector reports none).
 */
public class WifiActivity extends AppCompatActivity {
    /**
     * Handed to connectToSsid as the limit for joining the access point.
     */
    private static final int CONNECT_TIMEOUT_SECONDS = 30;
    private String sn;
    private String loggerSsid;
    private String devicePassword;
    private TextView tvState;
    private View btnRetry;
    /**
     * The running readSensor chain, cancelled in onDestroy so no callback touches a destroyed
     * activity.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sensor_wifi_activity);
        sn = getIntent().getStringExtra("sn");
        loggerSsid = getIntent().getStringExtra("loggerSSID");
        devicePassword = getIntent().getStringExtra("devicePassword");
        ((TextView) findViewById(R.id.tvSsid)).setText(getString(R.string.sensor_wifi_join, loggerSsid));
        tvState = findViewById(R.id.tvState);
        btnRetry = findViewById(R.id.btnRetry);
        // Retry builds a fresh chain. The button shows only after the previous chain ended in
        // error, so no earlier chain is still running.
        btnRetry.setOnClickListener(v -> readSensor());
        readSensor();
    }

    private void readSensor() {
        btnRetry.setVisibility(View.GONE);
        tvState.setText("");
        WifiController wifi = new WifiController(this);
        wifi.enableWifi();
        // The system may report the SSID in quotes, so it is normalized before the comparison.
        // When the phone is already joined, the chain starts at once without reconnecting.
        Observable<?> joined = loggerSsid.equals(WifiUtils.normalizeSsid(wifi.getCurrentSsid())) ? Observable.just(loggerSsid)
                : wifi.connectToSsid(loggerSsid, "", false, WiFiSecureType.OPEN, CONNECT_TIMEOUT_SECONDS);
        // first() takes one emission and completes, so the query runs once; a source that
        // completes empty ends in the error branch. Socket work runs on an IO thread, and the
        // result or error comes back to the main thread for the views.
        subscription = joined.first()
                .doOnNext(info -> tvState.setText(R.string.sensor_wifi_reading))
                .observeOn(Schedulers.io())
                .map(info -> query())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finishWith, e -> {
                    // A refused login arrives as the SecurityException from query and gets the
                    // password message. Timeouts, socket failures and join failures all get the
                    // generic message naming the SSID.
                    tvState.setText(e instanceof SecurityException ? getString(R.string.sensor_wifi_password)
                            : getString(R.string.sensor_wifi_failed, loggerSsid));
                    btnRetry.setVisibility(View.VISIBLE);
                });
    }

    /** Logs in and asks for the gateway type: "+ok=<type>". */
    private String query() {
        try (DatagramSocket socket = new DatagramSocket()) {
            // Each receive waits a share of the total, so all attempts together take about
            // TIMEOUT_SECONDS. For example, 6 seconds over 3 attempts gives 2000 ms each.
            socket.setSoTimeout(GatewayConstants.TIMEOUT_SECONDS * 1000 / GatewayConstants.RETRY_LIMIT);
            // Any reply starting with +ok counts as logged in; a null password is sent as an empty
            // one.
            if (!send(socket, "AT+YZLOGIN=" + (devicePassword == null ? "" : devicePassword) + "\r\n").startsWith("+ok")) {
                throw new SecurityException("device password refused");
            }
            String reply = send(socket, GatewayConstants.WIFI_QUERY_COMMAND);
            // send has already trimmed the reply, so +ok=ABC gives ABC, and any other reply yields
            // an empty sensor type rather than an error.
            return reply.startsWith("+ok=") ? reply.substring(4).trim() : "";
        } catch (IOException e) {
            // Wrapped unchecked so it can leave the map operator and reach the subscriber's error
            // branch.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends the command and waits for one reply, resending the same datagram after each timeout.
     * The timeout from the last of RETRY_LIMIT attempts is rethrown.
     */
    private static String send(DatagramSocket socket, String command) throws IOException {
        byte[] data = command.getBytes(StandardCharsets.UTF_8);
        DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName(ConfigUtils.getLoggerIp()), ConfigUtils.getUdpPort(1));
        for (int attempt = 1; ; attempt++) {
            socket.send(packet);
            // A fresh 512-byte buffer for each attempt; a longer datagram is cut to 512 bytes by
            // the socket.
            DatagramPacket reply = new DatagramPacket(new byte[512], 512);
            try {
                socket.receive(reply);
                return new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8).trim();
            } catch (SocketTimeoutException e) {
                if (attempt == GatewayConstants.RETRY_LIMIT) throw e;
            }
        }
    }

    private void finishWith(String sensor) {
        Intent data = new Intent();
        data.putExtra("collectorSn", sn);
        data.putExtra("collectorPassword", devicePassword);
        data.putExtra("sensor", sensor);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) subscription.unsubscribe();
    }
}

/*
 * Runs the collector's command session over UDP on a worker thread and reports one numeric result
 * on the main thread. startConfig opens a DatagramSocket and publishes it in the shared socket
 * field; configure drives the probe, login and settings through send, which reads that field on
 * each call. Step and result callbacks are posted to the main looper. release may run on any
 * thread: it empties the field and closes the socket, so a blocked receive fails and the next send
 * throws.
 */
package apconfig;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.draradex.apconfig.constant.EncryptionWayType;
import com.draradex.apconfig.log.APDebugLog;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.help.AppConfigManager;
import com.draradex.configlib.utils.ArrayStringUtils;
import com.draradex.configlib.utils.ConfigUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.functions.Action1;

/**
 * Configures the collector the phone is joined to over its UDP port (settings collector.host, collector.udp.port): finds
 * it with the search probe, logs in with the device password, sends the router's name and key, sets station mode
 * and restarts it. The passwords are the run's (AppConfigManager's configuration). Results: 1000 configured and
 * restarted, 2000 configured (no restart asked), -3000/-3002 no or wrong device password, -5000 the collector did
 * not answer, another code the collector's error.
 */
public final class ApConfigManager {
    public static final ApConfigManager INSTANCE = new ApConfigManager();
    /**
     * Its reply text is ignored, but with no reply in three tries the run ends with -5000.
     */
    private static final String PROBE = "HF-A11ASSISTHREAD";
    private final Handler main = new Handler(Looper.getMainLooper());
    private String logTag;
    private Action1<APDebugLog> logListener;
    /**
     * Volatile so the worker and a release on another thread see each other's writes to it.
     */
    private volatile DatagramSocket socket;

    private ApConfigManager() {
    }

    /** debug: log each exchange under logTag (the library's tag when empty); logListener also gets each entry. */
    public void init(Activity activity, boolean debug, String logTag, Action1<APDebugLog> logListener) {
        // A null logTag turns logcat output off; log returns early only when the listener is null
        // too.
        this.logTag = debug ? (TextUtils.isEmpty(logTag) ? "APConfig" : logTag) : null;
        this.logListener = logListener;
    }

    public void startConfig(Activity activity, final String sn, final String loggerSsid, final String routerSsid,
                            final EncryptionWayType encryptionWay, final boolean restart,
                            final ConfigResultCallback resultCallback, final ConfigStepListener stepListener) {
        // Read before the worker starts; configure takes a null param as no passwords.
        final ConfigParam param = AppConfigManager.getInstance().getConfigParam();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int result;
                try (DatagramSocket s = new DatagramSocket()) {
                    socket = s;
                    step(stepListener, 2);
                    result = configure(param, routerSsid, encryptionWay);
                    if (result == 0 && restart) {
                        step(stepListener, 4);
                        // Sent once with no reply awaited, so 1000 means only that AT+Z went out.
                        send("AT+Z\r", false);
                        result = 1000;
                    } else if (result == 0) {
                        result = 2000;
                    }
                    if (result > 0) step(stepListener, 5);
                } catch (SocketTimeoutException e) {
                    result = -5000;
                } catch (IOException e) {
                    // -5003 when the field is null at this point, as after release; -5001 for
                    // other I/O failures.
                    result = socket == null ? -5003 : -5001;
                }
                log("result of " + sn + " (" + loggerSsid + "): " + result);
                final int code = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        resultCallback.onResult(code);
                    }
                });
            }
        }, "ap-config").start();
    }

    public void release() {
        DatagramSocket s = socket;
        // Emptied before closing, so a send starting meanwhile throws its released error.
        socket = null;
        if (s != null) s.close();
    }

    /** 0 when the collector took every setting. */
    private int configure(ConfigParam param, String routerSsid, EncryptionWayType encryptionWay) throws IOException {
        send(PROBE, true);
        send("+ok", false);
        String password = param == null ? null : param.getLoggerPassword();
        // A null password logs in with an empty one; a nonzero code returns before any setting is
        // sent.
        int code = code(send("AT+YZLOGIN=" + (password == null ? "" : password) + "\r", true));
        if (code != 0) return code;
        // For OPEN or a missing param the key command carries the encryption value alone;
        // otherwise a comma and the hex text of the router password follow it.
        String key = encryptionWay == EncryptionWayType.OPEN || param == null ? "" : "," + ArrayStringUtils.toHex(param.getRouterPwd());
        code = code(send("AT+WSSSID=" + routerSsid + "\r", true));
        // Each setting is sent only when the one before returned 0, so the first collector error
        // becomes the result.
        if (code == 0) code = code(send("AT+WSKEY=" + encryptionWay.getValue() + key + "\r", true));
        if (code == 0) code = code(send("AT+WMODE=STA\r", true));
        return code;
    }

    /** 0 for "+ok", the code of "+ERR=code", -1 for anything else. */
    private static int code(String reply) {
        // Example: "+ok" and "+ok=1" give 0, "+ERR=4" gives 4, "+ERR=x" or an empty reply give -1.
        if (reply.startsWith("+ok")) return 0;
        try {
            return reply.startsWith("+ERR=") ? Integer.parseInt(reply.substring(5).trim()) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Sends a command; with a reply wanted, tries three times, two seconds each. */
    private String send(String command, boolean reply) throws IOException {
        DatagramSocket s = socket;
        if (s == null) throw new IOException("released");
        byte[] data = command.getBytes(StandardCharsets.UTF_8);
        // The collector's address and port are looked up again for every command.
        DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName(ConfigUtils.getLoggerIp()), ConfigUtils.getUdpPort(1));
        log(">> " + command.trim());
        // On a timeout the same packet is resent; the third timeout is rethrown, so a reply gets
        // at most six seconds.
        for (int attempt = 1; ; attempt++) {
            s.send(packet);
            if (!reply) return null;
            s.setSoTimeout(2000);
            // A reply longer than 512 bytes is cut off by the socket.
            DatagramPacket answer = new DatagramPacket(new byte[512], 512);
            try {
                s.receive(answer);
                // Trimmed so that a reply ending in CR or LF still matches in code().
                String text = new String(answer.getData(), 0, answer.getLength(), StandardCharsets.UTF_8).trim();
                log("<< " + text);
                return text;
            } catch (SocketTimeoutException e) {
                if (attempt == 3) throw e;
            }
        }
    }

    private void step(final ConfigStepListener listener, final int step) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStep(step);
            }
        });
    }

    private void log(String message) {
        if (logTag == null && logListener == null) return;
        long now = System.currentTimeMillis();
        if (logTag != null) Log.d(logTag, message);
        if (logListener != null) {
            // Each entry gets level DEBUG, the time in milliseconds and the same time as local
            // date-time text.
            logListener.call(new APDebugLog(Log.DEBUG, now, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(now)), message));
        }
    }
}

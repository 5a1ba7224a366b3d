// Stand-in for JPush's JPushInterface (jpush, not served). There is no push server here: init registers the phone
// under a new registration id once collection is authorised (JCollectionAuth), and the rest is logged.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.data.JPushCollectControl;

import java.util.UUID;

public class JPushInterface {
    private static final String TAG = "JPush";
    /**
     * Empty body, so the flag is ignored, whereas the JPush SDK turns on its debug logging with
     * it.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void setCollectControl(Context context, JPushCollectControl control) {
        Log.i(TAG, "collect control " + control);
    }

    public static void init(Context context) {
        if (!JCollectionAuth.getAuth(context)) {
            Log.i(TAG, "init waits for collection auth");
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        if (!prefs.contains("registration_id")) {
            // The JPush SDK gets the registration id from its server; this stub makes one on the
            // phone from a random UUID cut to 19 characters.
            prefs.edit().putString("registration_id", UUID.randomUUID().toString().replace("-", "").substring(0, 19)).apply();
        }
        Log.i(TAG, "registered as " + getRegistrationID(context));
    }

    public static void setChannel(Context context, String channel) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("channel", channel).apply();
    }

    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("registration_id", "");
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK, String platformMsgId) {
        Log.i(TAG, "notification opened: msg " + msgId + " via " + whichPushSDK);
    }
}

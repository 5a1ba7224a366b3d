/*
 * Handles the launch that follows a push notification tap: onCreate shows an empty view and runs
 * routeDeepLink. routeDeepLink needs a data URI starting with the SCHEME prefix plus a
 * JMessageExtra JSON extra. When both are present, it parses the URI into a DeepLinkSchema and
 * starts MainActivity with it under "push_schema". It then reports the open to JPush with the
 * message id and rom type taken from that JSON. The activity finishes on every path.
 * handlePushIntent reads the message from the URI or the extras and hands its n_extras to
 * parseExtras.
 */
package com.renneto.jpush;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.renneto.MainActivity;
import com.renneto.util.DeepLinkSchema;

import org.json.JSONException;
import org.json.JSONObject;

public class PushClickActivity extends AppCompatActivity {

    private static final String LOG_TAG = "jiguang";
    /**
     * Public so other code can use the same intent-extra and JSON field names that this activity
     * reads.
     */
    public static final String IS_JPUSH_CHANNEL_KEY = "is_jpush_channel";
    public static final String MSG_ID_KEY = "msg_id";
    private static final String ROM_TYPE_KEY = "rom_type";
    public static final String N_TITLE_KEY = "n_title";
    public static final String N_CONTENT_KEY = "n_content";
    public static final String N_EXTRAS_KEY = "n_extras";
    public static final String J_MESSAGE_EXTRA_KEY = "JMessageExtra";

    /**
     * Compared with startsWith against the whole URI string, so it is a plain prefix test.
     */
    private final String SCHEME = "bussinesspro";
    private final String APP_PACKAGE_NAME = "com.draradex.solarman";


    /**
     * Maps JPush's numeric rom_type to a channel name; for example 2 gives "huawei", while 7 and
     * any unlisted value fall back to "jpush".
     */
    private String channelForRomType(byte romType) {
        switch (romType) {
            case 0:
                return "jpush";
            case 1:
                return "xiaomi";
            case 2:
                return "huawei";
            case 3:
                return "meizu";
            case 4:
                return "oppo";
            case 5:
                return "vivo";
            case 6:
                return "asus";
            case 8:
                return "fcm";
            default:
                return "jpush";
        }
    }

    /**
     * JSON and schema parsing have separate catches, so bad n_extras JSON and a bad schema log
     * different messages; neither failure propagates to the caller.
     */
    private void parseExtras(String extras) {
        try {
            PushExtras pushExtras = JSON.parseObject(extras, PushExtras.class);

            if (pushExtras != null && !TextUtils.isEmpty(pushExtras.getSchema())) {
                try {
                    DeepLinkSchema.parse(pushExtras.getSchema());

                } catch (Exception e) {
                    Log.e(LOG_TAG, "Failed parse Schema");
                    e.printStackTrace();
                }
            }


        } catch (Exception e) {
            Log.e(LOG_TAG, "failed to parse Extras Data -> " + extras);
            e.printStackTrace();
        }
    }

    /**
     * The data URI takes precedence; JMessageExtra and is_jpush_channel are read only when the URI
     * is missing or empty, so a URI-delivered message is always treated as not from the JPush
     * channel.
     */
    private void handlePushIntent() {
        Uri params = getIntent().getData();
        Bundle extras = getIntent().getExtras();

        boolean isJpushChannel = false;

        String msgContent = params != null ? params.toString() : null;

        if (TextUtils.isEmpty(msgContent) && extras != null) {
            msgContent = extras.getString(J_MESSAGE_EXTRA_KEY);
            isJpushChannel = extras.getBoolean(IS_JPUSH_CHANNEL_KEY, false);
        }

        Log.w(LOG_TAG, "msg content is " + msgContent);

        if (TextUtils.isEmpty(msgContent)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(msgContent);
            String msgId = jsonObject.optString(MSG_ID_KEY);
            // optInt yields 0 when rom_type is absent, which maps to "jpush"; the byte cast
            // matches the byte parameter of reportNotificationOpened.
            byte romType = (byte) jsonObject.optInt(ROM_TYPE_KEY);
            jsonObject.optString(N_TITLE_KEY);
            jsonObject.optString(N_CONTENT_KEY);
            String nExtras = jsonObject.optString(N_EXTRAS_KEY);

            StringBuilder showMsg = new StringBuilder();
            showMsg.append("isFromJpushChannel:").append(isJpushChannel).append("\n");
            channelForRomType(romType);

            if (!TextUtils.isEmpty(nExtras)) {
                parseExtras(nExtras);
            } else {
                Log.w(LOG_TAG, "push no extra datas");
            }

            // Opens are reported only when is_jpush_channel was false or absent.
            if (!isJpushChannel) {
                //通知上报，用于推送统计
                JPushInterface.reportNotificationOpened(PushClickActivity.this, msgId, romType, msgContent);
            }
        } catch (JSONException e) {
            Log.w(LOG_TAG, "parse notification error");
        }
    }

    private void routeDeepLink() {
        StringBuilder sb = new StringBuilder();
        Uri params = getIntent().getData();
        Bundle extras = getIntent().getExtras();
        // Expects both intent extras and a data URI. These lookups run outside the try, so a
        // missing one is treated as absent.
        String jMessageExtra = extras != null ? extras.getString(J_MESSAGE_EXTRA_KEY) : null;

        Log.e(LOG_TAG, " ++ params ++ " + params);
        if (params != null && params.toString().startsWith(SCHEME) && !TextUtils.isEmpty(jMessageExtra)) {
            try {
                JSONObject jsonObject = new JSONObject(jMessageExtra);
                String msgId = jsonObject.optString(MSG_ID_KEY);
                byte romType = (byte) jsonObject.optInt(ROM_TYPE_KEY);

                // If parsing throws, the catch skips both the MainActivity launch and the open
                // report.
                DeepLinkSchema schema = DeepLinkSchema.parse(params.toString());

                Log.e(LOG_TAG, "schema: " + sb.toString());
                Intent intent = new Intent(PushClickActivity.this, MainActivity.class);
                intent.putExtra("push_schema", schema);
                startActivity(intent);
                // Runs after startActivity, so a failed launch leaves the open unreported.
                JPushInterface.reportNotificationOpened(PushClickActivity.this, msgId, romType, jMessageExtra);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // finally closes the activity whether routing succeeded or threw.
                finish();
            }
        } else {
            Log.e(LOG_TAG, "invalid params");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A blank view is enough, because the activity only routes and then finishes.
        setContentView(new View(this));
        routeDeepLink();
    }
}

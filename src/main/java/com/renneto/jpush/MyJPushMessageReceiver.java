/*
 * Receives JPush notification-opened callbacks, logs the whole message at error level under the
 * tag "jiguang", then calls the base implementation so JPush's default handling still runs.
 */
package com.renneto.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e("jiguang", "onNotifyMessageOpened: " + message.toString());
        super.onNotifyMessageOpened(context, message);
    }
}

// Stand-in for the Udesk customer-chat SDK (vendor SDK, not served): it keeps the keys and opens a plain chat screen
// (UdeskChatActivity) that shows who the chat is for; no chat server is reached.
package cn.udesk;

import android.content.Context;
import android.content.Intent;

import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();
    private String domain, appKey, appId;

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void initApiKey(Context context, String domain, String appKey, String appId) {
        this.domain = domain;
        this.appKey = appKey;
        this.appId = appId;
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        Intent intent = new Intent(context, UdeskChatActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("domain", domain).putExtra("sdkToken", sdkToken).putExtra("customerUrl", config.customerUrl);
        for (java.util.Map.Entry<String, String> e : config.defaultUserInfo.entrySet()) intent.putExtra(e.getKey(), e.getValue());
        context.startActivity(intent);
    }
}

// Stand-in for the Udesk SDK's language setting (see cn.udesk.UdeskSDKManager): the chat's language, kept on the phone.
package udesk.core;

import android.content.Context;

import java.util.Locale;

public class LocalManageUtil {
    public static void saveSelectLanguage(Context context, Locale locale) {
        context.getSharedPreferences("udesk", Context.MODE_PRIVATE).edit().putString("language", locale.toLanguageTag()).apply();
    }

    public static String getSelectLanguage(Context context) {
        return context.getSharedPreferences("udesk", Context.MODE_PRIVATE).getString("language", "");
    }
}

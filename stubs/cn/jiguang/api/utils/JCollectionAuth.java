// Stand-in for JPush's JCollectionAuth (jcore, not served): the user's consent to the SDK's data collection, kept on
// the phone; the SDK starts only with it.
package cn.jiguang.api.utils;

import android.content.Context;
import android.util.Log;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences("jcore", Context.MODE_PRIVATE).edit().putBoolean("auth", auth).apply();
        Log.i("JCore", "collection auth " + auth);
    }

    public static boolean getAuth(Context context) {
        return context.getSharedPreferences("jcore", Context.MODE_PRIVATE).getBoolean("auth", false);
    }
}

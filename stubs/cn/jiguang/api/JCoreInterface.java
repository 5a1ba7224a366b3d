// Stand-in for JPush's JCoreInterface (jcore, not served): the country code that picks the SDK's data centre.
package cn.jiguang.api;

import android.content.Context;
import android.util.Log;

public class JCoreInterface {
    public static void testCountryCode(Context context, String code) {
        context.getSharedPreferences("jcore", Context.MODE_PRIVATE).edit().putString("country_code", code).apply();
        Log.i("JCore", "country code " + code);
    }
}

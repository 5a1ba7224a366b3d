package common;

import android.os.Build;

import com.draradex.solarmanbusiness.BuildConfig;

public class AppConfig {

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static boolean isSdkAtLeastS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}

/*
 * Build and platform flags read in one place: BuildConfig.DEBUG and AppUtil.isAndroid12.
 */
package common;

import com.draradex.solarmanbusiness.BuildConfig;
import com.renneto.util.AppUtil;

public class AppConfig {

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static boolean isSdkAtLeastS() {
        return AppUtil.isAndroid12();
    }
}

/*
 * Reads the saved token from app storage under KEY_TOKEN, giving an empty string when none was
 * saved. The build is told apart by the Google Play channel check.
 */
package utils;

import com.draradex.commonutil.apputil.AppConfigReader;
import com.renneto.MainApplication;

import config.StorageKeys;
import com.renneto.util.AppUtil;

public class CodecUtils {

    /** The signed-in user's token, as the cloud calls send it. */
    public static String getUserToken() {
        return AppConfigReader.getString(MainApplication.getAppContext(), StorageKeys.KEY_TOKEN, "");
    }

    /** The build for China: every build but the Google Play one. */
    public static boolean isChinaVersion() {
        return !AppUtil.checkIsGoogleChannel();
    }
}

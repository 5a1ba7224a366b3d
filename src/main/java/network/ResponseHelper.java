/*
 * Helpers for failure messages: one generic tip string, and an exact, case-sensitive match against
 * messages to suppress.
 */
package network;

import android.content.Context;

import com.draradex.solarmanbusiness.R;

import java.util.Arrays;

/**
 * What a failed call shows the user.
 */
public class ResponseHelper {

    public static String getErrorTip(Context context, String errorCode) {
        return context.getString(R.string.abshttpresponselistener_1);
    }

    /** False for a server message that the caller lists as one to keep quiet about. */
    public static boolean shouldShowToast(String errorMessage, String[] excludedMessages) {
        // A null list shows everything; {"expired"} suppresses "expired" but not "Expired".
        return excludedMessages == null || !Arrays.asList(excludedMessages).contains(errorMessage);
    }
}

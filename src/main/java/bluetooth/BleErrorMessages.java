/*
 * Turns integer Bluetooth error codes into localized text from string resources, extending
 * BleStates and adding its own code constants. getErrorMessage is the short form and always yields
 * an empty string for an unknown code. getErrorMessageDetailed can instead return the code itself
 * as text.
 */
package bluetooth;

import android.content.Context;

import cn.com.heaton.blelibrary.ble.BleStates;

import com.draradex.localmodelibraryble.R;

public final class BleErrorMessages extends BleStates {
    public static final int ERROR_CODE_6 = 6;
    public static final int ERROR_CODE_7 = 7;
    
    public static final int ERROR_PASSWORD_NONE = -3000;
    public static final int ERROR_PASSWORD_RULE = -3001;
    public static final int ERROR_PASSWORD_WRONG = -3002;
    public static final int ERROR_CODE_NEG3003 = -3003;
    public static final int ERROR_CODE_NEG3004 = -3004;
    public static final int ERROR_CODE_NEG3005 = -3005;
    public static final int ERROR_CODE_NEG3006 = -3006;
    
    public static final int ERROR_MTU = 2;
    public static final int ERROR_ENABLE_NOTIFY = 3;
    public static final int ERROR_REPLY_TIMEOUT = 4;
    public static final int ERROR_CODE_5 = 5;


    /**
     * Passes detail as false, so an unmatched code such as 7 gives an empty string.
     */
    public static String getErrorMessage(Context context, int code) {
        return getErrorMessageDetailed(context, code, false);
    }

    /**
     * Matches literal values rather than the named constants. -3000 to -3002 are the password
     * constants, and 2, 3 and 4 are ERROR_MTU, ERROR_ENABLE_NOTIFY and ERROR_REPLY_TIMEOUT. 5, 6,
     * 7 and -3003 to -3006 fall to the default. The default branch never touches context, so
     * context is used only for a matched code. With detail true, code 7 returns "7".
     */
    public static String getErrorMessageDetailed(Context context, int code, boolean detail) {
        switch (code) {
            case 2033:
                return context.getString(R.string.localmode_ble_error_connect_exception);
            case 2034:
                return context.getString(R.string.localmode_ble_error_connect_timeout);
            case 2035:
                return context.getString(R.string.localmode_ble_error_connect_max_exception);
            case 2031:
                return context.getString(R.string.localmode_ble_error_connect_failed);
            case 2040:
                return context.getString(R.string.localmode_ble_error_no_service);
            case -3000:
                return context.getString(R.string.localmode_ble_error_device_password_none);
            case -3001:
                return context.getString(R.string.localmode_ble_error_device_password_rule_error);
            case -3002:
                return context.getString(R.string.localmode_ble_error_device_password_error);
            case 3:
                return context.getString(R.string.localmode_ble_error_enable_notify);
            case 4:
                return context.getString(R.string.localmode_ble_error_reply_timeout);
            case 2:
                return context.getString(R.string.localmode_ble_error_mtu);
            default:
                return detail ? String.valueOf(code) : "";
        }
    }
}

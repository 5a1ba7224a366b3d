/*
 * Static helpers for the Bluetooth configuration screens. They cover device-name formatting, the
 * prompt shown after a long idle period, and firmware-version checks for which pages and features
 * apply. They also test characteristic property bits and build 128-bit UUID strings from short
 * forms. The UUID-to-enum lookup compares a lowercased service UUID against the two UuidEnum
 * entries. None of the methods hold state, so they can be called in any order.
 */
package com.draradex.bledccomponent.helper;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.draradex.bledccomponent.R;
import com.draradex.bledccomponent.base.AbstractActivity;
import com.draradex.bledccomponent.constant.ConfigMainPageType;
import com.draradex.bledccomponent.constant.UuidEnum;
import com.draradex.bledccomponent.dialog.CustomAlertDialog;
import app.util.ActivityManager;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BleDcHelper {

    /**
     * 格式化蓝牙设备名
     *
     * @param bluetoothDeviceName 蓝牙设备名
     * @return String
     */
    public static String formatBluetoothDeviceName(String bluetoothDeviceName) {
        // Null or empty names yield an empty string rather than a bare prefix; for example "X1"
        // becomes "AP_X1".
        if (!TextUtils.isEmpty(bluetoothDeviceName)) {
            return "AP_" + bluetoothDeviceName;
        }
        return "";
    }

    /**
     * 显示长时间无操作提示弹窗
     * @param mPActivity 当前Activity
     */
    public static void showNoOperationTipsDialog(final AbstractActivity mPActivity) {
        // Showing a dialog on a finishing or destroyed activity would fail, so the method returns
        // silently in those cases.
        if (mPActivity == null
                || mPActivity.isFinishing()
                || mPActivity.isDestroyed()) {
            return;
        }

        // A paused activity gets no dialog at all: the prompt is dropped, not queued for when the
        // activity resumes.
        if (mPActivity.isPaused()) {
            return;
        }

        // The dialog cannot be cancelled by back press or an outside touch, so the positive button
        // is its only exit; the title's format placeholder is filled with the literal 10.
        new CustomAlertDialog.Builder(mPActivity)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle(String.format(mPActivity.getResources().getString(R.string.bledc_long_time_no_operation_dialog_title), 10))
                .setPositiveButton(mPActivity.getResources().getString(R.string.bledc_long_time_no_operation_dialog_add), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Re-checked inside the click handler because the activity may have
                        // finished while the dialog was on screen.
                        if (mPActivity == null
                            || mPActivity.isFinishing()
                            || mPActivity.isDestroyed()) {
                            return;
                        }
                        ActivityManager.getInstance().finishAllActivities();
                    }
                })
                .create()
                .show();
    }

    public static List<ConfigMainPageType> parseConfigMainPageTypes(String firmwareVersion) {

        // Builds a new list on each call and always holds PARAMETER_CONFIG then CUSTOM_COMMAND,
        // whatever version is passed.
        List<ConfigMainPageType> configMainPageTypes = new ArrayList<>();

        configMainPageTypes.add(ConfigMainPageType.PARAMETER_CONFIG);
        configMainPageTypes.add(ConfigMainPageType.CUSTOM_COMMAND);

        return configMainPageTypes;
    }

    public static boolean checkIsCanConfig4ParameterConfig(String firmwareVersion, int control) {
        // The literal-first equals tolerates a null version; the result is true only for exactly
        // "LS4G-5" combined with control 3.
        return "LS4G-5".equals(firmwareVersion) && control == 3;
    }

    public static boolean checkIsWifiCollector(String firmwareVersion) {
        // A null version, or any string other than "LS4G-5", counts as a WiFi collector.
        return !"LS4G-5".equals(firmwareVersion);
    }

    public static boolean checkIsCanRead4Characteristic(String properties) {
        // Each capability check tests one bit index of the properties string through
        // StringUtils.isBitSet: 1 for read, 3 for write, 4 for notify and 5 for indicate.
        return StringUtils.isBitSet(properties, 1);
    }

    public static boolean checkIsCanWrite4Characteristic(String properties) {
        return StringUtils.isBitSet(properties, 3);
    }

    public static boolean checkIsCanNotify4Characteristic(String properties) {
        return StringUtils.isBitSet(properties, 4);
    }

    public static boolean checkIsCanIndicate4Characteristic(String properties) {
        return StringUtils.isBitSet(properties, 5);
    }

    public static String formatUUID4Bit16ToBit128(String uuidBit16) {
        // Pads the 16-bit form to 32 bits with four leading zeros; for example "FFE0" gives
        // "0000FFE0-0000-1000-8000-00805F9B34FB".
        return formatUUID4Bit32ToBit128("0000" + uuidBit16);
    }

    public static String formatUUID4Bit32ToBit128(String uuidBit32) {
        String uuid = "00000000-0000-1000-8000-00805F9B34FB";
        // Only the first group of the template is eight zeros, so replace changes just that group;
        // the input is inserted as given, with no length or case check.
        uuid = uuid.replace("00000000", uuidBit32);
        return uuid;
    }

    public static UuidEnum parseUUIDEnum4ServiceUUID(String serviceUUID) {
        if (!TextUtils.isEmpty(serviceUUID)) {
            // The input is lowercased before comparing; null is returned for an empty UUID or one
            // that matches neither entry.
            serviceUUID = serviceUUID.toLowerCase();
            if (serviceUUID.equals(UuidEnum.OLD.getService())) {
                return UuidEnum.OLD;
            } else if (serviceUUID.equals(UuidEnum.NEW.getService())) {
                return UuidEnum.NEW;
            }
        }
        return null;
    }
}

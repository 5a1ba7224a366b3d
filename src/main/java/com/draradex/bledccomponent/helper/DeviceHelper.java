/*
 * Small static checks and builders for device handling: model and feature tests on a device type
 * string, serial and UUID formatting, mapping a service string to UuidEnum, and a blocking idle
 * dialog that closes the app's activities. The methods are independent and share no state.
 */
package com.draradex.bledccomponent.helper;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.util.ActivityManager;
import app.util.StringUtils;

import com.draradex.bledccomponent.R;
import com.draradex.bledccomponent.base.AbstractActivity;
import com.draradex.bledccomponent.constant.ConfigMainPageType;
import com.draradex.bledccomponent.constant.UuidEnum;
import com.draradex.bledccomponent.dialog.CustomAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class DeviceHelper {

    /**
     * True only for the exact type "LS4G-5" together with index 3; isNotSpecialDevice tests the
     * same string without an index.
     */
    public static boolean isSpecialDeviceType(String deviceType, int index) {
        return "LS4G-5".equals(deviceType) && 3 == index;
    }

    public static boolean hasFeature5(String deviceType){
        return StringUtils.isBitSet(deviceType, 5);
    }

    public static boolean hasFeature4(String deviceType) {
        return StringUtils.isBitSet(deviceType, 4);
    }

    public static boolean hasFeature1(String deviceType) {
        return StringUtils.isBitSet(deviceType, 1);
    }

    public static boolean hasFeature3(String deviceType) {
        return StringUtils.isBitSet(deviceType, 3);
    }

    public static boolean isNotSpecialDevice(String deviceType) {
        return !("LS4G-5".equals(deviceType));
    }

    /**
     * "123" becomes "AP_123"; null or empty input gives "" rather than null.
     */
    public static String withApPrefix(String sn) {
        if (!TextUtils.isEmpty(sn)) {
            sn = "AP_" + sn;
        } else {
            sn = "";
        }

        return sn;
    }


    /**
     * Pads a four-character short form to eight, so "180F" yields
     * "0000180F-0000-1000-8000-00805F9B34FB".
     */
    public static String buildShortUuid(String uuid) {
        return buildUuid("0000" + uuid);
    }

    /**
     * Puts uuid in place of the leading zero group of the Bluetooth base UUID. The template holds
     * that eight-zero run only once, so only the first group changes, and uuid is expected to be
     * eight hex characters.
     */
    public static String buildUuid(String uuid) {
        return "00000000-0000-1000-8000-00805F9B34FB".replace("00000000", uuid);
    }

    /**
     * Builds a new list on each call, so callers may change it freely.
     */
    public static List<ConfigMainPageType> getMainPageTypes(String productModel) {
        List<ConfigMainPageType> configMainPageTypes = new ArrayList<>();
        configMainPageTypes.add(ConfigMainPageType.PARAMETER_CONFIG);
        configMainPageTypes.add(ConfigMainPageType.CUSTOM_COMMAND);
        return configMainPageTypes;
    }

    /**
     * Lower-cases the input before comparing, so a match needs lower-case service strings in
     * UuidEnum. Null, empty or unknown input gives null.
     */
    public static UuidEnum parseUuidEnum(String service) {
        if (!TextUtils.isEmpty(service)) {

            service = service.toLowerCase();
            if (service.equals(UuidEnum.OLD.getService())) {
                return UuidEnum.OLD;
            } else if (service.equals(UuidEnum.NEW.getService())) {
                return UuidEnum.NEW;
            }
        }
        return null;
    }

    /**
     * Shows nothing when the activity is null, finishing, destroyed or paused. The dialog cannot
     * be dismissed with back or by touching outside it, so its single button is the only way out.
     */
    public static void showNoOperationDialog(final AbstractActivity abstractActivity) {
        if (abstractActivity != null && !abstractActivity.isFinishing() && !abstractActivity.isDestroyed()
                && !abstractActivity.isPaused()) {
            CustomAlertDialog dialog = new CustomAlertDialog.Builder(abstractActivity)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitle(String.format(abstractActivity.getResources().getString(R.string.bledc_long_time_no_operation_dialog_title), 10))
                    .setPositiveButton(abstractActivity.getResources().getString(R.string.bledc_long_time_no_operation_dialog_add), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The activity is checked again because it may have finished between
                            // showing the dialog and the click; the button closes every activity
                            // tracked by ActivityManager.
                            if (abstractActivity != null && !abstractActivity.isFinishing() && !abstractActivity.isDestroyed()) {
                                ActivityManager.getInstance().finishAllActivities();
                            }
                        }
                    })

                    .create();

            dialog.show();
        }
    }

}

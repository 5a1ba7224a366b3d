/*
 * Opens the local-control screen that matches a device type code, over WiFi or Bluetooth, from a
 * given activity. Each entry point drops the call when the activity or devicePsn is missing,
 * upper-cases the type and switches on it. A branch either fills one shared singleton
 * (QuatelorManager, QuatelorProManager or Device) and starts a screen with no extras, or starts a
 * screen that receives devicePsn through intent extras. An empty or unmatched type ends in
 * showUnsupportedDeviceDialogWithCallback, which shows a message, on the Bluetooth path
 * disconnects and releases the BLE helper, and then fires the optional DialogCallback.
 * startLocalModeWithCallback chooses the WiFi or Bluetooth switch from a transmit code of 1 or 2.
 */
package app.localmode.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import common.AppConfig;
import devicetype.DeviceTypeNames;
import message.MessageUtil;
import prefs.PrefKeys;

import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.local.east830c.view.EAST830CMainActivity;
import com.draradex.local.east_8306.view.EAST8306MainActivity;
import com.draradex.local.invt8404.view.INVT8404MainActivity;
import com.draradex.local.syl3005.view.SYL3005Activity;
import com.draradex.local.syw.c802.view.SJMainActivity;
import com.draradex.localmode.daqin_b50d.view.activity.B50DMainActivity;
import com.draradex.localmode.fsy.view.FSYMainActivity;
import com.draradex.localmode.invt.view.INVTMainActivity;
import com.draradex.regerakit.constant.CommunicationType;
import com.draradex.regerakit.manager.LogPointManager;
import com.draradex.regerakit.manager.QuatelorManager;
import com.draradex.regerakit.s0135.view.MainActivity;
import com.draradex.regerakitpro.constant.RequestType;
import com.draradex.regerakitpro.manager.QuatelorProManager;
import com.draradex.sdrlocalmode.view.SDRMainActivity;
import com.draradex.solar.baselib.constant.CommunicationMode;
import com.draradex.solar.baselib.entity.Device;
import com.draradex.solarmanbusiness.R;

/**
 * Declares no fields and only static methods, so it keeps no state of its own; everything it
 * writes goes into the LogPointManager, QuatelorManager, QuatelorProManager and Device singletons.
 * Because those singletons are shared, the values one launch leaves in them stay there until a
 * later launch that uses the same singleton overwrites them. Each plain method behaves like its
 * WithCallback twin, which it calls with a null callback.
 */
public class LocalModeLauncher {

    /**
     * 启动WiFi本地模式
     * @param activity  当前activity
     * @param deviceType  设备类型
     * @param devicePsn  设备Psn
     * @param devicePn  设备Pn
     */
    public static void startWifiLocalMode(Activity activity, String deviceType, String devicePsn, String devicePn) {
        // With a null callback the unsupported-type path shows its message and stops there,
        // because showUnsupportedDeviceDialogWithCallback checks the callback for null before
        // calling it. The early returns for a null activity or empty devicePsn are the same as in
        // the callback version.
        startWifiLocalModeWithCallback(activity, deviceType, devicePsn, devicePn, null);
    }

    /**
     * Launches the WiFi local-control screen for deviceType. The steps run in a fixed order: guard
     * the activity and devicePsn, handle an empty type, read the shared settings once, then match
     * the upper-cased type. The callback is used only on the unsupported path, so a launch that
     * opens a screen never calls it. Example: type "c702" upper-cases to "C702", fills
     * QuatelorManager with CommunicationType.Wifi and device type "C702", and starts the C702
     * screen.
     */
    public static void startWifiLocalModeWithCallback(Activity activity, String deviceType, String devicePsn, String devicePn, DialogCallback callback) {
        // A null activity or a null or empty devicePsn makes the call return with no message, no
        // screen and no callback, even when a callback was given, so a caller that needs feedback
        // must check these values itself. The activity check also covers every later line, each of
        // which uses activity for settings, resources or startActivity.
        if (activity == null || TextUtils.isEmpty(devicePsn)) {
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so this guard is what keeps the later
        // deviceType.toUpperCase() from throwing on a null type. The failure is reported with
        // isBle false, so the Bluetooth helper is not touched on this path.
        if (TextUtils.isEmpty(deviceType)) {
            showUnsupportedDeviceDialogWithCallback(activity, deviceType, false, callback);
            return;
        }
        // These reads and the setUser call run before the switch, so they happen even when the
        // type ends at default and no screen opens. Both settings fall back to "" when nothing is
        // stored, and customer is read once here and then handed to each QuatelorManager and
        // QuatelorProManager branch.
        String publicWifiPassword = AppConfigReader.getString(activity, PrefKeys.PUBLIC_WIFI_PASSWORD, "");
        LogPointManager.INSTANCE.setUser(publicWifiPassword);
        String customer = AppConfigReader.getString(activity, PrefKeys.CUSTOMER, "");
        // isDebug and language are captured once so every branch sees the same values; they feed
        // setDebug and setLanguage on the Quatelor managers, or setDebugEnable and setLanguage on
        // the Device branch.
        boolean isDebug = AppConfig.isDebug();
        String language = LocaleHelper.getLanguage();
        // The switch compares this upper-cased copy, so callers may pass a type in any letter
        // case: "b402" and "B402" both become "B402". String.toUpperCase() with no argument uses
        // the default locale. The original deviceType stays unchanged and is what the 1E05 and
        // 1E0B branches hand on.
        String deviceTypeStr = deviceType.toUpperCase();
        // Most branches take one of three shapes: fill QuatelorManager with
        // CommunicationType.Wifi, fill QuatelorProManager with RequestType.WIFI, or put devicePsn
        // and sometimes more values into the intent; type 1214 fills Device instead. Every case
        // ends in break, so at most one screen starts per call and no branch falls into the next.
        switch (deviceTypeStr) {
            case "0110":
                // Type 0110 exists only in this WiFi switch; its screen gets devicePsn under the
                // extra key "device" and no part number, so devicePn goes unused on this path.
                // Over Bluetooth, "0110" reaches default and shows the unsupported message with
                // isBle true. This case has no braces, which is why its intent variable needs the
                // distinct name fsyIntent.
                Intent fsyIntent = new Intent(activity, FSYMainActivity.class);
                fsyIntent.putExtra("device", devicePsn);
                activity.startActivity(fsyIntent);
                break;
            // QuatelorManager is a shared singleton. Every Quatelor branch sets the same eight fields,
            // so nothing left from a previously opened device carries over. The target activity
            // gets no extras, so this state must be complete before startActivity.
            case "0135": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                // The app name is read from the string resource on every launch and stored next to
                // the other seven fields, so it reaches the screen through QuatelorManager rather
                // than through the intent, which carries no extras here.
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                // MainActivity here is the imported class used for type 0135. The other Quatelor
                // branches write fully qualified class names because their screens share the
                // simple name MainActivity and only one of them can be imported.
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            // Each Quatelor case wraps its body in braces so it can declare its own
            // quatelorManager and intent; without the braces the repeated local names would clash,
            // because all cases of a switch share one scope.
            case "0140": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.soruide0140.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            // An input of "01c0" upper-cases to "01C0" and matches here, and setDeviceType then
            // receives "01C0", because it is given deviceType.toUpperCase() rather than the raw
            // argument.
            case "01C0": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s01c0.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            // Types 0240 and 0241 are separate labels with separate screens. Unlike 040D and 040F
            // they do not share a branch, so each needs its own case in this switch and in the
            // Bluetooth switch.
            case "0240": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.yienergy_0240.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "0241": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s0241.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "02E0": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.haineng_02e0.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            // Types 040D and 040F open the same screen class, and of everything this class passes
            // on, only the device type stored in QuatelorManager tells them apart. Example: "040f"
            // reaches this branch and stores "040F", while "040D" stores "040D".
            case "040D":
            case "040F": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.senergy_040d.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "1015": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                // This literal equals deviceType.toUpperCase(), because the branch is reached only
                // when the upper-cased type is "1015". Literal and computed forms give the same
                // value in every Quatelor branch.
                quatelorManager.setDeviceType("1015");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.sunwoda1015.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "1016": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s1016.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            // The letter in "101A" is why upper-casing matters here: a caller's "101a" becomes
            // "101A", matches this label, and setDeviceType stores "101A".
            case "101A": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s101A.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "1021": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s1021.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            // Types 1024 and 1060 share the same screen class, as 040D and 040F do. A call with
            // "1060" stores device type "1060" and CommunicationType.Wifi, then opens the screen
            // that 1024 also uses.
            case "1024":
            case "1060": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s1024.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "1032": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s1032.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "1034": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s1034.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "1035": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s1035.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "1199": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s1199.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }


            // The order of the cases has no effect on matching, because a string switch compares
            // the whole value for equality. Here 1067 and 1068 are distinct labels with distinct
            // screens even though they appear after 1199.
            case "1067": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s1067.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "1068": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s1068.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "1216": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s1216.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "3902": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s3902.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            // A leading letter is also handled by the upper-casing: "c503" becomes "C503", matches
            // this label, and is stored as "C503".
            case "C503": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.sC503.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            // A caller's "c702" is already "C702" by the time the switch compares it, and
            // setDeviceType receives "C702" for either spelling, since it upper-cases deviceType
            // again.
            case "C702":
            case "c702": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.sC702.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "C701":
            case "c701": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.sc701.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "8421": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s8421.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            // Types 0110, 830C, 8404, 8306, B402, C802 and 3005 each hand devicePsn to their
            // screen under the key "device" and configure no singleton, so devicePsn is the only
            // value this class gives them. None of these types appears in the Bluetooth switch,
            // where each reaches default.
            case "830C":
            case "830c": {
                Intent intent = new Intent(activity, EAST830CMainActivity.class);
                intent.putExtra("device", devicePsn);
                activity.startActivity(intent);
                break;
            }
            case "8404": {
                Intent intent = new Intent(activity, INVT8404MainActivity.class);
                intent.putExtra("device", devicePsn);
                activity.startActivity(intent);
                break;
            }
            // Type 8401 is the one WiFi branch that names its extra "loggerSN"; the value is still
            // devicePsn. The key has to match the key that screen reads, so it cannot be aligned
            // with the "device" key of the other branches on its own.
            case "8401": {
                Intent intent = new Intent(activity, INVTMainActivity.class);
                intent.putExtra("loggerSN", devicePsn);
                activity.startActivity(intent);
                break;
            }
            case "8306": {
                Intent intent = new Intent(activity, EAST8306MainActivity.class);
                intent.putExtra("device", devicePsn);
                activity.startActivity(intent);
                break;
            }
            // Over WiFi, "b402" or "B402" opens this screen with devicePsn under "device". Over
            // Bluetooth the same type reaches default, which shows the unsupported message and
            // releases the BLE helper.
            case "B402":
            case "b402": {
                Intent intent = new Intent(activity, SDRMainActivity.class);
                intent.putExtra("device", devicePsn);
                activity.startActivity(intent);
                break;
            }
            case "C802":
            case "c802": {
                Intent intent = new Intent(activity, SJMainActivity.class);
                intent.putExtra("device", devicePsn);
                activity.startActivity(intent);
                break;
            }
            case "3005": {
                Intent intent = new Intent(activity, SYL3005Activity.class);
                intent.putExtra("device", devicePsn);
                activity.startActivity(intent);
                break;
            }
            // This uses QuatelorProManager, a different singleton from QuatelorManager. It takes
            // RequestType in place of CommunicationType, and every field is set before the screen
            // starts.
            case "3202": {
                QuatelorProManager quatelorProManager = QuatelorProManager.INSTANCE;
                quatelorProManager.setDebug(isDebug);
                quatelorProManager.setRequestType(RequestType.WIFI);
                // The literal "3202" equals the upper-cased input, because only that string
                // reaches this case; a caller's "3202" is stored unchanged.
                quatelorProManager.setDeviceType("3202");
                quatelorProManager.setDeviceSn(devicePsn);
                quatelorProManager.setDevicePn(devicePn);
                quatelorProManager.setLanguage(language);
                quatelorProManager.setAppName(activity.getResources().getString(R.string.app_name));
                quatelorProManager.setCustomer(customer);
                Intent intent = new Intent(activity, com.draradex.regerakit.s3202.pro.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "1E05": {
                QuatelorProManager quatelorProManager = QuatelorProManager.INSTANCE;
                quatelorProManager.setDebug(isDebug);
                quatelorProManager.setRequestType(RequestType.WIFI);
                // Unlike the Quatelor branches, the type is passed as given, without upper-casing. A
                // caller passing "1e05" reaches this branch and the manager receives "1e05".
                quatelorProManager.setDeviceType(deviceType);
                quatelorProManager.setLanguage(language);
                quatelorProManager.setDeviceSn(devicePsn);
                quatelorProManager.setDevicePn(devicePn);
                quatelorProManager.setCustomer(customer);
                quatelorProManager.setAppName(activity.getResources().getString(R.string.app_name));

                Intent intent = new Intent(activity, com.draradex.regerakit.s1e05.pro.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "1E0B": {
                QuatelorProManager quatelorProManager = QuatelorProManager.INSTANCE;
                quatelorProManager.setDebug(isDebug);
                quatelorProManager.setRequestType(RequestType.WIFI);
                // As in the 1E05 case, the raw argument is stored: a caller's "1e0b" reaches this
                // branch through the upper-cased copy and QuatelorProManager receives "1e0b",
                // while "1E0B" is stored as given.
                quatelorProManager.setDeviceType(deviceType);
                quatelorProManager.setLanguage(language);
                quatelorProManager.setDeviceSn(devicePsn);
                quatelorProManager.setDevicePn(devicePn);
                quatelorProManager.setCustomer(customer);
                quatelorProManager.setAppName(activity.getResources().getString(R.string.app_name));

                Intent intent = new Intent(activity, com.draradex.regerakit.s1e0b.pro.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            // Types 1E20 through 1E24 each have their own case, screen and literal device type. A
            // caller's "1e22" upper-cases to "1E22", reaches that case, and stores the literal
            // "1E22".
            case "1E20": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType("1E20");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.afore1e20.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "1E21": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType("1E21");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.afore1e21.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "1E22": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType("1E22");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.afore1e22.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "1E23": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType("1E23");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.afore1e23.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "1E24": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType("1E24");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.afore1e24.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            // The literal "2A01" is what QuatelorManager receives for both "2A01" and "2a01",
            // because the switch already compares the upper-cased copy.
            case "2A01":
            case "2a01": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType("2A01");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.aux2a01.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "2A02":
            case "2a02": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType("2A02");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.aux2a02.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            // Type 2411 has only digits, so letter case plays no part; the literal "2411" equals
            // whatever the caller passed.
            case "2411": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType("2411");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.gospower_2411.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            // Type 5406 sends devicePsn under "deviceSN" to a WiFi-only screen class. The
            // Bluetooth switch opens a different class for 5406, so the two transports do not
            // share a screen here, unlike 5407 and 5411.
            case "5406": {
                Intent intent = new Intent(activity, com.draradex.localmode.deye_5406_wifi.view.MainActivity.class);
                intent.putExtra("deviceSN", devicePsn);
                activity.startActivity(intent);
                break;
            }
            // Type 5407 uses the same screen class in both switches, and the extras differ only in
            // communicateChannel: "wifi" here and "ble" on the Bluetooth path. autoRefreshTime and
            // isNeedRelease are fixed at 0 and false on both paths.
            case "5407": {
                Intent intent = new Intent(activity, com.draradex.localmode.dy_5407_full.view.MainActivity.class);
                intent.putExtra("device", devicePsn);
                // The L suffix picks the putExtra(String, long) overload, so the value is stored
                // as a long rather than an int.
                intent.putExtra("autoRefreshTime", 0L);
                intent.putExtra("isNeedRelease", false);
                intent.putExtra("communicateChannel", "wifi");
                activity.startActivity(intent);
                break;
            }
            // Type 5408 uses QuatelorManager, unlike its neighbours 5406, 5407 and 5411, which
            // pass extras; the Bluetooth switch has the same split.
            case "5408": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.deye_5408.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            // Type 5411 gets only deviceSN and communicateChannel; unlike 5407, no autoRefreshTime
            // or isNeedRelease extras are put.
            case "5411": {
                Intent intent = new Intent(activity, com.draradex.localmode.deye_5411_full.view.MainActivity.class);
                intent.putExtra("deviceSN", devicePsn);
                intent.putExtra("communicateChannel", "wifi");
                activity.startActivity(intent);
                break;
            }

            // DE05 stores the literal "DE05" while DE10 below stores deviceType.toUpperCase();
            // both give the same upper-case text that matched the label, so "de05" is stored as
            // "DE05".
            case "DE05": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType("DE05");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.sunwodade05.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "DE10": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.sde10.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            // A caller's "840b" is stored as the literal "840B", the same value the upper-cased
            // switch matched on.
            case "840B":
            case "840b": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Wifi);
                quatelorManager.setDeviceType("840B");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.megarevo840b.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            // This configures the Device singleton instead of a Quatelor manager, and no part number
            // is passed. The WiFi path sets CommunicationMode.AP and the Bluetooth path sets BLE.
            case "1214": {
                // Device uses setDebugEnable and setSn rather than setDebug and setDeviceSn, and
                // receives no customer or app name on either path, so those values read before the
                // switch go unused here.
                Device device = Device.INSTANCE;
                device.setDebugEnable(isDebug);
                device.setLanguage(language);
                device.setSn(devicePsn);
                device.setCommunicationMode(CommunicationMode.AP);
                Intent intent = new Intent(activity, com.draradex.local.module.kstar_1214.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            // The WiFi default passes isBle false, so an unknown type only shows the message and
            // fires the callback, and the Bluetooth helper is left alone. Example: "8420", which
            // this class opens only over Bluetooth, ends here when launched over WiFi.
            default:
                showUnsupportedDeviceDialogWithCallback(activity, deviceType, false, callback);
                break;
        }
    }

    /**
     * 启动蓝牙本地模式
     */
    public static void startBleLocalMode(Activity activity, String deviceType, String devicePsn, String devicePn) {
        // Same as startBleLocalModeWithCallback with no callback. An unsupported type still
        // disconnects and releases the Bluetooth helper, because that step depends on isBle and
        // not on the callback.
        startBleLocalModeWithCallback(activity, deviceType, devicePsn, devicePn, null);
    }

    /**
     * Bluetooth counterpart of startWifiLocalModeWithCallback, with the same guards, the same
     * settings read and the same upper-cased match. Its branches store
     * CommunicationType.Bluetooth, RequestType.BLUETOOTH or CommunicationMode.BLE, or pass "ble"
     * or isBle true in extras. Types 8420 and B50D appear only here, while WiFi-only types such as
     * 830C reach default, which reports with isBle true.
     */
    public static void startBleLocalModeWithCallback(Activity activity, String deviceType, String devicePsn, String devicePn, DialogCallback callback) {
        // The same silent return as on the WiFi path. Because the unsupported-message method is
        // not reached, the Bluetooth helper is not disconnected or released on this return.
        if (activity == null || TextUtils.isEmpty(devicePsn)) {
            return;
        }
        // An empty type is reported as a Bluetooth failure, isBle true, so the BLE helper is
        // disconnected and released before any callback runs.
        if (TextUtils.isEmpty(deviceType)) {
            showUnsupportedDeviceDialogWithCallback(activity, deviceType, true, callback);
            return;
        }
        // These reads run before the switch, as in the WiFi method, so they happen even for a type
        // that ends at default. Both settings fall back to "" when nothing is stored.
        String publicWifiPassword = AppConfigReader.getString(activity, PrefKeys.PUBLIC_WIFI_PASSWORD, "");
        LogPointManager.INSTANCE.setUser(publicWifiPassword);
        String customer = AppConfigReader.getString(activity, PrefKeys.CUSTOMER, "");
        boolean isDebug = AppConfig.isDebug();
        String language = LocaleHelper.getLanguage();
        // "b50d" becomes "B50D" here and reaches the B50D case; "8420" has no letters and matches
        // as given.
        String deviceTypeStr = deviceType.toUpperCase();
        switch (deviceTypeStr) {
            case "0135": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                // This matches the WiFi 0135 branch except for the communication type. The same
                // holds for every Quatelor branch in this switch.
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "0140": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.soruide0140.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "01C0": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s01c0.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "0240": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));

                Intent intent = new Intent(activity, com.draradex.regerakit.yienergy_0240.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "0241": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));

                Intent intent = new Intent(activity, com.draradex.regerakit.s0241.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "02E0": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.haineng_02e0.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            // As on the WiFi path, 040D and 040F share one screen and differ only in the stored
            // type; "040f" over Bluetooth stores "040F" with CommunicationType.Bluetooth.
            case "040D":
            case "040F": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.senergy_040d.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "1015": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType("1015");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));

                Intent intent = new Intent(activity, com.draradex.regerakit.sunwoda1015.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "1016": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s1016.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "101A": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s101A.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "1021": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s1021.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            // A call with "1060" stores device type "1060" and CommunicationType.Bluetooth, then
            // opens the screen that 1024 also uses.
            case "1024":
            case "1060": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s1024.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "1032": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                // This Bluetooth case stores the literal "1032" where the WiFi case upper-cases
                // deviceType; both give "1032", since only that string reaches the case.
                quatelorManager.setDeviceType("1032");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s1032.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "1034": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s1034.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "1035": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s1035.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "1199": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s1199.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "1067": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s1067.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "1068": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s1068.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "1216": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s1216.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "3902": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s3902.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "C503": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.sC503.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "C702":
            case "c702": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.sC702.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "C701":
            case "c701": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.sc701.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            // A caller's "de05" is stored as the literal "DE05", with CommunicationType.Bluetooth.
            case "DE05": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType("DE05");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.sunwodade05.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "DE10": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.sde10.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "8421": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.s8421.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            // Type 8420 appears only in this Bluetooth switch; its screen gets devicePsn under
            // "deviceSN" and no part number. Over WiFi, "8420" reaches default and shows the
            // message without touching the BLE helper.
            case "8420": {
                Intent intent = new Intent(activity, com.draradex.localControl.invt_ble.view.MainActivity.class);
                intent.putExtra("deviceSN", devicePsn);
                activity.startActivity(intent);
                break;
            }

            // Over Bluetooth, 5406 opens its own BLE screen class, different from the one the WiFi
            // switch opens for 5406; the extra key "deviceSN" is the same on both.
            case "5406": {
                Intent intent = new Intent(activity, com.draradex.localmode.deye_5406_ble.view.MainActivity.class);
                intent.putExtra("deviceSN", devicePsn);
                activity.startActivity(intent);
                break;
            }
            // The same screen class as WiFi 5407; only communicateChannel changes, here to "ble".
            case "5407": {
                Intent intent = new Intent(activity, com.draradex.localmode.dy_5407_full.view.MainActivity.class);
                intent.putExtra("device", devicePsn);
                intent.putExtra("autoRefreshTime", 0L);
                intent.putExtra("isNeedRelease", false);
                intent.putExtra("communicateChannel", "ble");
                activity.startActivity(intent);
                break;
            }
            // As on WiFi, 5408 goes through QuatelorManager while 5406, 5407 and 5411 pass extras.
            case "5408": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType(deviceType.toUpperCase());
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.deye_5408.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            // Same screen class and deviceSN key as WiFi 5411, with communicateChannel "ble".
            case "5411": {
                Intent intent = new Intent(activity, com.draradex.localmode.deye_5411_full.view.MainActivity.class);
                intent.putExtra("deviceSN", devicePsn);
                intent.putExtra("communicateChannel", "ble");
                activity.startActivity(intent);
                break;
            }

            // The literal "840B" is stored for either spelling, as on the WiFi path, but with
            // CommunicationType.Bluetooth.
            case "840B":
            case "840b": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType("840B");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.megarevo840b.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            // Since the switch compares the upper-cased copy, any spelling such as "b50d" or
            // "B50d" arrives here as "B50D". The screen gets devicePsn under "deviceSN" and the
            // boolean isBle true. B50D has no WiFi case, so over WiFi it reaches default.
            case "B50D":
            case "B50d":
            case "b50D":
            case "b50d": {
                Intent intent = new Intent(activity, B50DMainActivity.class);
                intent.putExtra("deviceSN", devicePsn);
                intent.putExtra("isBle", true);
                activity.startActivity(intent);
                break;
            }

            case "1214": {
                Device device = Device.INSTANCE;
                device.setDebugEnable(isDebug);
                device.setLanguage(language);
                device.setSn(devicePsn);
                device.setCommunicationMode(CommunicationMode.BLE);
                Intent intent = new Intent(activity, com.draradex.local.module.kstar_1214.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }

            // The only difference from WiFi 1E05 is RequestType.BLUETOOTH; the raw deviceType is
            // stored here too, so "1e05" is stored as "1e05".
            case "1E05": {
                QuatelorProManager quatelorProManager = QuatelorProManager.INSTANCE;
                quatelorProManager.setDebug(isDebug);
                quatelorProManager.setRequestType(RequestType.BLUETOOTH);
                quatelorProManager.setDeviceType(deviceType);
                quatelorProManager.setLanguage(language);
                quatelorProManager.setDeviceSn(devicePsn);
                quatelorProManager.setDevicePn(devicePn);
                quatelorProManager.setCustomer(customer);
                quatelorProManager.setAppName(activity.getResources().getString(R.string.app_name));

                Intent intent = new Intent(activity, com.draradex.regerakit.s1e05.pro.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "1E0B": {
                QuatelorProManager quatelorProManager = QuatelorProManager.INSTANCE;
                quatelorProManager.setDebug(isDebug);
                quatelorProManager.setRequestType(RequestType.BLUETOOTH);
                quatelorProManager.setDeviceType(deviceType);
                quatelorProManager.setLanguage(language);
                quatelorProManager.setDeviceSn(devicePsn);
                quatelorProManager.setDevicePn(devicePn);
                quatelorProManager.setCustomer(customer);
                quatelorProManager.setAppName(activity.getResources().getString(R.string.app_name));

                Intent intent = new Intent(activity, com.draradex.regerakit.s1e0b.pro.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            // Over Bluetooth, 1E20 through 1E24 store the same literals as on WiFi, with
            // CommunicationType.Bluetooth; "1e20" is stored as "1E20".
            case "1E20": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType("1E20");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.afore1e20.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "1E21": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType("1E21");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.afore1e21.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "1E22": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType("1E22");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.afore1e22.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "1E23": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType("1E23");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.afore1e23.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "1E24": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType("1E24");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.afore1e24.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "2411": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType("2411");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.gospower_2411.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            // Matches WiFi 3202 field for field, except that the request type is
            // RequestType.BLUETOOTH.
            case "3202":{
                QuatelorProManager quatelorProManager = QuatelorProManager.INSTANCE;
                quatelorProManager.setDebug(isDebug);
                quatelorProManager.setRequestType(RequestType.BLUETOOTH);
                quatelorProManager.setDeviceType("3202");
                quatelorProManager.setDeviceSn(devicePsn);
                quatelorProManager.setDevicePn(devicePn);
                quatelorProManager.setLanguage(language);
                quatelorProManager.setAppName(activity.getResources().getString(R.string.app_name));
                quatelorProManager.setCustomer(customer);
                Intent intent = new Intent(activity, com.draradex.regerakit.s3202.pro.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "2A01":
            case "2a01": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType("2A01");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.aux2a01.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "2A02":
            case "2a02": {
                QuatelorManager quatelorManager = QuatelorManager.INSTANCE;
                quatelorManager.setDebug(isDebug);
                quatelorManager.setLanguage(language);
                quatelorManager.setDeviceSn(devicePsn);
                quatelorManager.setDevicePn(devicePn);
                quatelorManager.setCommunicationType(CommunicationType.Bluetooth);
                quatelorManager.setDeviceType("2A02");
                quatelorManager.setCustomer(customer);
                quatelorManager.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, com.draradex.regerakit.aux2a02.view.MainActivity.class);
                activity.startActivity(intent);
                break;
            }
            // The Bluetooth default passes isBle true, so the BLE helper is disconnected and then
            // released before the callback runs. Example: "830C" launched over Bluetooth lands
            // here, shows the message, releases the helper, and only then calls onDialogConfirmed.
            default:
                showUnsupportedDeviceDialogWithCallback(activity, deviceType, true, callback);

                break;
        }
    }

    /**
     * 启动本地模式（按传输类型选择WiFi或蓝牙）
     * @param activity  当前activity
     * @param deviceType  设备类型
     * @param devicePsn  设备Psn
     * @param devicePn  设备Pn
     * @param transmitType  传输类型：1为WiFi，2为蓝牙
     */
    public static void startLocalMode(Activity activity, String deviceType, String devicePsn, String devicePn, int transmitType) {
        // Calls startLocalModeWithCallback with a null callback, so an unsupported type shows only
        // the message and, for transmitType 2, releases the Bluetooth helper.
        startLocalModeWithCallback(activity, deviceType, devicePsn, devicePn, transmitType, null);
    }

    /**
     * Chooses the transport from transmitType: 1 goes to the WiFi method and 2 to the Bluetooth
     * method. Any other value passes the guards and sets the log user, then does nothing more: no
     * screen, no message and no callback. The chosen method repeats the activity, devicePsn and
     * type checks on its own.
     */
    public static void startLocalModeWithCallback(Activity activity, String deviceType, String devicePsn, String devicePn, int transmitType, DialogCallback callback) {
        // The same silent return as in the delegates; on it, the callback is never called.
        if (activity == null || TextUtils.isEmpty(devicePsn)) {
            return;
        }
        if (TextUtils.isEmpty(deviceType)) {
            // Only transmitType 2 counts as Bluetooth here: 2 gives isBle true and releases the
            // BLE helper, while 1, 0 or 3 gives false and leaves it alone.
            showUnsupportedDeviceDialogWithCallback(activity, deviceType, transmitType == 2, callback);
            return;
        }
        // The chosen delegate reads the same key and calls setUser again with the same value, so
        // the end result is one setUser value either way. For a transmitType other than 1 or 2,
        // this call is the only effect of the method.
        String publicWifiPassword = AppConfigReader.getString(activity, PrefKeys.PUBLIC_WIFI_PASSWORD, "");
        LogPointManager.INSTANCE.setUser(publicWifiPassword);
        // 1: WiFi, 2: 蓝牙
        if (transmitType == 1) {
            // transmitType 1 goes to the WiFi switch with the callback passed through; the else-if
            // below handles 2, and every other value falls past both branches.
            startWifiLocalModeWithCallback(activity, deviceType, devicePsn, devicePn, callback);
        } else if (transmitType == 2) {
            startBleLocalModeWithCallback(activity, deviceType, devicePsn, devicePn, callback);
        }
    }

    /**
     * 显示设备不支持的弹出框
     */
    public static void showUnsupportedDeviceDialog(Context context, String deviceType, boolean isBle) {
        // Shows the unsupported message with no follow-up; for isBle true the Bluetooth helper is
        // still disconnected and released.
        showUnsupportedDeviceDialogWithCallback(context, deviceType, isBle, null);
    }

    /**
     * Shows the unsupported-device message, cleans up Bluetooth when isBle is true, and then fires
     * the callback, in that order. context must be non-null, because getResources is called before
     * anything else; the launchers in this class pass only a non-null activity, which their guards
     * enforce.
     */
    public static void showUnsupportedDeviceDialogWithCallback(Context context, String deviceType, boolean isBle, DialogCallback callback) {
        // The base text always comes from the local_mode_not_support_dialog_message resource;
        // later steps can only prefix it.
        String msg = context.getResources().getString(R.string.local_mode_not_support_dialog_message);
        boolean isDebug = AppConfig.isDebug();
        // The device name is added only when AppConfig.isDebug() is true; otherwise the plain
        // resource text is shown whatever the type.
        if (isDebug) {
            if (TextUtils.isEmpty(deviceType)) {
                // This assigns the text msg already holds, so an empty type shows the plain
                // message even when debug is on.
                msg =  context.getResources().getString(R.string.local_mode_not_support_dialog_message);
            } else {
                // DeviceTypeNames.getName is called with the raw deviceType and "" as its second
                // argument, and its result is put in parentheses in front of the message. Example:
                // a name of "X" gives "(X)" followed by the resource text.
                String deviceName = DeviceTypeNames.getName(deviceType, "");
                msg = "(" + deviceName + ")" + context.getResources().getString(R.string.local_mode_not_support_dialog_message);
            }
        }
        // The message is shown before the Bluetooth cleanup and before the callback in every case.
        MessageUtil.showMessage(context, msg);
        // Cleanup depends only on isBle, not on the type: disconnect runs before release on the
        // BleHelper singleton, and both run for every Bluetooth failure, including the empty-type
        // case from showUnsupportedModeDialogWithCallback.
        if (isBle) {
            com.draradex.localmodelibraryble.helper.BleHelper.getInstance().disconnect();
            com.draradex.localmodelibraryble.helper.BleHelper.getInstance().release();
        }
        // The callback runs within this same call, straight after the message and any cleanup, and
        // onDialogConfirmed is the method it calls.
        if (callback != null) {
            callback.onDialogConfirmed();
        }
    }

    /**
     * 显示不支持模式的弹出框
     */
    public static void showUnsupportedModeDialog(Context context, boolean isBle) {
        // Uses a null callback, so after the message and any Bluetooth cleanup nothing more
        // happens.
        showUnsupportedModeDialogWithCallback(context, isBle, null);
    }

    public static void showUnsupportedModeDialogWithCallback(Context context, boolean isBle, DialogCallback callback) {
        // Passing "" as the type means the message never gets a device-name prefix, even when
        // debug is on, because the empty-type branch applies.
        showUnsupportedDeviceDialogWithCallback(context, "", isBle, callback);
    }

    /**
     * 对话框回调接口
     */
    public interface DialogCallback {
        /**
         * Called by showUnsupportedDeviceDialogWithCallback once the message has been shown and,
         * when isBle is true, after the Bluetooth helper has been disconnected and released.
         */
        void onDialogConfirmed();

        void onDialogCancelled();
    }
}

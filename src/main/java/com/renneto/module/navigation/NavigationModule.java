/*
 * Exposes native Android actions to React Native JavaScript under the module name returned by
 * getName: launching device configuration, local-mode and scan screens, switching language and
 * region, checking permissions and location, deriving a device password, dialing a number and
 * opening a customer-service chat. Most launch methods first apply the language and region, then
 * persist the password, serial and related values through AppConfigReader or WifiRecordStore, and
 * only then open the target screen. Methods that take a Promise settle it on each handled path,
 * and many resolve false or an empty string where they could reject. Several launchers act only
 * when the current activity exists or is a MainActivity.
 */
package com.renneto.module.navigation;

import prefs.PrefKeys;

import launcher.LauncherHelper;
import app.localmode.launcher.LocaleHelper;
import launcher.NavigationHelper;

import utils.CodecUtils;
import utils.ParseUtils;
import app.util.number.NumberUtils;
import app.codec.SignatureVerifier;

import model.NavigationItem;

import cache.CacheKeys;

import bluetooth.BleConstants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.draradex.apblecomponent.activity.ConnectDeviceActivity;
import com.draradex.bledccomponent.activity.CollectorConnectActivity;
import com.draradex.bledccomponent.helper.DeviceHelper;
import com.draradex.configlib.help.AppConfigManager;
import com.draradex.configlib.help.DebugModeHelper;
import com.draradex.configlib.help.RouteConfig;
import com.draradex.configlib.help.WifiRecordStore;
import com.draradex.configlib.utils.ConfigUtils;
import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.localmodelibraryble.util.PasswordEncoder;
import com.draradex.localmodelibraryble.util.PasswordFormatter;
import com.draradex.localmodelibraryble.util.PasswordValidator;
import com.draradex.sensor.view.WifiActivity;
import com.draradex.solarmanbusiness.R;
import com.orhanobut.logger.Logger;
import com.renneto.MainActivity;
import com.renneto.MainApplication;
import com.renneto.activity.ScanCollectorActivity;
import com.renneto.util.AppUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import udesk.core.LocalManageUtil;

/**
 * Holds no fields of its own; all state these methods share lives in the preference stores and
 * singletons they write to, so call order between methods matters only through those stores.
 */
public class NavigationModule extends ReactContextBaseJavaModule {
  public NavigationModule(ReactApplicationContext reactApplicationContext) {
    super(reactApplicationContext);
  }

  /**
   * The language is applied before the activity check, so it changes even when the promise
   * resolves false. The model string "LS4G-5" is fixed and is also the input to the special-device
   * check, so both arguments change together if it is edited.
   */
  @ReactMethod
  public void startDetectConfig(String sn, String lang, Promise promise) {
    LocaleHelper.setLanguage(lang);
    Activity activity = getCurrentActivity();
    if (activity != null) {
      CollectorConnectActivity.start(activity,sn,"LS4G-5",DeviceHelper.isNotSpecialDevice("LS4G-5"));
      // The null checks on promise let the method be called from Java without one; JavaScript
      // callers always get true or false.
      if (promise != null) {
        promise.resolve(true);
      }
    } else {
      if (promise != null) {
        promise.resolve(false);
      }
    }
  }

  /**
   * Any exception from AppUtil.changeFlashLight is mapped to false, so JavaScript learns only that
   * the switch failed, not why.
   */
  @ReactMethod
  public void changeFlashLight(boolean isOpen, Promise promise) {
    try {
      AppUtil.changeFlashLight(MainApplication.getAppContext(), isOpen);
      if (promise != null) {
        promise.resolve(true);
      }
    } catch (Exception e) {
      if (promise != null) {
        promise.resolve(false);
      }
    }
  }

  /**
   * Only IllegalViewOperationException is caught and turned into a rejection; any other exception
   * from setLanguage leaves this method without settling the promise.
   */
  @ReactMethod
  public void changeLanguage(String lang, Promise promise) {
    try {
      LocaleHelper.setLanguage(lang);
      promise.resolve(true);
    } catch (IllegalViewOperationException e) {
      promise.reject(e);
    }
  }

  /**
   * Resolves true when either the GPS or the network provider is enabled, and false when both are
   * off or the LocationManager service is unavailable. This reports whether location providers are
   * switched on, not whether location permission is granted.
   */
  @ReactMethod
  public void checkIsSupportLocation(Promise promise) {
    try {
      boolean isOpen = false;
      if (getReactApplicationContext() != null) {
        LocationManager locationManager =
          (LocationManager)
            getReactApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
          boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
          boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
          if (gps || network) {
            isOpen = true;
          }
        }
      }
      promise.resolve(isOpen);
    } catch (IllegalViewOperationException e) {
      promise.reject(e);
    }
  }

  /**
   * Derives the password in three steps: encode the serial, format the result, then validate it.
   * An empty serial, an empty or invalid result, or any exception all resolve to "", so JavaScript
   * must treat "" as no password.
   */
  @ReactMethod
  public void generateDevicePasswordBySn(String sn, Promise promise) {
    try {
      if (TextUtils.isEmpty(sn)) {
        if (promise != null) {
          promise.resolve("");
        }
        return;
      }
      String password = PasswordFormatter.format(PasswordEncoder.encode(sn));
      if (TextUtils.isEmpty(password) || !PasswordValidator.isValid(password)) {
        if (promise != null) {
          promise.resolve("");
        }
        return;
      }
      if (promise != null) {
        promise.resolve(password);
      }
    } catch (Exception e) {
      if (promise != null) {
        promise.resolve("");
      }
    }
  }

  /**
   * Reads a meta-data entry from this app's own manifest. Non-string values such as integers or
   * booleans come back through toString, and a missing key or absent metaData bundle gives "". An
   * empty key resolves "" without touching PackageManager.
   */
  @ReactMethod
  public void getAppMetaData(String key, Promise promise) {
    if (getReactApplicationContext() == null || TextUtils.isEmpty(key)) {
      promise.resolve("");
    } else {
      try {
        PackageManager packageManager = getReactApplicationContext().getPackageManager();
        String value = "";
        if (packageManager != null) {
          ApplicationInfo info =
            packageManager.getApplicationInfo(
              getReactApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
          if (info.metaData != null) {
            Object metaValue = info.metaData.get(key);
            value = metaValue == null ? "" : metaValue.toString();
          }
        }
        promise.resolve(value);
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
        promise.reject(e);
      }
    }
  }

  /**
   * Resolves a fixed channel string; startConfig passes the same literal to
   * WifiRecordStore.setChannel, so both must change together to stay consistent.
   */
  @ReactMethod
  public void getChannelValue(Promise promise) {
    try {
      String channel = "tencent";
      promise.resolve(channel);
    } catch (IllegalViewOperationException e) {
      promise.reject(e);
    }
  }

  /**
   * Resolves a fixed flavor string rather than reading build configuration, so changing the build
   * does not change this answer.
   */
  @ReactMethod
  public void getFlavor(Promise promise) {
    try {
      String flavor = "tencentHome";
      promise.resolve(flavor);
    } catch (IllegalViewOperationException e) {
      promise.reject(e);
    }
  }

  /**
   * JavaScript finds this module in NativeModules by exactly this string, spelling included;
   * renaming it breaks every JavaScript caller.
   */
  @Override
  public String getName() {
    return "NativeNavigateMoudle";
  }

  /**
   * Only each item's integer id is sent to JavaScript, in the order NavigationHelper.loadItems
   * returns them; all other item fields stay on the native side.
   */
  @ReactMethod
  public void getNavigationList(Promise promise) {
    try {
      List<NavigationItem> items = NavigationHelper.loadItems(MainApplication.getAppContext());
      WritableArray array = Arguments.createArray();
      for (int i = 0; i < items.size(); i++) {
        array.pushInt(items.get(i).getId());
      }
      promise.resolve(array);
    } catch (IllegalViewOperationException e) {
      promise.reject(e);
    }
  }

  /**
   * Sets the chat SDK locale from lang, with "zh" giving simplified Chinese and every other value
   * English, then builds user info from the non-empty optional fields. The description entry is
   * always the app name and sdk_token is always present.
   */
  @ReactMethod
  public void handleCustomer(String lang, String token, String userName, String email, String phoneNumber, String customerUrl, Promise promise) {
    try {
      final Context context = MainApplication.getAppContext();
      UdeskSDKManager.getInstance().initApiKey(context, "", "", "");
      if ("zh".equals(lang)) {
        // 语言为中文时，初始化SDK为中文界面
        LocalManageUtil.saveSelectLanguage(context, Locale.SIMPLIFIED_CHINESE);
      } else {
        // 其他语言时，初始化SDK为英文界面
        LocalManageUtil.saveSelectLanguage(context, Locale.ENGLISH);
      }
      // The token argument overrides the token from CodecUtils only when it is non-empty; for
      // example a null or "" token keeps the stored user token.
      String sdkToken = CodecUtils.getUserToken();
      Map<String, String> info = new HashMap<>();
      if (!TextUtils.isEmpty(token)) {
        sdkToken = token;
      }
      if (!TextUtils.isEmpty(userName)) {
        info.put("nick_name", userName);
      }
      if (!TextUtils.isEmpty(email)) {
        info.put("email", email);
      }
      if (!TextUtils.isEmpty(phoneNumber)) {
        info.put("cellphone", phoneNumber);
      }
      info.put("description", context.getResources().getString(R.string.app_name));
      info.put("sdk_token", sdkToken);
      // The anonymous Runnable can capture only effectively final locals, and sdkToken is
      // reassigned above, so this final copy is what the posted task reads.
      final String finalToken = sdkToken;
      UdeskConfig.Builder builder = new UdeskConfig.Builder();
      builder
        .setUseVoice(false) //关闭语音（选配）
        .setUsephoto(true) //开启图片（选配）
        .setUsecamera(true) //开启拍摄（选配）
        .setUsefile(true)//开启文件（选配）
        .setUseSmallVideo(true)
        .setDefaultUserInfo(info)
        .setCustomerUrl(customerUrl == null ? "" : customerUrl)
        .setUseEmotion(true); // 开启表情（选配）
      // entryChat opens chat UI, so it is posted to the main looper; this holds whichever thread
      // the bridge calls this method on.
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          UdeskSDKManager.getInstance().entryChat(context, builder.build(), finalToken);
        }
      });
      // Resolves right after posting, before run executes, so true means the chat entry was
      // scheduled, not that the chat screen opened.
      promise.resolve(true);
    } catch (IllegalViewOperationException e) {
      promise.reject(e);
    }
  }

  /**
   * Takes no promise, so JavaScript gets no result. This method, handleLocalMode2Scan and
   * handleWifiConfig2Scan share one ARouter route in group "main" and differ only in the
   * actionType sent and in what they persist first.
   */
  @ReactMethod
  public void handleDetectConfig2Scan(String lang) {
    LocaleHelper.setLanguage(lang);
    ARouter.getInstance()
      .build("/com/renneto/activity/ScanCollectorActivity", "main")
      .withSerializable("actionType", ScanCollectorActivity.ActionType.BLE_DETECT_CONFIG)
      .navigation();
  }

  /**
   * The serial and password are saved under PrefKeys and the region is set before navigating, so
   * the scan screen can read them when it starts.
   */
  @ReactMethod
  public void handleLocalMode2Scan(String sn, String lang, String region, String password) {
    LocaleHelper.setLanguage(lang);
    AppConfigReader.saveString(MainApplication.getAppContext(), PrefKeys.KEY_SN, sn);
    LauncherHelper.setRegion(region);
    AppConfigReader.saveString(MainApplication.getAppContext(), PrefKeys.KEY_PASSWORD, password);
    ARouter.getInstance()
      .build("/com/renneto/activity/ScanCollectorActivity", "main")
      .withSerializable("actionType", ScanCollectorActivity.ActionType.LOCAL_MODE)
      .navigation();
  }

  /**
   * ACTION_DIAL opens the dialer with the number filled in and places no call.
   * FLAG_ACTIVITY_NEW_TASK is added before the intent is started from the current activity.
   */
  @ReactMethod
  public void handlePhone(String phoneNumber, Promise promise) {
    if (TextUtils.isEmpty(phoneNumber)) {
      if (promise != null) {
        promise.resolve(false);
      }
    } else {
      try {
        Activity activity = getCurrentActivity();
        if (activity != null) {
          Intent callIntent = new Intent(Intent.ACTION_DIAL);
          callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          // The number is appended as given; for example "12345" becomes the URI "tel:12345".
          callIntent.setData(Uri.parse("tel:" + phoneNumber));
          // Checking resolveActivity first avoids starting an intent nothing can handle; on a
          // device without a dialer the promise resolves false instead.
          if (callIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(callIntent);
            if (promise != null) {
              promise.resolve(true);
            }
          } else {
            if (promise != null) {
              promise.resolve(false);
            }
          }
        } else {
          if (promise != null) {
            promise.resolve(false);
          }
        }
      } catch (Exception e) {
        if (promise != null) {
          promise.resolve(false);
        }
      }
    }
  }

  /**
   * Unlike handleLocalMode2Scan, this stores only region and password and saves no serial before
   * opening the scan screen.
   */
  @ReactMethod
  public void handleWifiConfig2Scan(String lang, String region, String password) {
    LocaleHelper.setLanguage(lang);
    LauncherHelper.setRegion(region);
    AppConfigReader.saveString(MainApplication.getAppContext(), PrefKeys.KEY_PASSWORD, password);
    ARouter.getInstance()
      .build("/com/renneto/activity/ScanCollectorActivity", "main")
      .withSerializable("actionType", ScanCollectorActivity.ActionType.WIFI_CONFIG)
      .navigation();
  }

  /**
   * Delegates to MainApplication.checkSignatureAndInit; the promise resolves true once that call
   * returns and rejects with any Exception it throws.
   */
  @ReactMethod
  public void initThirdSDK(Promise promise) {
    Logger.e("start init third SDK");
    try {
      MainApplication.checkSignatureAndInit();
      if (promise != null) {
        promise.resolve(true);
      }
    } catch (Exception e) {
      if (promise != null) {
        promise.reject(e);
      }
    }
  }

  /**
   * Resolves false for an empty permission, a current activity that is not a
   * PermissionAwareActivity, a permission already granted, or any exception. Only a permission
   * that is not granted reaches the rationale check, whose Android result is typically true after
   * the user has denied it once without choosing not to be asked again.
   */
  @ReactMethod
  public void isShouldShowRequestPermissionDialog(String permission, Promise promise) {
    if (TextUtils.isEmpty(permission)) {
      if (promise != null) {
        promise.resolve(false);
      }
    } else {
      try {
        Activity activity = getCurrentActivity();
        if (activity instanceof PermissionAwareActivity) {
          if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            if (promise != null) {
              promise.resolve(false);
            }
          } else {
            boolean showDialog = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            if (promise != null) {
              promise.resolve(showDialog);
            }
          }
        } else if (promise != null) {
          promise.resolve(false);
        }
      } catch (Exception e) {
        if (promise != null) {
          promise.resolve(false);
        }
      }
    }
  }

  /**
   * An empty package name skips the check entirely. A failed check throws java.lang.Error rather
   * than an Exception, so handlers that catch only Exception do not stop it, and without a promise
   * JavaScript gets no result when the check passes.
   */
  @ReactMethod
  public void signVerify(String packageName) {
    if (TextUtils.isEmpty(packageName)) {
      return;
    }
    boolean isPassed = SignatureVerifier.isSignatureValid(getReactApplicationContext(), packageName);
    if (!isPassed) {
      throw new Error("Wrong Signature Information!");
    }
  }

  /**
   * activityName must be a fully qualified class name that Class.forName can load. paramsJson is
   * passed on unparsed as the single string extra "params". Nothing happens when there is no
   * current activity, and any failure is rethrown as JSApplicationIllegalArgumentException
   * carrying the original message.
   */
  @ReactMethod
  public void startActivityFromJS(String activityName, String paramsJson) {
    try {
      Activity currentActivity = getCurrentActivity();
      if (currentActivity != null) {
        Class<?> activityClass = Class.forName(activityName);
        Intent activityIntent = new Intent(currentActivity, activityClass);
        activityIntent.putExtra("params", paramsJson);
        currentActivity.startActivity(activityIntent);
      }
    } catch (Exception e) {
      throw new JSApplicationIllegalArgumentException("不能打开Activity : " + e.getMessage());
    }
  }

  @ReactMethod
  public void startApnConfig(String loggerType, String deviceSN, String deviceSystemVersion, String brand, String wifiName, String lang, String loggerSN, String regionPrefix, String password) {
    LocaleHelper.setLanguage(lang);
    LauncherHelper.setRegion(regionPrefix);
    AppConfigReader.saveString(MainApplication.getAppContext(), PrefKeys.KEY_PASSWORD, password);
    AppConfigReader.saveString(MainApplication.getAppContext(), PrefKeys.KEY_SN, loggerSN);
    // The SSID is stored with a "" fallback, so a null or empty wifiName leaves an empty string
    // rather than a stale value.
    AppConfigReader.saveString(MainApplication.getAppContext(), PrefKeys.KEY_SSID, ParseUtils.defaultIfEmpty(wifiName, ""));
    // The password, serial and SSID are saved before this check, so they persist even when the
    // current activity is not a MainActivity and no screen opens.
    Activity activity = getCurrentActivity();
    if (activity instanceof MainActivity) {
      AppConfigReader.saveBoolean(MainApplication.getAppContext(), CacheKeys.KEY_FLAG, CodecUtils.isChinaVersion());
      // The BLE task is started before the connect screen opens, with fixed arguments. loggerType
      // is passed twice to startDeviceWithOptions, once as the device type and once in a later
      // position.
      BleHelper.getInstance().startTask(BleConstants.SERVICE_UUID_TABLE_F, 0xe9, 0L);
      ConnectDeviceActivity.startDeviceWithOptions(activity, loggerType, 2, true, 13, loggerType, deviceSN);
    }
  }

  /**
   * Applies language and region, stores tutorial file URLs, fills WifiRecordStore, sets brand and
   * debug state, derives the band text, configures Wi-Fi options and finally opens one of three
   * configuration form screens chosen by configType.
   */
  @ReactMethod
  public void startConfig(String loggerSN, String loggerPassword, String deviceType, String bandType, String configType, String devicePassword, String wifiName, String wifiPassword, String lang, String appId, String regionPrefix, String password, ReadableArray filesInfo) {
    Context context = MainApplication.getAppContext();
    LocaleHelper.setLanguage(lang);
    LauncherHelper.setRegion(regionPrefix);
    AppConfigReader.saveString(context, PrefKeys.KEY_PASSWORD, password);
    // The four tutorial keys are cleared first so URLs from an earlier call do not remain when
    // filesInfo no longer lists them.
    AppConfigReader.saveString(context, "wifiAP_DOC", "");
    AppConfigReader.saveString(context, "wifiAP_VIDEO", "");
    AppConfigReader.saveString(context, "bluetoothManual_DOC", "");
    AppConfigReader.saveString(context, "bluetoothManual_VIDEO", "");
    // filesInfo must not be null, because size() is called on it directly.
    for (int i = 0; i < filesInfo.size(); i++) {
      ReadableMap tutorialFileInfo = filesInfo.getMap(i);
      // Entries missing any of type, fileUrl or scene are skipped. Scenes other than wifiAP and
      // bluetoothManual, and types other than DOC and VIDEO, store nothing. For a repeated scene
      // and type the later entry wins; for example [{scene:"wifiAP", type:"VIDEO", fileUrl:"u1"}]
      // leaves wifiAP_VIDEO as "u1" and the other three keys as "".
      if (!tutorialFileInfo.hasKey("type") || !tutorialFileInfo.hasKey("fileUrl") || !tutorialFileInfo.hasKey("scene")) {
        continue;
      }
      String type = tutorialFileInfo.getString("type");
      String fileUrl = tutorialFileInfo.getString("fileUrl");
      String fileScene = tutorialFileInfo.getString("scene");
      if ("wifiAP".equals(fileScene)) {
        if ("DOC".equals(type)) {
          // The stored value is fileUrl; scene and type only choose which key is set.
          AppConfigReader.saveString(context, "wifiAP_DOC", fileUrl);
        } else if ("VIDEO".equals(type)) {
          AppConfigReader.saveString(context, "wifiAP_VIDEO", fileUrl);
        }
      } else if ("bluetoothManual".equals(fileScene)) {
        if ("DOC".equals(type)) {
          AppConfigReader.saveString(context, "bluetoothManual_DOC", fileUrl);
        } else if ("VIDEO".equals(type)) {
          AppConfigReader.saveString(context, "bluetoothManual_VIDEO", fileUrl);
        }
      }
    }
    LocaleHelper.setLanguage(lang);
    // An empty or null deviceType becomes "COLLECTOR", and the other null strings become "".
    // loggerSN and appId are stored as given.
    WifiRecordStore.getInstance().setDeviceType(TextUtils.isEmpty(deviceType) ? "COLLECTOR" : deviceType);
    WifiRecordStore.getInstance().setDevicePassword(devicePassword == null ? "" : devicePassword);
    WifiRecordStore.getInstance().setWifiName(wifiName == null ? "" : wifiName);
    WifiRecordStore.getInstance().setWifiPassword(wifiPassword == null ? "" : wifiPassword);
    WifiRecordStore.getInstance().setSn(loggerSN);
    WifiRecordStore.getInstance().setAppId(appId);
    AppConfigManager.getInstance().setBrandInfo("SUNVIEW", "示例应用");
    // The debug account flag is set from the same CodecUtils.isChinaVersion check used elsewhere,
    // and it is set before init is called.
    DebugModeHelper.getInstance().setDebugAccount(CodecUtils.isChinaVersion());
    DebugModeHelper.getInstance().init();
    WifiRecordStore.getInstance().setChannel("tencent");
    RouteConfig.getInstance().navigate("/com/draradex/rrgf/activity/MainActivity", "main");
    // bandType is parsed with default 0. "1" gives "2.4GHz", "2" gives "2.4GHz,5GHz", and "0",
    // unparsable text or any other number give "". The text is then passed both to
    // configureWifiOptions and to each route as loggerFrequencyBrand.
    int wifiBand = NumberUtils.parseIntOrDefault(bandType, 0);
    String wifiBandText = "";
    switch (wifiBand) {
      case 0:
        wifiBandText = "";
        break;
      case 1:
        wifiBandText = "2.4GHz";
        break;
      case 2:
        wifiBandText = "2.4GHz,5GHz";
        break;
      default:
        break;
    }

    AppConfigManager.getInstance().configureWifiOptions(2, wifiBandText, 60, false, true, true, true, false, true, true, true);
    // "smartblelink" and "BleMesh1" share the SmartBleLink form. "LSW" and every unmatched type
    // open the AP form with configType "ap", but only the "LSW" branch adds isRecommendSmartlink
    // true. Every route passes configMode 2 and an SSID from
    // ConfigUtils.toApSsidStripZero(loggerSN).
    if ("Growatt".equals(configType)) {
      ARouter.getInstance().build("/com/draradex/configlib/activity/GrowattConfigFirstActivity", "configlib").withString("loggerSn", loggerSN)
        .withString("loggerPassword", loggerPassword).withString("loggerSSID", ConfigUtils.toApSsidStripZero(loggerSN))
        .withString("configType", "growatt").withInt("configMode", 2).withString("loggerFrequencyBrand", wifiBandText)
        .navigation();
    } else if ("LSW".equals(configType)) {
      ARouter.getInstance().build("/com/draradex/configlib/activity/ApModeWiFiFormDataActivity", "configlib")
        .withString("loggerSn", loggerSN).withString("loggerPassword", loggerPassword)
        .withString("loggerSSID", ConfigUtils.toApSsidStripZero(loggerSN)).withBoolean("isRecommendSmartlink", true)
        .withString("configType", "ap").withInt("configMode", 2).withString("loggerFrequencyBrand", wifiBandText).navigation();
    } else if ("smartblelink".equals(configType) || "BleMesh1".equals(configType)) {
      ARouter.getInstance().build("/com/draradex/configlib/activity/SmartBleLinkWiFiFormActivity", "configlib")
        .withString("loggerSn", loggerSN).withString("loggerPassword", loggerPassword)
        .withString("loggerSSID", ConfigUtils.toApSsidStripZero(loggerSN)).withString("configType", "smartblelink")
        .withInt("configMode", 2).withString("loggerFrequencyBrand", wifiBandText).navigation();
    } else {
      ARouter.getInstance().build("/com/draradex/configlib/activity/ApModeWiFiFormDataActivity", "configlib")
        .withString("loggerSn", loggerSN).withString("loggerPassword", loggerPassword)
        .withString("loggerSSID", ConfigUtils.toApSsidStripZero(loggerSN))
        .withString("configType", "ap").withInt("configMode", 2).withString("loggerFrequencyBrand", wifiBandText).navigation();
    }
  }

  /**
   * The password and loggerSN are stored under PrefKeys before the activity check, so they persist
   * even when no screen opens. Band 1 opens WifiActivity for the device serial sn; any other band,
   * including unparsable text that becomes 0, caches the device values and opens
   * ConnectDeviceActivity.
   */
  @ReactMethod
  public void startLocalMode(String sn, String devicePassword, String deviceType, String bandType, String lang, String loggerSN, String regionPrefix, String password, String loggerSSID, String frequency) {
    LocaleHelper.setLanguage(lang);
    LauncherHelper.setRegion(regionPrefix);
    AppConfigReader.saveString(MainApplication.getAppContext(), PrefKeys.KEY_PASSWORD, password);
    AppConfigReader.saveString(MainApplication.getAppContext(), PrefKeys.KEY_SN, loggerSN);
    Activity activity = getCurrentActivity();
    if (activity instanceof MainActivity) {
      int wifiBand = NumberUtils.parseIntOrDefault(bandType, 0);
      if (wifiBand == 1) {
        Intent intent = new Intent(activity, WifiActivity.class);
        intent.putExtra("sn", sn);
        // This path builds the SSID with ConfigUtils.toApSsid(sn), not the StripZero variant used
        // in startConfig.
        intent.putExtra("loggerSSID", ConfigUtils.toApSsid(sn));
        intent.putExtra("devicePassword", devicePassword);
        intent.putExtra("isUseA5V2", false);
        // The result returns to the current MainActivity under request code 11;
        // ConnectDeviceActivity below is started with 12.
        activity.startActivityForResult(intent, 11);
      } else {
        AppConfigReader.saveString(MainApplication.getAppContext(), CacheKeys.KEY_SN, sn);
        AppConfigReader.saveString(MainApplication.getAppContext(), CacheKeys.KEY_PASSWORD, password);
        AppConfigReader.saveString(MainApplication.getAppContext(), CacheKeys.KEY_MODEL, deviceType);
        AppConfigReader.saveString(MainApplication.getAppContext(), CacheKeys.KEY_FREQUENCY, frequency);
        // The SSID is kept only when CodecUtils.isChinaVersion() is true and loggerSSID is
        // non-empty; otherwise it is overwritten with "" so an earlier value is not reused.
        if (CodecUtils.isChinaVersion() && !TextUtils.isEmpty(loggerSSID)) {
          AppConfigReader.saveString(MainApplication.getAppContext(), CacheKeys.KEY_SSID, loggerSSID);
        } else {
          AppConfigReader.saveString(MainApplication.getAppContext(), CacheKeys.KEY_SSID, "");
        }
        AppConfigReader.saveBoolean(MainApplication.getAppContext(), CacheKeys.KEY_FLAG, CodecUtils.isChinaVersion());
        ConnectDeviceActivity.startDevice(activity, sn, wifiBand, 12, sn, devicePassword);
      }
    }
  }

  /**
   * lowestVersion and the three platform versions are converted with ParseUtils.parseNumber, while
   * highestVersion and feature pass through as strings. There is no promise, and a null item
   * returns silently, so JavaScript cannot tell whether navigation happened.
   */
  @ReactMethod
  public void startNavigate(int navigateId, String highestVersion, String lowestVersion,
                            String android, String feature, String HarmonyOS, String iOS) {
    NavigationItem navigationItem = NavigationHelper.createItem(
      MainApplication.getAppContext(), navigateId, highestVersion,
      ParseUtils.parseNumber(lowestVersion),
      ParseUtils.parseNumber(android),
      feature,
      ParseUtils.parseNumber(HarmonyOS),
      ParseUtils.parseNumber(iOS));
    if (navigationItem == null) {
      return;
    }
    NavigationHelper.navigateTo(MainApplication.getAppContext(), navigationItem);
  }
}

/*
 * Sets up the process for a React Native app. onCreate loads native libraries, stores the
 * application context and saves the device language index. It then applies the saved locale,
 * starts routing, activity-result and logging helpers, configures JPush with data collection off
 * and auth false, writes an aspect-ratio meta-data value, and starts async third-party init.
 * checkSignatureAndInit completes the JPush setup only after the signature check passes, then
 * posts ThirdSdkInitEvent, which MainActivity consumes once. It also supplies the ReactNativeHost
 * and adds a not-exported flag to receiver registration on Android 14.
 */
package com.renneto;

import common.AppConfig;
import app.codec.AppInitializer;
import util.ScreenUtil;
import app.codec.SignatureVerifier;

import app.localmode.launcher.LocaleHelper;
import app.localmode.launcher.ThirdPartySdkInitializer;

import app.reactlifecycle.LifecycleReactPackage;

import sdkinit.ThirdSdkInitEvent;

import core.CorePackage;
import bridge.BridgePackage;
import support.SupportPackage;
import service.ServicePackage;
import tools.ToolsPackage;

import com.draradex.commonutil.apputil.AppConfigReader;
import com.renneto.jpush.rn.JPushPackage;
import com.renneto.module.bleconfig.BleConfigPackage;
import com.renneto.module.deviceconfig.DeviceConfigPackage;
import com.renneto.module.geetest.CaptchaPackage;
import com.renneto.module.localUpgrade.LocalUpgradePackage;
import com.renneto.module.meshconfig.MeshConfigPackage;
import com.renneto.module.systemLayout.SystemLayoutPackage;
import com.renneto.module.webconfig.WebConfigPackage;
import com.renneto.module.wifiOperation.WifiOperationPackage;

import locale.LocaleManager;
import locale.LocaleWrapper;

import prefs.PrefKeys;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import cl.json.ShareApplication;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushCollectControl;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactHost;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.react.soloader.OpenSourceMergedSoMapping;
import com.facebook.soloader.SoLoader;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

import rx_activity_result.RxActivityResult;

public class MainApplication extends MultiDexApplication implements ShareApplication, ReactApplication {

  /**
   * Set in onCreate, so getAppContext returns null before then.
   */
  private static Context appContext;

  public static Context getAppContext() {
    return appContext;
  }

  public static void initStub() {
  }

  /**
   * Differs from the setup in onCreate: auth is set to true here and JPush is actually
   * initialized, with the same collection flags turned off.
   */
  public static void initJPush() {
    JPushInterface.setDebugMode(false);
    JCollectionAuth.setAuth(getAppContext(), true);
    JPushCollectControl.Builder collectControlBuilder = new JPushCollectControl.Builder();
    collectControlBuilder.ssid(false);
    collectControlBuilder.bssid(false);
    collectControlBuilder.wifi(false);
    collectControlBuilder.cell(false);
    collectControlBuilder.imei(false);
    collectControlBuilder.imsi(false);
    collectControlBuilder.mac(false);
    JPushInterface.setCollectControl(getAppContext(), collectControlBuilder.build());
    JPushInterface.init(getAppContext());
  }

  public static void checkSignatureAndInit() {
    // Throws Error rather than Exception, so catch(Exception) blocks do not stop it, and nothing
    // below runs unless the check passes.
    boolean isSignatureLegal = SignatureVerifier.isSignatureValid(getAppContext(), "89:CA:51:60:36:70:27:CF:5F:5F:53:10:4C:38:E2:09:20:4C:8B:43:B6:EF:A2:DE:58:B7:12:B5:1E:C6:BC:E1");
    if (!isSignatureLegal) {
      throw new Error("Wrong Signature Information!");
    }
    initStub();
    initJPush();
    // Posted after JPush init; MainActivity reacts by starting log reporting and giving the
    // captcha manager its context.
    EventBus.getDefault().post(new ThirdSdkInitEvent());
    ThirdPartySdkInitializer.INSTANCE.initialize(getAppContext(), "", "tencent");
  }

  public static void initAppContext() {
    // Requires appContext to be set already by onCreate; otherwise this throws
    // NullPointerException.
    appContext = appContext.getApplicationContext();
  }


  /**
   * Developer support and the new architecture are off, Hermes is on, and the JS bundle entry
   * module is index.
   */
  private final ReactNativeHost reactNativeHost = new DefaultReactNativeHost(this) {
    @Override
    public boolean getUseDeveloperSupport() {
      return false;
    }

    @Override
    protected List<ReactPackage> getPackages() {
      // Autolinked packages come first; the app's own native modules are appended after them.
      List<ReactPackage> packages = new PackageList(this).getPackages();
      packages.add(new CorePackage());
      packages.add(new LifecycleReactPackage());
      packages.add(new ToolsPackage());
      packages.add(new JPushPackage());
      packages.add(new CaptchaPackage());
      packages.add(new ServicePackage());
      packages.add(new MeshConfigPackage());
      packages.add(new SystemLayoutPackage());
      packages.add(new com.renneto.module.rnCharts.ChartsPackage());
      packages.add(new LocalUpgradePackage());
      packages.add(new WebConfigPackage());
      packages.add(new DeviceConfigPackage());
      packages.add(new BleConfigPackage());
      packages.add(new BridgePackage());
      packages.add(new SupportPackage());
      packages.add(new WifiOperationPackage());
      return packages;
    }

    @Override
    protected String getJSMainModuleName() {
      return "index";
    }

    @Override
    protected boolean isNewArchEnabled() {
      return false;
    }

    @Override
    protected Boolean isHermesEnabled() {
      return true;
    }
  };

  @NonNull
  @Override
  public ReactNativeHost getReactNativeHost() {
    return reactNativeHost;
  }

  @Nullable
  @Override
  public ReactHost getReactHost() {
   // Builds the default ReactHost from the same ReactNativeHost, so both share its package list.
   return  DefaultReactHost.getDefaultReactHost(getApplicationContext(), getReactNativeHost());
  }


  @Override
  public void onCreate() {
    super.onCreate();

    try {
      // Must run before any React Native native code; an IOException is rethrown unchecked, which
      // aborts startup.
      SoLoader.init(this, OpenSourceMergedSoMapping.INSTANCE);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }

    appContext = getApplicationContext();
    // Saved on every start from the first system locale. LOCALE_KEY is separate: the user's
    // choice, where 0 means follow the system.
    LocaleList defaultLocale = LocaleList.getDefault();
    if (!defaultLocale.isEmpty() && defaultLocale.get(0) != null) {
      int languageIndex = LocaleHelper.getLanguageIndex(defaultLocale.get(0).getLanguage());
      AppConfigReader.putInt(appContext, PrefKeys.LANGUAGE_INDEX_KEY, languageIndex);
    }
    int appLocale = AppConfigReader.getInt(appContext, PrefKeys.LOCALE_KEY, 0);
    applyLocale(appLocale);
    AppInitializer.init(getAppContext());

    ARouter.init(this);

    RxActivityResult.register(this);

    com.orhanobut.logger.Logger.init("applog")
            .methodCount(2);

    WebView.setWebContentsDebuggingEnabled(AppConfig.isDebug());

    JPushInterface.setDebugMode(false);
    // Auth stays false until checkSignatureAndInit sets it to true.
    JCollectionAuth.setAuth(this, false);

    JPushCollectControl.Builder collectControlBuilder = new JPushCollectControl.Builder();
    collectControlBuilder.ssid(false);
    collectControlBuilder.bssid(false);
    collectControlBuilder.wifi(false);
    collectControlBuilder.cell(false);
    collectControlBuilder.imei(false);
    collectControlBuilder.imsi(false);
    collectControlBuilder.mac(false);
    JPushInterface.setCollectControl(getAppContext(), collectControlBuilder.build());

    updateMaxAspectRatio();

    // The async variant runs here; checkSignatureAndInit runs the synchronous one with the same
    // arguments.
    ThirdPartySdkInitializer.INSTANCE.initializeAsync(getAppContext(), "", "tencent");
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Re-reads the stored locale index so the wrapper is reapplied after a system configuration
    // change.
    int appLocale = AppConfigReader.getInt(appContext, PrefKeys.LOCALE_KEY, 0);
    LocaleWrapper.wrap(appContext, appLocale);
  }

  /**
   * Index 0 uses the system locale, and any other index maps through LocaleWrapper. The result
   * becomes the process-wide Locale and LocaleList default and updates the application resources,
   * so later string lookups follow it.
   */
  public void applyLocale(int index) {
    Resources resources = appContext.getApplicationContext().getResources();
    DisplayMetrics dm = resources.getDisplayMetrics();
    Configuration configuration = resources.getConfiguration();
    Locale appLanguageLocale = Locale.getDefault();

    if (index == 0) {
      appLanguageLocale = LocaleWrapper.getSystemLocale(appContext);
    } else {
      appLanguageLocale = LocaleWrapper.getLocaleForIndex(index);
    }

    configuration.locale = appLanguageLocale;
    configuration.setLocale(appLanguageLocale);
    LocaleList appLocaleList = new LocaleList(appLanguageLocale);
    LocaleList.setDefault(appLocaleList);
    configuration.setLocales(appLocaleList);
    appContext.getApplicationContext().createConfigurationContext(configuration);
    Locale.setDefault(appLanguageLocale);
    resources.updateConfiguration(configuration, dm);
  }

  /**
   * Android 14 起动态注册广播需指定导出标志
   */
  @SuppressLint("WrongConstant")
  @Override
  public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter) {
    // Both the device API level and the target SDK must be 34 or higher. Then every receiver
    // registered through this context gets RECEIVER_NOT_EXPORTED and cannot receive broadcasts
    // from other apps.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      return super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      return super.registerReceiver(receiver, filter);
    }
  }

  @Override
  public String getFileProviderAuthority() {
    // A FileProvider authority only works if it matches a provider declared in the manifest.
    return "com.draradex.solarmanbusiness.provider";
  }

  @Override
  protected void attachBaseContext(Context base) {
    // The locale tag is set before the base context is wrapped, so it is in place when resources
    // are first resolved.
    LocaleManager.getInstance().setLocaleTag(LocaleHelper.getLocaleTag());
    super.attachBaseContext(LocaleWrapper.wrap(base, AppConfigReader.getInt(base, PrefKeys.LOCALE_KEY, 0)));
  }

  private void updateMaxAspectRatio() {
    // Height divided by width is rounded up to one decimal place. For example, 1080 by 2400 gives
    // 2.22, which becomes 2.3. A zero width keeps the default of 2.4. The result is stored as text
    // under android.max_aspect in the meta-data of the ApplicationInfo fetched here.
    double screenWidth = ScreenUtil.getScreenWidth(getApplicationContext());
    double screenHeight = ScreenUtil.getScreenHeight(getApplicationContext());
    double ratio = 2.4;
    if (screenWidth != 0) {
      BigDecimal screenWidthDecimal = BigDecimal.valueOf(screenWidth);
      BigDecimal screenHeightDecimal = BigDecimal.valueOf(screenHeight);
      ratio = screenHeightDecimal.divide(screenWidthDecimal, 1, RoundingMode.UP).doubleValue();
    }
    String ratioStr = String.valueOf(ratio);
    if (!TextUtils.isEmpty(ratioStr)) {
      try {
        ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        if (applicationInfo != null) {
          applicationInfo.metaData.putString("android.max_aspect", ratioStr);
        }
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    }
  }
}

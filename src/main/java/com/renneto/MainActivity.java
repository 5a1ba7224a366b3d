/*
 * Hosts the React Native screen and links it to the app's native setup screens. A serialized
 * deep-link schema can arrive with the launch intent or a later one. It is turned into a push
 * event and sent to JS once a React context exists. While the activity lives it is registered with
 * EventBus, and two subscribers react to config results and to the third-party SDK init signal.
 * Activity results for request codes 11, 12 and 13 chain into Wi-Fi, sensor, BLE and APN
 * configuration screens. The stored locale is applied to the base context before any resources
 * load.
 */
package com.renneto;


import event.ConfigResultEvent;
import sdkinit.ThirdSdkInitEvent;

import app.codec.ReactEventSender;
import app.localmode.launcher.LocaleHelper;
import app.localmode.launcher.LocalModeLauncher;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.defaults.DefaultReactActivityDelegate;
import com.draradex.apnconfig.view.APNConfigActivity;
import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.lib.localmodetool.constant.RequestType;
import com.draradex.lib.localmodetool.helper.BasicManager;
import com.draradex.lib.localmodetool.view.activity.GroupListActivity;
import com.draradex.regerakit.manager.LogPointManager;
import com.draradex.configlib.utils.ConfigUtils;
import com.draradex.sensor.view.WifiActivity;
import com.orhanobut.logger.Logger;
import com.renneto.module.geetest.CaptchaManager;
import com.renneto.util.DeepLinkSchema;

import prefs.PrefKeys;

import java.util.concurrent.TimeUnit;

import locale.LocaleWrapper;

import org.devio.rn.splashscreen.SplashScreen;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Subscriber;

@Route(group = "main", path = "/com/draradex/rrgf/activity/MainActivity")
public class MainActivity extends ReactActivity {

  /**
   * Makes onInitThirdSDK run its setup at most once per activity instance, even if
   * ThirdSdkInitEvent is posted repeatedly.
   */
  private boolean thirdSdkInitialized = false;

  @Override
  protected String getMainComponentName() {
    // The delegate created in createReactActivityDelegate uses this name to pick the JS component
    // to render.
    return "renneTo";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Passes null, so no saved instance state is handed to the superclass.
    super.onCreate(null);
   // Called after super.onCreate so the activity's window already exists.
   SplashScreen.show(this, true);
    JPushInterface.getRegistrationID(this);
    // Null on a normal launch; only a launch carrying the push_schema extra schedules a push
    // dispatch.
    final DeepLinkSchema pushSchema = (DeepLinkSchema) getIntent().getSerializableExtra("push_schema");
    if (pushSchema != null) {
      pushSchema.toRNParamString();
      // The 3-second delay gives React time to start, and emitPushEvent still polls until a
      // context exists, so a slower start only delays the event.
      new Handler(Looper.myLooper()).postDelayed(new Runnable() {
        @Override
        public void run() {
          dispatchPushSchema(MainActivity.this, pushSchema);
        }
      }, 3000);
    }


    // Paired with the unregister in onDestroy, so both @Subscribe methods receive events only
    // while this activity is alive.
    EventBus.getDefault().register(this);
  }


  @Override
  protected void onDestroy() {
    // Stops logging before super.onDestroy, matching the reportLogStart call in onInitThirdSDK.
    reportLogStop();
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    CaptchaManager.getInstance().destroy();
  }

  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    return new DefaultReactActivityDelegate(
        this,
        getMainComponentName(),
    DefaultNewArchitectureEntryPoint.getFabricEnabled()
        );
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    CaptchaManager.getInstance().onConfigurationChanged(newConfig);
  }


  /**
   * Runs on the main thread, and priority 1 puts it ahead of default-priority subscribers; a null
   * event or an empty payload is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
  public void onUploadLogEvent(ConfigResultEvent event) {
    if (event != null && !TextUtils.isEmpty(event.getPayload())) {
      sendUploadLogEvent();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
  public void onInitThirdSDK(ThirdSdkInitEvent event) {
    if (!thirdSdkInitialized) {
      reportLogStart();
      CaptchaManager.getInstance().setContext(this);
      thirdSdkInitialized = true;
    }
  }


  /**
   * Reads the device model from stored config, with an empty string as the default, and opens the
   * APN screen with the serial number, password and two fixed flags.
   */
  private void launchApnConfig(String sn, String devicePassword) {
    final String deviceModel = AppConfigReader.getString(this, PrefKeys.DEVICE_MODEL, "");
    Intent intent = new Intent(this, APNConfigActivity.class);
    intent.putExtra("deviceSN", sn);
    intent.putExtra("devicePassword", devicePassword);
    intent.putExtra("isCheckVersion", true);
    intent.putExtra("isNeedSpace", true);
    intent.putExtra("deviceModel", deviceModel);
    startActivity(intent);
  }

  /**
   * An empty sensor shows the unsupported-mode dialog with the BLE flag (true). Without a remote
   * file path the launcher's BLE local mode starts. With a path, the BasicManager singleton is
   * filled first, because the GroupListActivity intent carries no extras.
   */
  private void startBleConfig(String sn, String devicePassword, String sensor, String remoteFilePath) {
    if (TextUtils.isEmpty(sensor)) {
      LocalModeLauncher.showUnsupportedModeDialog(this, true);
      return;
    }
    if (TextUtils.isEmpty(remoteFilePath)) {
      LocalModeLauncher.startBleLocalMode(this, sensor, sn, devicePassword);
    } else {
      BasicManager basicManage = BasicManager.INSTANCE;
      basicManage.setDeviceSN(sn);
      basicManage.setDevicePassword(devicePassword);
      basicManage.setSensor(sensor);
      basicManage.setLanguage(LocaleHelper.getLanguage());
      basicManage.setRequestType(RequestType.BLE);
      basicManage.setUseA5V2ForBLE(true);
      basicManage.setUseA5V2ForAP(false);
      basicManage.setJsonCachePath(remoteFilePath);
      Intent intent11 = new Intent(this, GroupListActivity.class);
      startActivity(intent11);
    }
  }

  /**
   * Same empty-sensor rule as startBleConfig, but the dialog gets false; otherwise Wi-Fi local
   * mode starts for the given sensor.
   */
  private void openSensorConfig(String sn, String devicePassword, String sensor) {
    if (TextUtils.isEmpty(sensor)) {
      LocalModeLauncher.showUnsupportedModeDialog(this, false);
      return;
    }
    LocalModeLauncher.startWifiLocalMode(this, sensor, sn, devicePassword);
  }

  /**
   * The AP SSID is derived from the serial number, and request code 11 routes the result back to
   * onActivityResult, which continues with openSensorConfig.
   */
  private void openWifiConfig(String sn, String devicePassword) {
    Intent intent = new Intent(this, WifiActivity.class);
    intent.putExtra("sn", sn);
    intent.putExtra("loggerSSID", ConfigUtils.toApSsid(sn));
    intent.putExtra("devicePassword", devicePassword);
    intent.putExtra("isUseA5V2", false);
    startActivityForResult(intent, 11);
  }


  /**
   * Sends key deviceConfig with value uploadLog to JS; it is silently skipped when no React
   * context has been created yet.
   */
  private void sendUploadLogEvent() {
    ReactContext mReactContext = getReactInstanceManager().getCurrentReactContext();

    if (mReactContext != null) {
      ReactContext reactContext = this.getReactInstanceManager().getCurrentReactContext();
      String configKey = "deviceConfig";
      String type = "uploadLog";

      WritableMap paramMap = Arguments.createMap();
      paramMap.putString(configKey, type);
      ReactEventSender.sendEvent(reactContext, "Solarman_Config", paramMap);
    }
  }

  /**
   * Acts only on RESULT_OK with non-null data. Code 12 with localCommMode 1 opens Wi-Fi config,
   * whose result comes back as code 11 and leads to sensor config. Mode 2 goes to BLE config. A
   * missing mode defaults to 0 and does nothing. Code 13 opens APN config.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      if (requestCode == 11) {
        if (data != null) {
          String sn = data.getStringExtra("collectorSn");
          String devicePassword = data.getStringExtra("collectorPassword");
          String sensor = data.getStringExtra("sensor");
          openSensorConfig(sn, devicePassword, sensor);
        }
      } else if (requestCode == 12) {
        if (data != null) {
          int localCommMode = data.getIntExtra("localCommMode", 0);
          String sn = data.getStringExtra("collectorSn");
          String devicePassword = data.getStringExtra("collectorPassword");
          String sensor = data.getStringExtra("sensor");
          String remoteFilePath = data.getStringExtra("remoteFilePath");
          if (localCommMode == 1) {
            openWifiConfig(sn, devicePassword);
          } else if (localCommMode == 2) {
            startBleConfig(sn, devicePassword, sensor, remoteFilePath);
          }
        }
      } else if (requestCode == 13) {
        if (data != null) {
          int localCommMode = data.getIntExtra("localCommMode", 0);
          String sn = data.getStringExtra("collectorSn");
          String devicePassword = data.getStringExtra("collectorPassword");
          launchApnConfig(sn, devicePassword);
        }
      }
    }
  }

  @Override
  public void applyOverrideConfiguration(Configuration overrideConfiguration) {
    if (overrideConfiguration != null) {
      // Saved first because setTo overwrites every field, uiMode included; a null override is
      // passed to the superclass unchanged.
      int uiMode = overrideConfiguration.uiMode;
      //保留当前uiMode，其余配置沿用基础上下文的配置
      overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
      overrideConfiguration.uiMode = uiMode;
    }
    super.applyOverrideConfiguration(overrideConfiguration);
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // The stored locale index defaults to 0 and is applied before any resources are inflated.
    super.attachBaseContext(LocaleWrapper.wrap(newBase,  AppConfigReader.getInt(newBase, PrefKeys.LOCALE_KEY, 0)));
  }

  /**
   * Static entry point used by the delayed Runnable in onCreate.
   */
  static void dispatchPushSchema(MainActivity m, DeepLinkSchema pushSchema) {
    m.handlePushSchema(pushSchema);
  }

  private void emitPushEvent(final WritableMap _p) {
    if (_p == null) {
      return;
    }
    // Polls on the main thread once a second until the React context is non-null. first() takes
    // that single context and ends the stream, which stops the interval. Errors are ignored.
    Observable.interval(1L, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(new Func1<Long, Observable<ReactContext>>() {
          @Override
          public Observable<ReactContext> call(Long aLong) {
            return Observable.just(getReactInstanceManager().getCurrentReactContext());
          }
        })
        .filter(new Func1<ReactContext, Boolean>() {
          @Override
          public Boolean call(ReactContext reactContext) {
            Logger.d("ReactContext: " + (reactContext != null));
            return reactContext != null;
          }
        })
        .first()
        .subscribe(new Subscriber<ReactContext>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onNext(ReactContext context) {
            ReactEventSender.sendEvent(context, "Solarman_Push", _p);
          }
        });
  }

  private void handlePushSchema(final DeepLinkSchema schema) {
    if (schema == null) {
      return;
    }
    // The schema's RN parameter string is put under push_event, the only key in the payload sent
    // to JS.
    WritableMap _p = Arguments.createMap();
    _p.putString("push_event",schema.toRNParamString());
    emitPushEvent(_p);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // For an activity that is already running, there is no fixed delay; emitPushEvent's polling
    // handles a context that is not ready yet.
    DeepLinkSchema pushSchema = (DeepLinkSchema) intent.getSerializableExtra("push_schema");
    if (pushSchema != null) {
      pushSchema.toRNParamString();
      handlePushSchema(pushSchema);
    }
  }

  private void reportLogStart() {
    // Called once from onInitThirdSDK; stopped in onDestroy.
    LogPointManager.INSTANCE.start(this);

  }

  private void reportLogStop() {
    LogPointManager.INSTANCE.stop(this);
  }

}

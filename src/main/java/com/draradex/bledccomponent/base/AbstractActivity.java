/*
 * Base activity that applies the saved locale to every screen, forwards raw touch events to an
 * optional listener, and registers itself with the shared activity list and the default EventBus.
 * It reacts to a NoOperation event by tearing down the BLE session and showing a dialog. The
 * paused flag from onPause/onResume and the noOpPending flag work together: if the event arrives
 * while the screen is paused, the dialog is deferred and shown on the next onResume.
 */
package com.draradex.bledccomponent.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.draradex.bledccomponent.blueservice.BleCommandSender;
import com.draradex.bledccomponent.blueservice.BleConnectionManager;
import com.draradex.bledccomponent.helper.DeviceHelper;
import com.draradex.commonutil.apputil.AppConfigReader;

import prefs.PrefKeys;

import locale.LocaleWrapper;

import com.renneto.util.AppUtil;
import app.util.ActivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.draradex.bledccomponent.event.NoOperation;

public class AbstractActivity extends com.draradex.basecomponent.activity.AbstractActivity {

  /**
   * True when a NoOperation event arrived while paused and its dialog has not been shown yet;
   * onResume clears it.
   */
  public boolean isNoOpPending() {
    return noOpPending;
  }

  /**
   * Hook that sees each touch before normal dispatch; it cannot consume or change the dispatch
   * result.
   */
  public interface TouchListener {

    void handleTouchEvent(MotionEvent motionEvent);
  }

  /**
   * Only one listener is held: setting another replaces it, and null turns forwarding off.
   */
  private TouchListener touchListener = null;
  private boolean paused = false;
  private boolean noOpPending = false;

  public void setTouchListener(TouchListener touchListener) {
    this.touchListener = touchListener;
  }

  @Override
  public void exitActivity() {
    ActivityManager.getInstance().removeActivity(this);
    AppUtil.finish_(this);
  }

  @Override
  public void applyOverrideConfiguration(Configuration overrideConfiguration) {
    // Keeps only the caller's uiMode and overwrites every other field with the base context's
    // current configuration, so the override cannot reset locale or other settings.
    if (overrideConfiguration != null) {
      int uiMode = overrideConfiguration.uiMode;
      overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
      overrideConfiguration.uiMode = uiMode;
    }
    super.applyOverrideConfiguration(overrideConfiguration);
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wraps the context with the locale index stored under LOCALE_KEY, 0 when nothing is saved, so
    // resources resolve in that locale before any view is built.
    super.attachBaseContext(LocaleWrapper.wrap(newBase,
        AppConfigReader.getInt(newBase, PrefKeys.LOCALE_KEY, 0)));
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (touchListener != null) {
      touchListener.handleTouchEvent(ev);
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void onBackPressed() {
    onStateNotSaved();
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // application is assigned here, so onNoOperationEvent relies on onCreate having run first.
    this.application = (Application) getApplicationContext();
    ActivityManager.getInstance().addActivity(this);
    // Paired with unregister in onDestroy; without it the bus would keep delivering to, and
    // holding, a destroyed activity.
    EventBus.getDefault().register(this);
    noOpPending = false;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Priority 1 runs this ahead of default-priority subscribers on the main thread. Only events
   * with non-null data trigger teardown: notify is released, the link is dropped, and the
   * connection callback keyed by the canonical class name of context is removed.
   */
  @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
  public void onNoOperationEvent(NoOperation event) {
    if (event != null && event.getData() != null) {
      BleCommandSender.getInstance(application).release();
      BleConnectionManager.getInstance(application).disconnect();
      BleConnectionManager.getInstance(application)
          .removeCallback(this.context.getClass().getCanonicalName());
      // While paused the dialog is deferred by setting noOpPending; onResume shows it later.
      if (isPaused()) {
        noOpPending = true;
      } else {
        noOpPending = false;
        DeviceHelper.showNoOperationDialog(this);
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    paused = true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    paused = false;
    // The flag is cleared before showing, so each deferred event yields one dialog.
    if (this.isNoOpPending()) {
      noOpPending = false;
      DeviceHelper.showNoOperationDialog(this);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  public boolean isPaused() {
    return paused;
  }
}

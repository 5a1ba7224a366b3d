/*
 * Base activity that wraps the context in the locale saved in preferences and keeps the base
 * configuration for overrides, changing only uiMode. It forwards every touch to an optional
 * listener before normal dispatch and stores the application context after onCreate.
 */
package com.renneto.base;

import com.renneto.util.AppUtil;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.draradex.commonutil.apputil.AppConfigReader;

import prefs.PrefKeys;

import locale.LocaleWrapper;

public class AbstractActivity extends com.draradex.basecomponent.activity.AbstractActivity {

    private TouchEventListener touchListener = null;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Reads the locale index saved under PrefKeys.LOCALE_KEY, defaulting to 0. It wraps the
        // context before super attaches it, so all resources resolve in that locale.
        super.attachBaseContext(LocaleWrapper.wrap(base, AppConfigReader.getInt(base, PrefKeys.LOCALE_KEY, 0)));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The listener sees the event first, but it returns nothing, so it cannot consume the
        // event. Normal dispatch always follows.
        if (null != touchListener) {
            touchListener.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Marks the fragment state as not saved before the back press is handled, so back handling
        // does not meet a state still flagged as saved.
        onStateNotSaved();
        super.onBackPressed();
    }

    @Override
    public void releaseActivity() {
        // The activity is released from the shared ActivityManager and finished.
        app.util.ActivityManager.getInstance().removeActivity(this);
        AppUtil.finish_(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited application field is set only after super.onCreate. Subclasses that read
        // it, for example for AppConfigReader, need onCreate to have run.
        application = (Application) getApplicationContext();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Replaces any earlier listener. Passing null turns forwarding off.
     */
    public void setTouchListener(final TouchEventListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface TouchEventListener {
        void onTouchEvent(MotionEvent event);
    }
}

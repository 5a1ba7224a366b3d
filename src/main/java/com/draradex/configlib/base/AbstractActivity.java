/*
 * Base of the configuration screens. It caches the application context and the application on
 * create, and routes the back key through onBackClicked() to onExit(), so subclasses can override
 * either step to change how a screen is left.
 */
package com.draradex.configlib.base;

import android.content.Context;
import android.os.Bundle;

/** Base of the configuration screens: back goes through onBackClicked(), which leaves by onExit(). */
public abstract class AbstractActivity extends com.draradex.basecomponent.activity.AbstractActivity {
    protected Context appContext;
    /**
     * Lets anonymous classes in subclasses reach the base activity, for example for
     * bindUntilEvent.
     */
    public final com.draradex.basecomponent.activity.AbstractActivity host = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        application = getApplication();
    }

    @Override
    public void onBackPressed() {
        onBackClicked();
    }

    public void onBackClicked() {
        onExit();
    }

    public void onExit() {
        finish();
    }
}

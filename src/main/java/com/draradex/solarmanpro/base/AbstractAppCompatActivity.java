/*
 * Base activity built on RxAppCompatActivity. In onCreate it stores itself and the application
 * context, and it sends the system back key to onBackKey, which subclasses can override.
 */
package com.draradex.solarmanpro.base;

import android.content.Context;
import android.os.Bundle;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import com.renneto.util.AppUtil;

/**
 * Base of the business screens: the screen itself and the application context, and back closing
 * the screen.
 */
public abstract class AbstractAppCompatActivity extends RxAppCompatActivity {
    protected AbstractAppCompatActivity mPActivity;
    protected Context mAppContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are null until onCreate runs, so field initialisers cannot use them.
        mPActivity = this;
        mAppContext = getApplicationContext();
    }

    protected void onBackKey() {
        AppUtil.finish_(this);
    }

    @Override
    public void onBackPressed() {
        onBackKey();
    }
}

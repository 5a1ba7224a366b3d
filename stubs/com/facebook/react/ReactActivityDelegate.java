// Stand-in for React Native's ReactActivityDelegate (react-android): on create it makes the React context of the
// application's host and an empty root view (the JavaScript bundle that would fill it is not part of the project).
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactActivityDelegate {
    private final Activity mActivity;
    private final String mMainComponentName;

    public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    protected void onCreate(Bundle savedInstanceState) {
        loadApp(mMainComponentName);
    }

    /**
     * appKey is ignored, unlike React Native, which starts that component in a ReactRootView, and
     * the context is built here at once.
     */
    protected void loadApp(String appKey) {
        getReactInstanceManager().createReactContext();
        mActivity.setContentView(new FrameLayout(mActivity));
    }

    protected void onResume() {
        getReactInstanceManager().onHostResume(mActivity);
    }

    protected void onPause() {
        getReactInstanceManager().onHostPause(mActivity);
    }

    protected void onDestroy() {
        getReactInstanceManager().onHostDestroy(mActivity);
    }
}

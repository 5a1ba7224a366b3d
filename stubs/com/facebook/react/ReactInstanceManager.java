// Stand-in for React Native's ReactInstanceManager (react-android): makes the React context and every module of
// every package once, and their view managers, and passes the host activity's lifecycle to it. No JavaScript runs
// here: what JavaScript would receive goes to the context's JSReceiver (see ReactContext).
package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final Context mApplicationContext;
    private final List<ReactPackage> mPackages;
    private ReactApplicationContext mCurrentReactContext;
    private List<ViewManager> mViewManagers;

    public ReactInstanceManager(Context applicationContext, List<ReactPackage> packages) {
        mApplicationContext = applicationContext;
        mPackages = packages;
    }

    /** Makes the React context with the modules of every package, once. */
    public synchronized ReactContext createReactContext() {
        // The context is built on the calling thread, whereas React Native builds it in the
        // background through createReactContextInBackground and loads the bundle.
        if (mCurrentReactContext == null) {
            ReactApplicationContext context = new ReactApplicationContext(mApplicationContext);
            for (ReactPackage reactPackage : mPackages) {
                for (NativeModule module : reactPackage.createNativeModules(context)) {
                    context.registerNativeModule(module);
                }
            }
            mCurrentReactContext = context;
        }
        return mCurrentReactContext;
    }

    /** The view managers of every package, made once. */
    public synchronized List<ViewManager> getOrCreateViewManagers(ReactApplicationContext context) {
        if (mViewManagers == null) {
            mViewManagers = new ArrayList<>();
            for (ReactPackage reactPackage : mPackages) mViewManagers.addAll(reactPackage.createViewManagers(context));
        }
        return mViewManagers;
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public void onHostResume(Activity activity) {
        if (mCurrentReactContext != null) mCurrentReactContext.onHostResume(activity);
    }

    public void onHostPause(Activity activity) {
        // The activity is ignored, while React Native asserts that it is the current one.
        if (mCurrentReactContext != null) mCurrentReactContext.onHostPause();
    }

    public void onHostDestroy(Activity activity) {
        if (mCurrentReactContext != null) mCurrentReactContext.onHostDestroy(activity);
    }
}

// Stand-in for React Native's ReactContext (react-android): holds the native modules, the host activity and its
// lifecycle listeners. No JavaScript runs here: each call on a JavaScriptModule (an emitted event among them) goes
// to the JSReceiver that the JavaScript side set, and is dropped when none is set.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class ReactContext extends ContextWrapper {
    public interface JSReceiver {
        void onJSCall(String module, String method, Object[] args);
    }

    private final Map<String, NativeModule> mNativeModules = new LinkedHashMap<>();
    private final CopyOnWriteArraySet<LifecycleEventListener> mLifecycleEventListeners = new CopyOnWriteArraySet<>();
    private WeakReference<Activity> mCurrentActivity;
    private boolean mResumed;
    private volatile JSReceiver mJSReceiver;

    public ReactContext(Context base) {
        super(base);
    }

    public void setJSReceiver(JSReceiver receiver) {
        mJSReceiver = receiver;
    }

    /**
     * Unlike React Native, which queues the call to the JavaScript thread, the receiver is called
     * at once on the calling thread.
     */
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : jsInterface.getName();
                    }
                    JSReceiver receiver = mJSReceiver;
                    if (receiver != null) {
                        receiver.onJSCall(jsInterface.getSimpleName(), method.getName(), args == null ? new Object[0] : args);
                    }
                    return null;
                }));
    }

    /** Adds a module under its JS name; two modules may not share one. */
    public void registerNativeModule(NativeModule module) {
        NativeModule old = mNativeModules.put(module.getName(), module);
        if (old != null) {
            throw new IllegalStateException("Native module " + module.getName() + " tried to override " + old.getClass().getName());
        }
    }

    public NativeModule getNativeModule(String moduleName) {
        return mNativeModules.get(moduleName);
    }

    public Collection<NativeModule> getNativeModules() {
        return mNativeModules.values();
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        mLifecycleEventListeners.add(listener);
        // A late listener is resumed at once on the calling thread, while React Native posts this
        // to the UI thread.
        if (mResumed) listener.onHostResume();
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
        mResumed = true;
        for (LifecycleEventListener listener : mLifecycleEventListeners) listener.onHostResume();
    }

    public void onHostPause() {
        mResumed = false;
        for (LifecycleEventListener listener : mLifecycleEventListeners) listener.onHostPause();
    }

    public void onHostDestroy(Activity activity) {
        // The activity is cleared only if it is the one passed, whereas React Native's
        // onHostDestroy takes no activity and always clears it.
        if (getCurrentActivity() == activity) mCurrentActivity = null;
        for (LifecycleEventListener listener : mLifecycleEventListeners) listener.onHostDestroy();
    }
}

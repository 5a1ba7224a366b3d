/*
 * Gives React Native one native module, a WifiLogModule built on the React context it is handed,
 * and no view managers. The package has to be listed among the application's React packages before
 * JavaScript can call the module.
 */
package service;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.renneto.module.wifilog.WifiLogModule;

import java.util.Collections;
import java.util.List;

public class ServicePackage implements ReactPackage {
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new WifiLogModule(reactContext));
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}

/*
 * Registers CommonModule with React Native as the package's only native module, with no view
 * managers; each context React passes in gets its own module.
 */
package bridge;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.renneto.module.common.CommonModule;

import java.util.Collections;
import java.util.List;

public class BridgePackage implements ReactPackage {
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // singletonList gives an immutable one-element list.
        return Collections.<NativeModule>singletonList(new CommonModule(reactContext));
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}

// Stand-in for react-native-keyboard-controller's KeyboardControllerPackage (npm, native part): the package that
// autolinking lists; it registers the app's keyboard view managers (keyboard.views), whose views are these.
package com.reactnativekeyboardcontroller;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import keyboard.views.KeyboardBackgroundViewManager;
import keyboard.views.KeyboardGestureAreaViewManager;
import keyboard.views.OverKeyboardViewManager;

public class KeyboardControllerPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // No native modules here, though the library's package also registers its keyboard
        // modules.
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.asList(new KeyboardBackgroundViewManager(), new KeyboardGestureAreaViewManager(),
                new OverKeyboardViewManager());
    }
}

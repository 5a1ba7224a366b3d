// Stand-in for the PackageList that React Native's autolinking generates: the packages of the npm libraries the app
// links (the splash screen, the keyboard controller and JPush's jcore, whose package the app keeps as
// com.renneto.jpush.rn.JCorePackage).
package com.facebook.react;

import com.reactnativekeyboardcontroller.KeyboardControllerPackage;
import com.renneto.jpush.rn.JCorePackage;

import org.devio.rn.splashscreen.SplashScreenReactPackage;

import java.util.ArrayList;
import java.util.Arrays;

public class PackageList {
    /**
     * The host is ignored here.
     */
    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public ArrayList<ReactPackage> getPackages() {
        // Unlike the generated list, this one has no MainReactPackage in front.
        return new ArrayList<>(Arrays.asList(new SplashScreenReactPackage(), new KeyboardControllerPackage(),
                new JCorePackage()));
    }
}

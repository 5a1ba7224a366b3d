/*
 * A React Native native module that JavaScript finds under the name returned by getName,
 * "JPushModule".
 */
package com.renneto.jpush.rn;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class JPushModule extends ReactContextBaseJavaModule {
    public JPushModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "JPushModule";
    }
}

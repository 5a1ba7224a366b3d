/*
 * Sends a named event with a map payload to React Native JavaScript listeners through
 * RCTDeviceEventEmitter, after printing the context to standard output.
 */
package com.renneto.util;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class RNUtil {


    public static void sendEvent(ReactContext reactContext,
                                 String eventName,
                                 WritableMap params) {
        // A null reactContext is printed as "null" and then fails with a NullPointerException at
        // getJSModule.
        System.out.println("reactContext="+reactContext);
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
}

// Stand-in for React Native's WritableMap (react-android): a map a module hands to JavaScript.
package com.facebook.react.bridge;

/**
 * No putMap or putArray here.
 */
public interface WritableMap extends ReadableMap {
    void putNull(String key);

    void putString(String key, String value);

    void putInt(String key, int value);

    void putDouble(String key, double value);

    void putBoolean(String key, boolean value);
}

// Stand-in for React Native's ReadableMap (react-android): a map JavaScript hands to a module.
package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * No getMap, getType or key iterator here.
 */
public interface ReadableMap {
    boolean hasKey(String name);

    boolean isNull(String name);

    ReadableArray getArray(String name);

    String getString(String name);

    int getInt(String name);

    double getDouble(String name);

    boolean getBoolean(String name);

    HashMap<String, Object> toHashMap();
}

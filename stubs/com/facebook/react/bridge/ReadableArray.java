// Stand-in for React Native's ReadableArray (react-android): an array JavaScript hands to a module.
package com.facebook.react.bridge;

import java.util.ArrayList;

/**
 * Only three readers here.
 */
public interface ReadableArray {
    int size();

    ReadableMap getMap(int index);

    ArrayList<Object> toArrayList();
}

// Stand-in for React Native's WritableArray (react-android): an array a module hands to JavaScript.
package com.facebook.react.bridge;

/**
 * Only int and map pushes.
 */
public interface WritableArray extends ReadableArray {
    void pushInt(int value);

    void pushMap(ReadableMap map);
}

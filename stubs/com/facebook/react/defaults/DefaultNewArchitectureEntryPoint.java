// Stand-in for React Native's DefaultNewArchitectureEntryPoint (react-android): the new architecture is off.
package com.facebook.react.defaults;

public final class DefaultNewArchitectureEntryPoint {
    private DefaultNewArchitectureEntryPoint() {
    }

    /**
     * Always false here, and no load sets it.
     */
    public static boolean getFabricEnabled() {
        return false;
    }
}

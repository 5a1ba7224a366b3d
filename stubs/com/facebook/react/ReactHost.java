// Stand-in for React Native's ReactHost (react-android), the host of the new architecture, which is off here.
package com.facebook.react;

/**
 * No members in this stub.
 */
public interface ReactHost {
}

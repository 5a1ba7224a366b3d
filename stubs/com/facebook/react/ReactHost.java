// Stand-in for React Native's ReactHost (react-android), the bridgeless host; here it reads the bridge host's context.
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

public interface ReactHost {
    ReactContext getCurrentReactContext();
}

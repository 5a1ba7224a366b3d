// Stand-in for React Native's DefaultReactHost (react-android).
package com.facebook.react.defaults;

import android.content.Context;

import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;

public final class DefaultReactHost {
    private DefaultReactHost() {
    }

    public static ReactHost getDefaultReactHost(Context context, ReactNativeHost reactNativeHost) {
        // Ignores both arguments, unlike React Native, which builds its host from them.
        return new ReactHost() {
        };
    }
}

// Stand-in for React Native's OpenSourceMergedSoMapping (react-android).
package com.facebook.react.soloader;

import com.facebook.soloader.ExternalSoMapping;

/**
 * Has no members, unlike React Native's class, which maps library names to its merged libraries.
 */
public final class OpenSourceMergedSoMapping implements ExternalSoMapping {
    public static final OpenSourceMergedSoMapping INSTANCE = new OpenSourceMergedSoMapping();

    private OpenSourceMergedSoMapping() {
    }
}

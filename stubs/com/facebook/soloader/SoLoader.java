// Stand-in for SoLoader (com.facebook.soloader): React Native's native libraries are not part of the stand-in, so
// there is nothing to load.
package com.facebook.soloader;

import android.content.Context;

import java.io.IOException;

public final class SoLoader {
    private SoLoader() {
    }

    /**
     * Does nothing, where SoLoader sets up loading of the app's native libraries.
     */
    public static void init(Context context, ExternalSoMapping externalSoMapping) throws IOException {
    }
}

/*
 * Exposes a React Native method that turns a small integer type into a vibration duration and
 * hands it to VibrationHelper with the module's application context.
 */
package com.renneto.module.vibrator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vibration.VibrationHelper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public final class VibratorModule extends ReactContextBaseJavaModule {
    // Vibration durations for types 0, 1 and 2; any other type uses 10
    private static final int[] DEBUG_MAPPING = new int[]{50, 100, 150};

    public VibratorModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NotNull
    @Override
    public String getName() {
        return "VibratorManager";
    }

    @ReactMethod
    public final void vibrator(int type) {
        int dura = 10;
        // The bounds check keeps negative or too-large types from indexing past the table, so type
        // 1 vibrates for 100 while type 3 or -1 stays at 10.
        if (type >= 0 && type < DEBUG_MAPPING.length) {
            dura = DEBUG_MAPPING[type];
        }
        VibrationHelper.INSTANCE.vibrate(this.getReactApplicationContext(), dura);
    }
}

/*
 * Calls VibratorManager.vibrator from the JavaScript side with a type number and reads the last
 * vibration's duration from the shadow vibrator.
 */
package com.renneto.module.vibrator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import jsside.HostActivity;
import jsside.JsSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.ToolsPackage;

@RunWith(RobolectricTestRunner.class)
public class VibratorModuleTest {

    @Test
    public void vibratesForTheTypesDuration() throws Exception {
        JsSide js = HostActivity.launch(false, new ToolsPackage()).get().js;
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        js.call("VibratorManager.vibrator", "[2]");
        // Type 2 lasts 150 ms, while type 3 lasts only 10 ms.
        assertEquals(150, shadowOf(vibrator).getMilliseconds());
        js.call("VibratorManager.vibrator", "[3]");
        assertEquals(10, shadowOf(vibrator).getMilliseconds());
    }
}

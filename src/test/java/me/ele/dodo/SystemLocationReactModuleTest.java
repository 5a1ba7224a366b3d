/*
 * Drives the location module from the JavaScript side. Each test launches a HostActivity with
 * SupportPackage and calls IgenSystemRNLocation.startLocation with JSON options. It then feeds or
 * withholds a location through the shadow LocationManager and reads the onLocationChangedEvent
 * payloads that JsSide recorded in order. One test compares coordinates inside and outside China;
 * the other checks the error codes for a timeout and for disabled providers.
 */
package me.ele.dodo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.facebook.react.bridge.ReadableMap;

import jsside.HostActivity;
import jsside.JsSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import support.SupportPackage;

@RunWith(RobolectricTestRunner.class)
public class SystemLocationReactModuleTest {

    /**
     * Builds a location reading from the given provider, stamped with the current wall-clock time.
     */
    private static Location fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void aFixInsideChinaIsConvertedOutsideItIsKept() throws Exception {
        JsSide js = HostActivity.launch(false, new SupportPackage()).get().js;
        // The shadow of the system LocationManager injects readings and toggles providers for the
        // module.
        ShadowLocationManager phone = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));

        js.call("IgenSystemRNLocation.startLocation", "[{}]");
        phone.simulateLocation(fix(LocationManager.GPS_PROVIDER, 39.9042, 116.4074));
        ShadowLooper.idleMainLooper();
        // Events accumulate on JsSide, so index 0 is the answer to the first start call.
        ReadableMap beijing = js.events("onLocationChangedEvent").get(0);
        assertTrue(beijing.getBoolean("isInChina"));
        // systemLatitude carries the raw reading, while latitude and longitude carry the converted
        // point, here about 0.0014 higher and 0.0063 further east.
        assertEquals(39.9042, beijing.getDouble("systemLatitude"), 0);
        assertEquals(39.90560, beijing.getDouble("latitude"), 1e-4);
        assertEquals(116.41365, beijing.getDouble("longitude"), 1e-4);

        // A second start call with its own reading produces the second recorded event, index 1.
        js.call("IgenSystemRNLocation.startLocation", "[{}]");
        phone.simulateLocation(fix(LocationManager.GPS_PROVIDER, 52.52, 13.405));
        ShadowLooper.idleMainLooper();
        ReadableMap berlin = js.events("onLocationChangedEvent").get(1);
        assertFalse(berlin.getBoolean("isInChina"));
        assertEquals(2, berlin.getInt("local"));
        // Outside China the latitude comes back unchanged, so it is compared exactly.
        assertEquals(52.52, berlin.getDouble("latitude"), 0);
    }

    @Test
    public void noFixOrNoProviderGivesAnErrorCode() throws Exception {
        JsSide js = HostActivity.launch(false, new SupportPackage()).get().js;
        ShadowLocationManager phone = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));

        // A timeOut of 1000 ms with no reading simulated; advancing the main looper clock by that
        // much lets the timeout fire.
        js.call("IgenSystemRNLocation.startLocation", "[{\"timeOut\":1000}]");
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(SystemLocationReactModule.TIME_OUT, js.events("onLocationChangedEvent").get(0).getInt("errorCode"));

        // With both GPS and network providers off, the error is already recorded when the check
        // runs, with no looper idling after the call.
        phone.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        phone.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        js.call("IgenSystemRNLocation.startLocation", "[{}]");
        assertEquals(SystemLocationReactModule.LOCATION_DISABLED, js.events("onLocationChangedEvent").get(1).getInt("errorCode"));
    }
}

/*
 * Exposes SystemLayoutView to JavaScript. It turns the devices array into LayoutDevice objects and
 * the mode string into a RenderMode, and hands both to the view, which redraws on each. Each prop
 * replaces the previous value whole.
 */
package com.renneto.module.systemLayout;

import android.graphics.Color;

import com.draradex.solar.powerstationsystemlayout.bean.BindFlag;
import com.draradex.solar.powerstationsystemlayout.bean.PlaceholderFlag;
import com.draradex.solar.powerstationsystemlayout.bean.RenderMode;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.ArrayList;
import java.util.List;

import model.LayoutDevice;

/** "SystemLayoutView": the devices of a power station's layout, drawn where JavaScript places them. */
public class SystemLayoutViewManager extends SimpleViewManager<SystemLayoutView> {
    @Override
    public String getName() {
        return "SystemLayoutView";
    }

    @Override
    protected SystemLayoutView createViewInstance(ThemedReactContext reactContext) {
        return new SystemLayoutView(reactContext);
    }

    /** [{x, y, backgroundColor: "#RRGGBB", placeholder, bind, value, subtitle, displayName}] */
    @ReactProp(name = "devices")
    public void setDevices(SystemLayoutView view, ReadableArray devices) {
        List<LayoutDevice> list = new ArrayList<>();
        for (int i = 0; devices != null && i < devices.size(); i++) {
            ReadableMap d = devices.getMap(i);
            // x and y have no fallback, so every device map must carry both. A missing or null
            // backgroundColor gives 0; otherwise Color.parseColor throws IllegalArgumentException
            // on a string it cannot read. placeholder and bind are false unless sent as true.
            list.add(new LayoutDevice((float) d.getDouble("x"), (float) d.getDouble("y"),
                    d.hasKey("backgroundColor") && !d.isNull("backgroundColor") ? Color.parseColor(d.getString("backgroundColor")) : 0,
                    d.hasKey("placeholder") && d.getBoolean("placeholder") ? PlaceholderFlag.PLACEHOLDER : PlaceholderFlag.NONE,
                    d.hasKey("bind") && d.getBoolean("bind") ? BindFlag.BIND : BindFlag.UNBIND,
                    text(d, "value"), text(d, "subtitle"), text(d, "displayName")));
        }
        view.setDevices(list);
    }

    private static String text(ReadableMap map, String key) {
        // A missing key gives null.
        return map.hasKey(key) ? map.getString(key) : null;
    }

    /** "NORMAL" or "EDIT" */
    @ReactProp(name = "mode")
    public void setMode(SystemLayoutView view, String mode) {
        // Null falls back to NORMAL; a name that is not a RenderMode constant makes valueOf throw
        // IllegalArgumentException.
        view.setMode(mode == null ? RenderMode.NORMAL : RenderMode.valueOf(mode));
    }
}

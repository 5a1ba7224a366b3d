/*
 * Registers the bar and line chart view managers with React Native and no native modules. Each
 * manager builds its own layout on the shared props handling of ChartViewManager.
 */
package com.renneto.module.rnCharts;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The chart views: IGenBarChart and IGenLineChart. */
public class ChartsPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.asList(new IGenBarChartManager(), new IGenLineChartManager());
    }
}

/*
 * Exposes the stored logger records to React Native JavaScript through two promise-based calls.
 * readLog gets records from the LoggerDbHelper singleton and resolves with an array of maps, one
 * per LoggerBean. removeLog converts string ids to integers and asks the same helper to delete
 * those rows, then resolves true or rejects with the thrown error.
 */
package com.renneto.module.wifilog;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.draradex.configlib.bean.LoggerBean;
import com.draradex.configlib.db.LoggerDbHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mapper.BeanMapper;

public class WifiLogModule extends ReactContextBaseJavaModule {

    private Context context;

    public WifiLogModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript finds the module by this exact string, so renaming it breaks the JS callers.
        return "WifiLogMoudle";
    }

    @ReactMethod
    public void readLog(int pageSize, Promise promise) {
        List<LoggerBean> loggerBeans = LoggerDbHelper.getInstance(context).queryLoggers(pageSize);
        WritableArray result = Arguments.createArray();
        for (LoggerBean bean : loggerBeans) {
            result.pushMap(Arguments.makeNativeMap((Map) BeanMapper.toMap(bean)));
        }
        promise.resolve(result);
    }

    @ReactMethod
    public void removeLog(ReadableArray ids, Promise promise) {
        ArrayList<Object> idList = ids.toArrayList();
        List<Object> idValues = new ArrayList<>(ids.size());
        for (int i = 0; i < idList.size(); i++) {
            try {
                // Ids arrive as strings; a non-numeric one such as "abc" is skipped, and the
                // delete uses the rest.
                idValues.add(Integer.parseInt((String) idList.get(i)));
            } catch (NumberFormatException ignored) {
            }
        }
        try {
            LoggerDbHelper.getInstance(context).deleteIn("id", idValues);
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
        }
    }
}

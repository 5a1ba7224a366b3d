// Stand-in for React Native's ViewManager (react-android): makes a native view for JavaScript and sets its props
// through the manager's @ReactProp setters.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public abstract class ViewManager<T extends View, C> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }

    @SuppressWarnings("unchecked")
    public void updateProperties(T view, ReadableMap props) {
        Map<String, Object> values = props.toHashMap();
        // Only @ReactProp setters are applied here; React Native also handles @ReactPropGroup
        // setters, which this stub never calls.
        for (Method method : getClass().getMethods()) {
            ReactProp prop = method.getAnnotation(ReactProp.class);
            if (prop == null || !values.containsKey(prop.name())) continue;
            Object value = values.get(prop.name());
            Class<?> type = method.getParameterTypes()[1];
            Object arg;
            if (type == boolean.class) arg = value == null ? prop.defaultBoolean() : (Boolean) value;
            else if (type == int.class) arg = value == null ? prop.defaultInt() : ((Number) value).intValue();
            else if (type == float.class) arg = value == null ? prop.defaultFloat() : ((Number) value).floatValue();
            else if (type == double.class) arg = value == null ? prop.defaultDouble() : ((Number) value).doubleValue();
            else if (value instanceof Map) arg = Arguments.makeNativeMap((Map<String, Object>) value);
            else if (value instanceof List) arg = Arguments.makeNativeArray((List<?>) value);
            else arg = value;
            try {
                method.invoke(this, view, arg);
            } catch (ReflectiveOperationException e) {
                throw new IllegalViewOperationException("Error setting prop " + prop.name() + ": " + e.getCause());
            }
        }
        onAfterUpdateTransaction(view);
    }

    /** Called once all props of an update are set. */
    protected void onAfterUpdateTransaction(T view) {
    }
}

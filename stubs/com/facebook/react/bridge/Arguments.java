// Stand-in for React Native's Arguments (react-android): makes the maps and arrays that cross the bridge.
package com.facebook.react.bridge;

import java.util.List;
import java.util.Map;

public final class Arguments {
    private Arguments() {
    }

    public static WritableMap createMap() {
        // Held in Java here, while React Native returns a WritableNativeMap.
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    /** A map of strings, numbers, booleans, nulls, maps and lists, as the bridge carries it. */
    public static WritableMap makeNativeMap(Map<String, Object> objects) {
        JavaOnlyMap map = new JavaOnlyMap();
        if (objects != null) {
            for (Map.Entry<String, Object> e : objects.entrySet()) map.put(e.getKey(), toBridge(e.getValue()));
        }
        return map;
    }

    public static WritableArray makeNativeArray(List<?> objects) {
        JavaOnlyArray array = new JavaOnlyArray();
        if (objects != null) {
            for (Object value : objects) array.add(toBridge(value));
        }
        return array;
    }

    @SuppressWarnings("unchecked")
    private static Object toBridge(Object value) {
        if (value instanceof Map) return makeNativeMap((Map<String, Object>) value);
        if (value instanceof List) return makeNativeArray((List<?>) value);
        // Any other type passes through unchecked here, whereas React Native's conversion rejects
        // unsupported types.
        return value;
    }
}

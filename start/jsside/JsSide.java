/*
 * Stands in for the JavaScript side of a React context. Calls the context would send to JavaScript
 * arrive at onJSCall, which stores them in events and prints them when print is set. call finds a
 * module's @ReactMethod by name through reflection and turns the JSON arguments into the parameter
 * types. Every Promise or Callback parameter receives an Answer, which records the result and
 * releases a latch. A test can then await that Answer, or poll pending to see if any answer is
 * still open. The static helpers convert between org.json values and React's readable maps and
 * arrays.
 */
package jsside;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The JavaScript side of a run or test: calls a module's @ReactMethod by JS name with JSON arguments, and keeps (and
 * prints, for a run) each event emitted and what each promise or callback gets.
 */
public class JsSide implements ReactContext.JSReceiver {
    public final ReactContext context;
    /**
     * Each entry holds the arguments of one call to JavaScript. A copy-on-write list lets module
     * code add entries while a test iterates over them.
     */
    public final List<Object[]> events = new CopyOnWriteArrayList<>();
    /**
     * Holds every Answer handed to a method, so that pending can tell whether any of them is still
     * unsettled.
     */
    private final List<Answer> answers = new CopyOnWriteArrayList<>();
    private final boolean print;

    public JsSide(ReactContext context, boolean print) {
        this.context = context;
        this.print = print;
        // Registers this object as the context's JSReceiver, which is how onJSCall gets called.
        context.setJSReceiver(this);
    }

    @Override
    public void onJSCall(String module, String method, Object[] args) {
        // a view's event (tag, name, data) is kept as name, data, tag
        if (method.equals("receiveEvent")) args = new Object[]{args[1], args[2], args[0]};
        events.add(args);
        // A call to emit or receiveEvent prints as "event" with its name and JSON data, plus the
        // view tag when there is one. Any other call prints as "js module.method" followed by its
        // arguments.
        if (print) System.out.println(method.equals("emit") || method.equals("receiveEvent")
                ? "event " + args[0] + " " + json(args[1]) + (args.length > 2 ? " (view " + args[2] + ")" : "")
                : "js " + module + "." + method + " " + json(Arrays.asList(args)));
    }

    /** The data of the events named so, in order. */
    public List<ReadableMap> events(String name) {
        List<ReadableMap> found = new ArrayList<>();
        // Events whose data is not a map fail here with a ClassCastException. An event with null
        // data adds null to the list.
        for (Object[] e : events) if (name.equals(e[0])) found.add((ReadableMap) e[1]);
        return found;
    }

    public boolean pending() {
        // A latch still at 1 means the module has not yet resolved, rejected or invoked that
        // answer.
        for (Answer a : answers) if (a.latch.getCount() > 0) return true;
        return false;
    }

    /** Calls "<JS module>.<method>" with a JSON array of the arguments before its Promise or Callback. */
    public Answer call(String target, String jsonArgs) throws Exception {
        // The last dot splits the target, so the module name may contain dots: "A.b.c" gives
        // module "A.b" and method "c". A target with no dot makes substring throw.
        int dot = target.lastIndexOf('.');
        NativeModule module = context.getNativeModule(target.substring(0, dot));
        if (module == null) throw new IllegalArgumentException("no module " + target.substring(0, dot));
        Method method = null;
        // Only public methods are searched. If several overloads carry the annotation, the last
        // one listed wins.
        for (Method m : module.getClass().getMethods()) {
            if (m.getName().equals(target.substring(dot + 1)) && m.isAnnotationPresent(ReactMethod.class)) method = m;
        }
        if (method == null) throw new IllegalArgumentException("no @ReactMethod " + target);
        JSONArray json = new JSONArray(jsonArgs);
        Class<?>[] types = method.getParameterTypes();
        Object[] params = new Object[types.length];
        Answer answer = new Answer(target);
        // p walks the parameters and j walks the JSON values. A Promise or Callback parameter
        // takes the answer and uses up no JSON value. For example, m(String, int, Promise) with
        // ["a",2] gets "a", 2 and the answer.
        for (int p = 0, j = 0; p < types.length; p++) {
            if (types[p] == Promise.class || types[p] == Callback.class) {
                params[p] = answer;
                // A method with two such parameters gets the same answer twice. Whichever settles
                // first releases the latch, and a later settle overwrites the fields.
                answers.add(answer);
            } else {
                // isNull is also true past the end of the array, so missing trailing arguments
                // become null, or false or 0 for primitives.
                params[p] = fromJson(json.isNull(j) ? null : json.get(j), types[p]);
                j++;
            }
        }
        // The method runs synchronously on the caller's thread. The answer is returned even when
        // the method leaves it to settle later or never.
        method.invoke(module, params);
        return answer;
    }

    /** What a Promise or Callback got: the value, or the rejection's code and message. */
    public class Answer implements Promise, Callback {
        private final String target;
        private final CountDownLatch latch = new CountDownLatch(1);
        /**
         * The fields are volatile, so a thread returning from await sees what another thread
         * stored.
         */
        public volatile Object value;
        public volatile String code;
        public volatile String message;

        Answer(String target) {
            this.target = target;
        }

        /** Waits up to ms for the answer; true when there is one. */
        public boolean await(long ms) throws InterruptedException {
            return latch.await(ms, TimeUnit.MILLISECONDS);
        }

        /**
         * The fields are written before the countdown, so a true result from await means they are
         * already set.
         */
        private void settle(Object value, String code, String message, String line) {
            this.value = value;
            this.code = code;
            this.message = message;
            if (print) System.out.println(target + " " + line);
            latch.countDown();
        }

        public void resolve(Object value) { settle(value, null, null, "resolved " + json(value)); }

        public void reject(String code, String message) { settle(null, code, message, "rejected " + code + ": " + message); }

        /**
         * The message is the throwable's toString, which is its class name followed by any
         * message.
         */
        public void reject(String code, Throwable t) { settle(null, code, String.valueOf(t), "rejected " + code + ": " + t); }

        public void reject(Throwable t) { settle(null, null, String.valueOf(t), "rejected " + t); }

        /**
         * The callback's arguments are kept together as one list in value.
         */
        public void invoke(Object... args) { settle(Arrays.asList(args), null, null, "callback " + json(Arrays.asList(args))); }
    }

    private static Object fromJson(Object value, Class<?> type) throws Exception {
        // A missing value gives false for boolean, Integer 0 for any other primitive, and null for
        // objects.
        if (value == null) return type == boolean.class ? false : type.isPrimitive() ? 0 : null;
        // JSON numbers are narrowed to the parameter's type, so 2.7 passed for an int becomes 2.
        if (type == int.class || type == Integer.class) return ((Number) value).intValue();
        if (type == double.class || type == Double.class) return ((Number) value).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) value).floatValue();
        if (type == ReadableMap.class) return Arguments.makeNativeMap(toJava((JSONObject) value));
        if (type == ReadableArray.class) return Arguments.makeNativeArray(toJava((JSONArray) value));
        // Strings, booleans and other types pass through as org.json parsed them. A type mismatch
        // surfaces as an exception from invoke.
        return value;
    }

    /** The map JavaScript would send for a JSON object. */
    public static ReadableMap map(String json) throws Exception {
        return Arguments.makeNativeMap(toJava(new JSONObject(json)));
    }

    private static Map<String, Object> toJava(JSONObject object) throws Exception {
        // A LinkedHashMap keeps the keys in the order the JSONObject iterates them.
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toJavaValue(object.get(key)));
        }
        return map;
    }

    private static List<Object> toJava(JSONArray array) throws Exception {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(toJavaValue(array.get(i)));
        return list;
    }

    private static Object toJavaValue(Object value) throws Exception {
        if (value instanceof JSONObject) return toJava((JSONObject) value);
        if (value instanceof JSONArray) return toJava((JSONArray) value);
        // JSONObject.NULL becomes a real null, so the maps hold null instead of the marker object.
        return value == JSONObject.NULL ? null : value;
    }

    static String json(Object value) {
        Object json = toJson(value);
        // Only strings are quoted, so a resolved "ok" prints with quotes while numbers, booleans
        // and null print bare.
        return json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
    }

    private static Object toJson(Object value) {
        if (value instanceof ReadableMap) return new JSONObject(((ReadableMap) value).toHashMap());
        if (value instanceof ReadableArray) return new JSONArray(((ReadableArray) value).toArrayList());
        // Lists are converted element by element, so a callback's arguments print as nested JSON
        // even when they contain maps or arrays.
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object v : (List<?>) value) array.put(toJson(v));
            return array;
        }
        return value;
    }
}

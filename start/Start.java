/*
 * Runs the app under Robolectric as a command-line tool. start() reads the arguments and starts
 * the cloud server unless cloud.api is given. It then either hands off to bridge() for a bare
 * React Native host, or builds an intent and a list of steps for an activity. Before any screen
 * appears, accessPoint() and bleRouter() prepare the collector side; after each step the main
 * looper is idled and follow() keeps the list of shown screens in step with what the app started
 * and finished. The system property cloud.api is shared state: cloud() sets it and JS calls
 * substitute it for "{cloud}", while settle() pumps the looper until JsSide has no pending
 * answers.
 */
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.commonutil.apputil.AppConfigReader;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;

import jsside.HostActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import jsside.JsSide;
import jsside.PhoneWifi;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.com.heaton.blelibrary.ble.model.BleDevice;
import com.draradex.localmodelibraryble.helper.BleHelper;
import standin.CollectorAccessPoint;
import standin.ble.BleCollector;
import standin.cloud.CloudServer;


import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under Robolectric, run through start/run.sh (arguments in the file -Dstart.argsFile names,
 * NUL-separated, or -Dstart.args split at spaces):
 * - "[activity class] [key=value extras...]": boots the manifest's Application, starts the activity, prints its
 *   screen (texts and ids) and saves a PNG of it (-Dstart.png=path); "pref:[key]=[value]" stores a setting first,
 *   "qr:[text]" hands the QR scanner on the screen the text its camera reads, "uri:[link]" gives the intent its data link;
 * - "--package [ReactPackage classes, comma-separated] [steps...]": the React Native host with the modules of those
 *   packages, and the JavaScript side's part: each step runs on the UI thread (see the README, section Start);
 *   "view:[view manager name] [JSON props]" shows a native view, "touch:[x],[y]" taps it (dp); "wifi:[ssid,
 *   capabilities,frequency,rssi;...]" sets the networks the phone sees, "wifi:joined" has it join the one enabled.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // Bluetooth is switched on and BLE is declared present, so screens that check for it go on
        // to scan and connect.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        List<String> args = new ArrayList<>(args());
        // Unless the first argument is --package or a qualified class name whose last part starts
        // with a capital, the default activity is put in front; an empty start.args comes back as
        // one empty string, which then sits at index 1 and matches no case in the loop below.
        if (args.isEmpty() || !args.get(0).matches("--package|[\\w.]+\\.[A-Z]\\w*")) args.add(0, "com.renneto.MainActivity");
        // The cloud starts first, since it sets cloud.api, which js steps substitute for
        // "{cloud}".
        CloudServer cloud = cloud();
        if (args.get(0).equals("--package")) {
            bridge(args, cloud);
            return;
        }
        // asSubclass throws a ClassCastException for a class that is not an Activity.
        Class<? extends Activity> cls = Class.forName(args.get(0)).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        List<String> steps = new ArrayList<>();
        String bleLink = null;
        for (int i = 1; i < args.size(); i++) {
            String arg = args.get(i);
            int eq = arg.indexOf('=');
            // A "Module.method" argument followed by one starting with "[" is one JS call and
            // consumes both: "A.b" then "[1]" becomes the step "js:A.b [1]".
            if (arg.matches("\\w+\\.\\w+") && i + 1 < args.size() && args.get(i + 1).startsWith("[")) {
                steps.add("js:" + arg + " " + args.get(++i));
                continue;
            }
            if (arg.startsWith("set:")) set(arg.substring(4));
            else if (arg.startsWith("ble:")) bleLink = arg.substring(4);
            else if (arg.startsWith("uri:")) intent.setData(Uri.parse(arg.substring(4)));
            else if (arg.startsWith("pref:")) AppConfigReader.putString(RuntimeEnvironment.getApplication(), arg.substring(5, eq), arg.substring(eq + 1));
            else if (arg.matches("(wait|tap|text|grant|wifi|qr|post):.*")) steps.add(arg);
            else if (eq > 0 && arg.matches(".*=(true|false)")) intent.putExtra(arg.substring(0, eq), Boolean.parseBoolean(arg.substring(eq + 1)));
            else if (eq > 0) intent.putExtra(arg.substring(0, eq), arg.substring(eq + 1));
        }
        // The access point, BLE collectors, router and scheduler hook are all set up before the
        // activity is built, so its creation already sees them.
        CollectorAccessPoint collector = accessPoint();
        bleRouter(cloud);
        ARouter.init(RuntimeEnvironment.getApplication()); // as MainApplication does at its start
        // Work scheduled on RxJava's computation scheduler is redirected to the main thread, so it
        // runs when the main looper is idled.
        RxJavaHooks.setOnComputationScheduler(scheduler -> AndroidSchedulers.mainThread());
        if (bleLink != null) linkBle(bleLink);
        List<ActivityController<? extends Activity>> shown = new ArrayList<>();
        List<Intent> starts = new ArrayList<>();
        // setup() takes the activity through create, start and resume; follow then shows anything
        // it started or finished on the way.
        ActivityController<? extends Activity> first = Robolectric.buildActivity(cls, intent).setup();
        shown.add(first);
        starts.add(intent);
        ShadowLooper.idleMainLooper();
        follow(shown, starts);
        JsSide js = null;
        for (String step : steps) {
            Activity activity = shown.get(shown.size() - 1).get();
            System.out.println("> " + step);
            // The JavaScript side is created once, from the React context of the first React
            // activity found on top when a step runs.
            if (js == null && activity instanceof ReactActivity) {
                js = new JsSide(((ReactApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager()
                        .getCurrentReactContext(), true);
            }
            if (step.startsWith("js:")) {
                String[] call = step.substring(3).split(" ", 2);
                js.call(call[0], call[1].replace("{cloud}", System.getProperty("cloud.api")));
                settle(js);
            }
            // The event class is built through its no-argument constructor.
            if (step.startsWith("post:")) EventBus.getDefault().post(Class.forName(step.substring(5)).getDeclaredConstructor().newInstance());
            if (step.startsWith("tap:")) HostActivity.tap(activity, step.substring(4));
            if (step.startsWith("grant:")) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(step.substring(6).split(","));
                HostActivity.answerPermissionRequest(activity);
            }
            if (step.startsWith("wait:")) {
                // The wait advances the clock in slices of at most 10 ms, so wait:25 runs 10, 10
                // and 5. It sleeps 1 ms of real time between slices and follows activity changes
                // after each one, so screens started mid-wait come on top.
                for (long ms = Long.parseLong(step.substring(5)); ms > 0; ms -= 10) {
                    ShadowLooper.idleMainLooper(Math.min(ms, 10), TimeUnit.MILLISECONDS);
                    Thread.sleep(1);
                    follow(shown, starts);
                }
            }
            if (step.startsWith("qr:")) System.out.println(scanner(activity.getWindow().getDecorView()).scan(step.substring(3))
                    ? "== the scanner read it" : "== the scanner is not spotting");
            // The exact "wifi:joined" is checked before the general wifi: prefix, which would
            // otherwise take it as a network list.
            if (step.equals("wifi:joined")) PhoneWifi.joins(activity);
            else if (step.startsWith("wifi:")) PhoneWifi.sees(activity, step.substring(5).split(";"));
            if (step.startsWith("text:")) {
                // In "text:<id>=<value>", the id is looked up in a shown dialog first and
                // otherwise in the activity.
                String[] p = step.substring(5).split("=", 2);
                Dialog dialog = HostActivity.shownDialog();
                int id = activity.getResources().getIdentifier(p[0], "id", activity.getPackageName());
                View field = dialog != null ? dialog.getWindow().getDecorView().findViewById(id) : null;
                ((TextView) (field != null ? field : activity.findViewById(id))).setText(p[1]);
            }
            // Every step ends with an idle and a follow, so the next step acts on whatever screen
            // is now on top.
            ShadowLooper.idleMainLooper();
            follow(shown, starts);
        }
        Activity last = shown.get(shown.size() - 1).get();
        screen(last);
        // follow never removes the only remaining screen, so a finishing one can still be last;
        // its result is printed here.
        if (last.isFinishing() && shadowOf(last).getResultIntent() != null) {
            System.out.println("== result " + shadowOf(last).getResultCode() + " " + shadowOf(last).getResultIntent().getExtras());
        }
        printCollector(collector);
        bleCollectors();
        // The first screen is closed down only when it is a React activity still in the list; the
        // 500 ms sleep gives the upload it triggers time to reach the cloud before the log points
        // are read.
        if (first.get() instanceof ReactActivity && shown.contains(first)) {
            // the app closes: the log points it kept go up to the cloud
            first.pause().stop().destroy();
            Thread.sleep(500);
            if (cloud != null) System.out.println("== cloud log points " + cloud.data().get("logPoints"));
        }
        // cloud is null when cloud.api was given, so only a server started by this run is stopped.
        if (cloud != null) cloud.stop();
    }

    /**
     * The screen an activity started comes on top; a finished one is destroyed, as Android does, and goes, its result
     * to the screen below it that asked for one.
     */
    private static void follow(List<ActivityController<? extends Activity>> shown, List<Intent> starts) throws Exception {
        // Repeats until a pass neither shows a new screen nor removes a finished one, since each
        // change can start or finish another.
        for (boolean moved = true; moved; ) {
            moved = false;
            // Only the top screen's starts are taken, each intent is consumed as it is read, and
            // one without a component is ignored.
            Intent next = shadowOf(shown.get(shown.size() - 1).get()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("== started " + cls.getName() + (next.getExtras() != null && !next.getExtras().isEmpty() ? " " + next.getExtras() : ""));
                shown.add(Robolectric.buildActivity(cls, next).setup());
                starts.add(next);
                ShadowLooper.idleMainLooper();
                moved = true;
            }
            // Walks from the top down and stops while only one screen is left, so the list is
            // never empty; starts keeps the same indexes as shown, so index i's intent is the one
            // that started the removed screen.
            for (int i = shown.size() - 1; i >= 0 && shown.size() > 1; i--) {
                Activity done = shown.get(i).get();
                if (!done.isFinishing()) continue;
                shown.remove(i).pause().stop().destroy();
                Intent start = starts.remove(i);
                moved = true;
                // The bottom screen has no screen below to answer, and a screen that set no result
                // delivers none.
                if (i == 0 || shadowOf(done).getResultIntent() == null) continue;
                System.out.println("== result " + shadowOf(done).getResultCode() + " " + shadowOf(done).getResultIntent().getExtras());
                try {
                    // A RuntimeException here is taken as the lower screen not having asked for a
                    // result, and the result is then dropped without an idle.
                    shadowOf(shown.get(i - 1).get()).receiveResult(start, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notAskedFor) {
                    continue;
                }
                ShadowLooper.idleMainLooper();
            }
        }
    }

    /** The QR scanner view on the screen. */
    private static QRCodeView scanner(View view) {
        // Searches depth-first with children in order, returning the first QRCodeView found, or
        // null when the tree has none.
        if (view instanceof QRCodeView) return (QRCodeView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            QRCodeView found = scanner(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** "set:<class>.<property>=<value>": the class's object (its INSTANCE), or the class, gets the value by its setter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void set(String step) throws Exception {
        // dot is the last '.' before '=', so dots in the value don't matter: "a.Conf.debug=true"
        // gives class a.Conf and setter setDebug.
        int eq = step.indexOf('='), dot = step.lastIndexOf('.', eq);
        Class<?> cls = Class.forName(step.substring(0, dot));
        String setter = "set" + Character.toUpperCase(step.charAt(dot + 1)) + step.substring(dot + 2, eq);
        String value = step.substring(eq + 1);
        // The first public one-parameter method with that name is used; the text becomes a
        // boolean, an int or an enum constant by the parameter type, and is passed as is
        // otherwise.
        for (Method m : cls.getMethods()) {
            if (!m.getName().equals(setter) || m.getParameterCount() != 1) continue;
            Class<?> t = m.getParameterTypes()[0];
            Object v = t == boolean.class || t == Boolean.class ? Boolean.valueOf(value)
                    : t == int.class || t == Integer.class ? Integer.valueOf(value)
                    : t.isEnum() ? Enum.valueOf((Class) t, value) : value;
            // A static setter is called on the class, and an instance setter on the object in the
            // class's public static INSTANCE field.
            m.invoke(Modifier.isStatic(m.getModifiers()) ? null : cls.getField("INSTANCE").get(null), v);
            return;
        }
        throw new IllegalArgumentException("no " + setter + " in " + cls.getName());
    }

    /**
     * Starts the collector's access point stand-in (the router in range: collector.router, collector.routerPassword;
     * its device password: collector.password; its inverter's type: collector.sensor) and points the collector
     * settings at it; with collector.silent, stops it again.
     */
    private static CollectorAccessPoint accessPoint() throws Exception {
        // The router and device password come from system properties; bleRouter reads the same
        // router properties, so the access point and the BLE collectors agree.
        CollectorAccessPoint collector = new CollectorAccessPoint().start(0).useAsCollector()
                .router(System.getProperty("collector.router", "HomeNet"), System.getProperty("collector.routerPassword", "s3cret99"))
                .devicePassword(System.getProperty("collector.password"));
        collector.sensor = System.getProperty("collector.sensor", "");
        // The URL and ports are read back from the started server, so the output shows where it
        // listens.
        System.out.println("== collector access point (stand-in) at " + collector.url() + ", TCP port " + collector.tcpPort()
                + ", UDP port " + collector.udpPort());
        if (Boolean.getBoolean("collector.silent")) collector.stop(); // the settings point at a collector that never answers
        return collector;
    }

    /** The BLE collectors in range have the access point's router in range too; one that joins it reports to the cloud. */
    private static void bleRouter(CloudServer cloud) {
        for (BleCollector c : BleCollector.inRange()) {
            c.routerSsid = System.getProperty("collector.router", "HomeNet");
            c.routerPassword = System.getProperty("collector.routerPassword", "s3cret99");
            // The callback is set only when this run started the cloud server; it sends a frame
            // for the collector's serial number.
            if (cloud != null) c.onJoined = () -> cloud.frame(c.sn);
        }
    }

    private static void printCollector(CollectorAccessPoint collector) {
        // Settings are printed only once the app has written some; the access point is stopped in
        // every case, even after collector.silent has already stopped it.
        if (!collector.getStationSettings().isEmpty()) {
            System.out.println("== collector station settings " + collector.getStationSettings()
                    + (collector.isRestarted() ? ", restarted" : "") + (collector.isJoined() ? ", joined the router" : ""));
        }
        collector.stop();
    }

    /** "ble:<SN>": the phone is linked to that BLE collector through BleHelper, as the launcher's BLE screens expect. */
    private static void linkBle(String sn) {
        BleHelper helper = BleHelper.getInstance();
        helper.init(RuntimeEnvironment.getApplication());
        for (BleCollector c : BleCollector.inRange()) {
            // Every in-range collector whose SN matches is connected; when none matches, no
            // connect is made and "no collector" is printed.
            if (c.sn.equals(sn)) helper.connect(new BleDevice(c.address, c.name));
        }
        // Two seconds of looper time let the connection callbacks run before the connected device
        // is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        BleDevice device = helper.getConnectedDevice();
        System.out.println("== linked over BLE to " + (device == null ? "no collector" : device.getBleName()));
    }

    private static void bleCollectors() {
        for (BleCollector c : BleCollector.inRange()) System.out.println("== BLE collector (stand-in) " + c);
    }

    private static List<String> args() throws Exception {
        String file = System.getProperty("start.argsFile");
        // Without a file, start.args is split at runs of whitespace, so a single argument can't
        // contain spaces; an unset property yields one empty string.
        if (file == null) return Arrays.asList(System.getProperty("start.args", "").trim().split("\\s+"));
        String all = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        // The file form splits at NUL and keeps spaces inside arguments such as JSON; a file of
        // only NULs splits to nothing and is returned as one empty string, so the caller always
        // gets at least one element.
        List<String> args = new ArrayList<>(Arrays.asList(all.split("\0")));
        return args.isEmpty() ? Arrays.asList("") : args;
    }

    private void bridge(List<String> args, CloudServer cloud) throws Exception {
        // Android log output goes to standard output alongside the printed lines.
        ShadowLog.stream = System.out;
        CollectorAccessPoint collector = accessPoint();
        bleRouter(cloud);
        List<ReactPackage> packages = new ArrayList<>();
        // The second argument lists package classes, each built with its no-argument constructor.
        for (String name : args.get(1).split(",")) {
            packages.add((ReactPackage) Class.forName(name).getDeclaredConstructor().newInstance());
        }
        ActivityController<HostActivity> controller = HostActivity.launch(true, packages.toArray(new ReactPackage[0]));
        JsSide js = controller.get().js;
        List<String> names = new ArrayList<>();
        for (NativeModule module : js.context.getNativeModules()) names.add(module.getName());
        System.out.println("== modules " + names);
        // Settling once before the steps lets the startup calls finish.
        settle(js);
        HostActivity activity = controller.get();
        View view = null;
        for (int i = 2; i < args.size(); i++) {
            String step = args.get(i);
            // Steps without ':' and view: steps are echoed together with the following argument,
            // their JSON, because they consume it.
            System.out.println("> " + step + (step.contains(":") && !step.startsWith("view:") ? ""
                    : " " + (i + 1 < args.size() ? args.get(i + 1) : "")));
            if (step.startsWith("tap:")) {
                HostActivity.tap(activity, step.substring(4));
            } else if (step.startsWith("post:")) {
                EventBus.getDefault().post(Class.forName(step.substring(5)).getDeclaredConstructor().newInstance());
            } else if (step.startsWith("view:")) {
                view = activity.render(step.substring(5), i + 1 < args.size() ? args.get(++i) : "{}");
            } else if (step.startsWith("touch:")) {
                String[] p = step.substring(6).split(",");
                float density = activity.getResources().getDisplayMetrics().density;
                // Touch coordinates are in dp and are scaled to pixels on the view the last view:
                // step rendered, so touch:10,20 at density 2.0 taps at 20,40 px.
                HostActivity.touch(view, Float.parseFloat(p[0]) * density, Float.parseFloat(p[1]) * density, 50);
            } else if (step.equals("wifi:joined")) {
                PhoneWifi.joins(activity);
            } else if (step.startsWith("wifi:")) {
                PhoneWifi.sees(activity, step.substring(5).split(";"));
            } else if (step.startsWith("wait:")) {
                ShadowLooper.idleMainLooper(Long.parseLong(step.substring(5)), TimeUnit.MILLISECONDS);
            } else if (step.startsWith("grant:")) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(step.substring(6).split(","));
            } else if (step.startsWith("location:")) {
                // "location:<provider>,<latitude>,<longitude>" is simulated as a reading stamped
                // with the current time.
                String[] p = step.substring(9).split(",");
                Location location = new Location(p[0]);
                location.setLatitude(Double.parseDouble(p[1]));
                location.setLongitude(Double.parseDouble(p[2]));
                location.setTime(System.currentTimeMillis());
                shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
            } else {
                // Any other step is a JS method name, and the next argument is its JSON argument
                // list, or "[]" when the step is last.
                js.call(step, i + 1 < args.size() ? args.get(++i).replace("{cloud}", System.getProperty("cloud.api")) : "[]");
            }
            // Each step is settled so the next one sees its callbacks answered.
            settle(js);
        }
        screen(activity);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibration time is printed only when it is nonzero.
        if (shadowOf(vibrator).getMilliseconds() > 0) {
            System.out.println("== the phone vibrated " + shadowOf(vibrator).getMilliseconds() + " ms");
        }
        printCollector(collector);
        bleCollectors();
        System.out.println("== host paused and destroyed");
        controller.pause().stop().destroy();
        // Settling after destroy lets teardown work run; the 500 ms sleep gives uploads time
        // before the log points are read.
        settle(js);
        if (cloud != null) {
            Thread.sleep(500);
            System.out.println("== cloud log points " + cloud.data().get("logPoints"));
            cloud.stop();
        }
    }

    /** The cloud API stand-in on a fresh copy of its data (target/cloud.json), unless the setting cloud.api is given. */
    private static CloudServer cloud() throws Exception {
        // A given cloud.api means an external server; returning null then tells callers to skip
        // printing and stopping.
        if (System.getProperty("cloud.api") != null) return null;
        CloudServer cloud = CloudServer.seeded(Paths.get("target/cloud.json")).start(0);
        // Setting cloud.api makes later "{cloud}" substitutions point at this server.
        System.setProperty("cloud.api", cloud.url());
        System.out.println("== cloud API (stand-in) at " + cloud.url() + ", its data in target/cloud.json");
        return cloud;
    }

    /** Runs the main looper until every promise and callback handed out has an answer, for 3 s at most. */
    private static void settle(JsSide js) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        // The looper is idled at least once. Between checks the thread sleeps 20 ms of real time
        // so other threads can post answers, and after 3 s it returns even with calls still
        // pending.
        do {
            ShadowLooper.idleMainLooper();
            if (!js.pending()) return;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static void screen(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Prints the activity class, its visible view tree, any shown dialog's tree and the latest
        // toast text.
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(root, 0);
        Dialog dialog = HostActivity.shownDialog();
        if (dialog != null) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), 0);
        }
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("== toast \"" + ShadowToast.getTextOfLatestToast() + '"');
        String png = System.getProperty("start.png", "target/screen.png");
        // Drawing is skipped for a root not yet laid out to a nonzero size, since createBitmap
        // rejects a zero width or height.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The PNG goes to start.png, by default target/screen.png, and is overwritten on each
            // run.
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screen saved to " + png);
        }
    }

    private static void print(View view, int depth) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder();
        // Two spaces of indent per depth level.
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // An id with no resource entry, such as one generated at runtime, falls back to
                // its hex value.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) line.append(" \"").append(text).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
        }
    }
}

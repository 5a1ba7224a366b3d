/*
 * Drives a React Native activity under Robolectric for a run or a test. launch stores the packages
 * in a static field before it creates the activity, because the delegate's host reads that field
 * during create. It then joins a JsSide to the new React context before start and resume, so
 * anything emitted in those steps is kept. tap, touch and swipe act as the user: tap finds the
 * shown view whose text or description matches, looking in a dialog first and at on-screen views
 * first, then clicks that view, its clickable ancestor or its list row. render adds a view
 * manager's view to a shared vertical layout, and answerPermissionRequest closes an open
 * permission prompt with the grants as they stand.
 */
package jsside;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.renneto.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The React Native activity of a run or test that names its packages. */
public class HostActivity extends ReactActivity {
    /**
     * Shared by all instances and read by getPackages while the activity is being created, so the
     * last launch decides the packages of every host built after it.
     */
    private static List<ReactPackage> packages;
    /**
     * Set by launch right after create. It stays null for an activity not made through launch, and
     * render depends on it.
     */
    public JsSide js;

    /** Creates the host with the modules of the packages, joins the JavaScript side and resumes. */
    public static ActivityController<HostActivity> launch(boolean print, ReactPackage... reactPackages) {
        // This must happen before create, which builds the delegate and its host, and the host
        // returns this list from getPackages.
        packages = Arrays.asList(reactPackages);
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).create();
        // The React context is read once create has returned, and JsSide registers itself on it
        // here, before start and resume run.
        controller.get().js = new JsSide(controller.get().getReactInstanceManager().getCurrentReactContext(), print);
        // postCreate gets null, so the activity is treated as a first start with no saved state.
        return controller.start().postCreate(null).resume().visible();
    }

    /** The user taps the view they see that says text, in the dialog shown if there is one and it is there, else on the activity. */
    public static void tap(Activity activity, String text) {
        // A showing dialog is searched first because it covers the activity. When it lacks the
        // text, the activity's window is searched as a fallback.
        Dialog dialog = shownDialog();
        View view = dialog != null ? find(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new IllegalArgumentException("nothing shown says " + text);
        // Climbs from a matching label to the first clickable view above it. When the climb
        // reaches a row of an AdapterView, it clicks that row as a list item instead, so the
        // list's item listener fires. If nothing clickable is found, the climb stops at the root,
        // and performClick is still called on it.
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The dialog shown last of those still showing, or null. */
    public static Dialog shownDialog() {
        // Dismissed dialogs stay in this list, so each one is checked with isShowing, walking
        // backwards so that the most recently shown dialog that is still open wins.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) return dialogs.get(i);
        }
        return null;
    }

    /** The system's permission prompt, if one is open, answers with what is now granted. */
    public static void answerPermissionRequest(Activity activity) {
        // Only peeks at first, so a started activity that is not a permission prompt stays queued
        // for the test. The request is consumed only after it matches.
        ShadowActivity.IntentForResult request = shadowOf(activity).peekNextStartedActivityForResult();
        if (request == null || !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.intent.getAction())) return;
        shadowOf(activity).getNextStartedActivityForResult();
        String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        // Each answer mirrors what is granted at this moment. For example, if the test granted
        // CAMERA beforehand, CAMERA gets PERMISSION_GRANTED (0); anything else gets
        // PERMISSION_DENIED (-1).
        for (int i = 0; i < names.length; i++) results[i] = activity.checkSelfPermission(names[i]);
        // Delivers the prompt's result for that intent back to the activity, with the names and
        // results in the extras that a system prompt returns.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** Makes the view of the view manager named so, as JavaScript's render would, sets its props and shows it. */
    public View render(String name, String jsonProps) throws Exception {
        // Needs launch to have set js, since js is null otherwise.
        ReactApplicationContext context = (ReactApplicationContext) js.context;
        // The managers come from the packages that launch named. The first manager whose getName
        // equals name is used.
        for (ViewManager manager : getReactInstanceManager().getOrCreateViewManagers(context)) {
            if (!manager.getName().equals(name)) continue;
            View view = manager.createView(new ThemedReactContext(context, this));
            // A fresh unique id stands in for the tag of a view that JavaScript would render.
            view.setId(View.generateViewId());
            manager.updateProperties(view, JsSide.map(jsonProps));
            // The first child of the content frame is taken as the root. The first render adds a
            // LinearLayout to it, and each later render appends to that same layout.
            ViewGroup root = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            if (root.getChildCount() == 0) root.addView(new LinearLayout(this));
            LinearLayout views = (LinearLayout) root.getChildAt(0);
            views.setOrientation(LinearLayout.VERTICAL);
            // The height is 0 with weight 1, so the rendered views share the height equally. For
            // example, two views in a 1000 px root get 500 px each.
            views.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            return view;
        }
        throw new IllegalArgumentException("no view manager " + name);
    }

    /** The user touches the view at (x, y) px of it and lifts the finger there after ms. */
    public static void touch(View view, float x, float y, long ms) {
        swipe(view, x, y, x, y, ms);
    }

    /** The user touches the view at (x, y) px of it, moves to (toX, toY) and lifts the finger there after ms. */
    public static void swipe(View view, float x, float y, float toX, float toY, long ms) {
        // The timestamps only describe the gesture: the events are dispatched at once, and ms sets
        // no real wait.
        long down = SystemClock.uptimeMillis();
        // The coordinates are in the view's own pixels, because the event goes straight to the
        // view and not through the window.
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(event);
        // Each event is recycled once dispatched, since obtain hands out pooled events.
        event.recycle();
        // A move is sent only when the end point differs, so touch is just down and up at one
        // spot. The move is stamped at half of ms.
        if (toX != x || toY != y) {
            event = MotionEvent.obtain(down, down + ms / 2, MotionEvent.ACTION_MOVE, toX, toY, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        event = MotionEvent.obtain(down, down + ms, MotionEvent.ACTION_UP, toX, toY, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The first view that says text, or is so described, of those the user sees: in the window, else scrolled out of it. */
    private static View find(View root, String text) {
        // The first pass accepts only a view that has a visible rectangle in the window. The
        // second pass also accepts a view scrolled out of the window, as long as seen still holds.
        View found = find(root, text, true);
        return found != null ? found : find(root, text, false);
    }

    /**
     * Walks the tree depth first, checking a parent before its children and the children in child
     * order.
     */
    private static View find(View view, String text, boolean inWindow) {
        // A TextView is matched only on its text and never on its content description. Other views
        // are matched on their description. Both matches are exact and case-sensitive.
        boolean says = view instanceof TextView ? text.contentEquals(((TextView) view).getText())
                : view.getContentDescription() != null && text.contentEquals(view.getContentDescription());
        if (says && seen(view) && (!inWindow || view.getGlobalVisibleRect(new Rect()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, inWindow);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Shown, and on the page in view of each pager it is on (its current item): a pager's other pages lie beside it. */
    private static boolean seen(View view) {
        // Checks every ancestor level. For a ViewPager, the page's index is derived from its left
        // edge. For example, with a width of 1080 and no margin or padding, a left of 1080 rounds
        // to 1, so the page is unseen while current item 0 is showing.
        for (View page = view; page.getParent() instanceof View; page = (View) page.getParent()) {
            View pager = (View) page.getParent();
            if (pager instanceof ViewPager) {
                int width = pager.getWidth() + ((ViewPager) pager).getPageMargin();
                if (Math.round((page.getLeft() - pager.getPaddingLeft()) / (float) width) != ((ViewPager) pager).getCurrentItem()) return false;
            } else if (pager.getParent() instanceof ViewPager2 && (page.getRight() <= 0 || page.getLeft() >= pager.getWidth())) {
                return false;
            }
        }
        // Even a page in view must still be shown all the way up the tree.
        return view.isShown();
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // The host is built for each activity with developer support off, and its packages come
        // from the static field.
        ReactNativeHost host = new ReactNativeHost(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean getUseDeveloperSupport() {
                return false;
            }

            @Override
            protected List<ReactPackage> getPackages() {
                return packages;
            }
        };
        return new ReactActivityDelegate(this, null) {
            @Override
            protected ReactNativeHost getReactNativeHost() {
                return host;
            }
        };
    }

    /** The app's start screen: created, the JavaScript side joined to its React context, resumed. */
    public static JsSide app(ActivityController<MainActivity> controller, boolean print) {
        // Unlike launch, this uses the real app's host and packages. JsSide joins after create and
        // before start, so events emitted while starting and resuming are kept.
        JsSide js = new JsSide(((ReactApplication) controller.create().get().getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext(), print);
        controller.start().resume().visible();
        return js;
    }
}

/*
 * Checks native keyboard views as React Native would build them. Each test launches a HostActivity
 * holding every autolinked package and renders a view by its registered name with JSON props. It
 * then drives the view through swipes or prop updates and reads the outcome from Robolectric
 * shadows. The gesture test follows soft-input visibility, the background test reads the
 * drawable's colour, and the overlay test follows whether a child is attached and to which window
 * root.
 */
package keyboard.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.react.PackageList;
import com.facebook.react.ReactPackage;

import jsside.HostActivity;
import jsside.JsSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The keyboard views, as the autolinked packages register them. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardViewManagersTest {
    /**
     * Set by render and reused by the tests to create child views and look up system services in
     * the same activity that holds the rendered view.
     */
    private HostActivity host;

    /**
     * Launches a fresh host on each call, so each test gets its own activity; idling the main
     * looper afterwards lets posted layout and mounting work finish before the view is returned.
     */
    private View render(String name, String props) throws Exception {
        host = HostActivity.launch(false, new PackageList(null).getPackages().toArray(new ReactPackage[0])).get();
        View view = host.render(name, props);
        ShadowLooper.idleMainLooper();
        return view;
    }

    @Test
    public void gestureAreaShowsTheKeyboardOnSwipeUpAndHidesItOnSwipeDownToItsTop() throws Exception {
        ViewGroup area = (ViewGroup) render("KeyboardGestureArea", "{\"offset\":40,\"showOnSwipeUp\":true}");
        EditText field = new EditText(host);
        area.addView(field);
        // The field needs focus so the input method has a target to show the keyboard for; the
        // idle lets the focus handling run.
        field.requestFocus();
        ShadowLooper.idleMainLooper();
        InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        int h = area.getHeight();
        // The offset prop is in dp, so it is scaled to pixels; at a density of 1.0 it stays 40 px.
        float offset = 40 * host.getResources().getDisplayMetrics().density;
        // An upward swipe from 5 px above the bottom edge to half the height should bring the
        // keyboard up.
        HostActivity.swipe(area, 10, h - 5, 10, h / 2f, 100);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // down, but not to the keyboard's top less the offset: it stays
        HostActivity.swipe(area, 10, 10, 10, h - offset - 10, 100);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // This swipe ends 10 px past h - offset, so it crosses the line and the keyboard hides;
        // with h = 800 at density 1.0 the line is at 760, the previous swipe stopped at 750 and
        // this one at 770.
        HostActivity.swipe(area, 10, 10, 10, h - offset + 10, 100);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void backgroundViewHasTheKeyboardsColour() throws Exception {
        View view = render("KeyboardBackgroundView", "{}");
        assertEquals(Color.parseColor("#E8EAED"), ((ColorDrawable) view.getBackground()).getColor());
    }

    @Test
    public void overKeyboardViewShowsItsChildrenInAWindowOfTheirOwnWhileVisible() throws Exception {
        // The view starts hidden, so a child added now has no window to attach to.
        ViewGroup view = (ViewGroup) render("OverKeyboardView", "{\"visible\":false}");
        TextView child = new TextView(host);
        view.addView(child);
        assertFalse(child.isAttachedToWindow());
        // A separate manager instance applies props directly to the rendered host view, without
        // going through JavaScript.
        OverKeyboardViewManager manager = new OverKeyboardViewManager();
        manager.updateProperties((com.reactnativekeyboardcontroller.views.overlay.OverKeyboardHostView) view,
                JsSide.map("{\"visible\":true}"));
        ShadowLooper.idleMainLooper();
        assertTrue(child.isAttachedToWindow());
        // The child's root is not the activity's decor view, which shows it was placed in another
        // window.
        assertNotSame(host.getWindow().getDecorView(), child.getRootView());
        manager.updateProperties((com.reactnativekeyboardcontroller.views.overlay.OverKeyboardHostView) view,
                JsSide.map("{\"visible\":false}"));
        // The idle lets the hiding, posted to the main looper, take effect before the check.
        ShadowLooper.idleMainLooper();
        assertFalse(child.isAttachedToWindow());
    }
}

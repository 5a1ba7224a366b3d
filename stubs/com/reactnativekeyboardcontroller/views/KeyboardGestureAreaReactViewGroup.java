// Stand-in for react-native-keyboard-controller's KeyboardGestureAreaReactViewGroup (npm, native part): a finger
// that moves down to the keyboard's top (less the offset) hides the shown keyboard, one that moves up shows it for
// the focused field. The keyboard is not animated here, so the interpolator is kept only.
package com.reactnativekeyboardcontroller.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.facebook.react.uimanager.ThemedReactContext;

public class KeyboardGestureAreaReactViewGroup extends FrameLayout {
    private String interpolator = "linear";
    private double offset;
    private boolean scrollKeyboardOnScreenWhenNotVisible;
    private boolean scrollKeyboardOffScreenWhenVisible = true;
    private float startY;

    public KeyboardGestureAreaReactViewGroup(ThemedReactContext context) {
        super(context);
    }

    /**
     * Stored only: the keyboard jumps on release instead of following the finger along this curve
     * as in the library.
     */
    public void setInterpolator(String interpolator) {
        this.interpolator = interpolator;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    public void setScrollKeyboardOnScreenWhenNotVisible(boolean enabled) {
        scrollKeyboardOnScreenWhenNotVisible = enabled;
    }

    public void setScrollKeyboardOffScreenWhenVisible(boolean enabled) {
        scrollKeyboardOffScreenWhenVisible = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            WindowInsets insets = getRootWindowInsets();
            int keyboardHeight = insets == null ? 0 : insets.getInsets(WindowInsets.Type.ime()).bottom;
            float keyboardTop = getHeight() - keyboardHeight - (float) offset * getResources().getDisplayMetrics().density;
            View focused = findFocus();
            if (scrollKeyboardOffScreenWhenVisible && ev.getY() > startY && ev.getY() >= keyboardTop) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            } else if (scrollKeyboardOnScreenWhenNotVisible && ev.getY() < startY && focused != null) {
                imm.showSoftInput(focused, 0);
            }
        }
        return handled;
    }
}

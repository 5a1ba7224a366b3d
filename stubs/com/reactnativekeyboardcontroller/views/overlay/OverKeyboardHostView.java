// Stand-in for react-native-keyboard-controller's OverKeyboardHostView (npm, native part): its children are shown,
// while it is shown, in a window of their own above the keyboard (one that takes no focus, so the keyboard stays).
package com.reactnativekeyboardcontroller.views.overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.facebook.react.uimanager.ThemedReactContext;

public class OverKeyboardHostView extends ViewGroup {
    private final FrameLayout hostView;

    public OverKeyboardHostView(ThemedReactContext context) {
        super(context);
        hostView = new FrameLayout(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        hostView.addView(child, index, params);
    }

    public void show() {
        if (hostView.isAttachedToWindow()) return;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                PixelFormat.TRANSLUCENT);
        windowManager().addView(hostView, params);
    }

    public void hide() {
        if (hostView.isAttachedToWindow()) windowManager().removeView(hostView);
    }

    private WindowManager windowManager() {
        return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}

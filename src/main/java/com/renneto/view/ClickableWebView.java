/*
 * WebView subclass whose key and input-connection handling defers to WebView unchanged. destroy
 * runs WebView's own teardown first and then the releaseResources hook.
 */
package com.renneto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

public class ClickableWebView  extends WebView {
    private long lastClickTime = 0;
    private final static int DEFAULT_DELAY_MS = 200;



    public ClickableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empty here. It is reached from destroy only after super.destroy has returned, so anything
     * placed in it runs against an already destroyed WebView.
     */
    public void releaseResources() {

    }

    @Override
    public void destroy() {
        super.destroy();

        releaseResources();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The superclass result is taken before the ACTION_UP check and returned as is, so the
        // check never changes whether the key is consumed.
        boolean flag = super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP) {
            event.getKeyCode();
        }
        return flag;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return super.onCreateInputConnection(outAttrs);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    public ClickableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableWebView(Context context) {
        super(context);
    }


}

// Stand-in for Android-PullToRefresh's PullToRefreshBase (the library is not served): the members its callers use.
// The subclass makes the view that scrolls; children laid out inside go into it; a refresh calls the listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private T refreshableView;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private Mode currentMode = Mode.PULL_FROM_START;

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH, DISABLED
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Leaves the refreshable view null, where the library builds it in this constructor too, so
     * getRefreshableView returns null.
     */
    public PullToRefreshBase(Context context) {
        super(context);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(View.NO_ID);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns null, where the library declares it abstract; without an override the two-argument
     * constructor fails at setId.
     */
    protected T createRefreshableView(Context context, AttributeSet attrs) {
        return null;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup && child != refreshableView) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setCurrentMode(Mode mode) {
        currentMode = mode;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    /** Starts a refresh as if the user pulled: the listener is called. */
    public final void setRefreshing() {
        refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    /** The refresh has ended: the pulled-down header goes back. */
    public final void onRefreshComplete() {
        refreshing = false;
        scrollTo(0, 0);
    }
}

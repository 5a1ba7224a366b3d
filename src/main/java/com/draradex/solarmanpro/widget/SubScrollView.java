/*
 * A pull-to-refresh wrapper whose scrolling content is a RefreshInnerNestedScrollView.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;

/**
 * A scroll view the user pulls down to refresh.
 */
public class SubScrollView extends PullToRefreshBase<RefreshInnerNestedScrollView> {
    public SubScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RefreshInnerNestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // The inner view gets the same XML attributes as the wrapper, so the attributes set in the
        // layout reach it too.
        return new RefreshInnerNestedScrollView(context, attrs);
    }
}

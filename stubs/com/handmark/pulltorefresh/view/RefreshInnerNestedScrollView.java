// Stand-in for the project's Android-PullToRefresh fork: the nested scroll view that refreshes inside a
// PullToRefreshBase.
package com.handmark.pulltorefresh.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class RefreshInnerNestedScrollView extends NestedScrollView {
    public RefreshInnerNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

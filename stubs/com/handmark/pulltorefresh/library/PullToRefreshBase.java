// Stand-in for Android-PullToRefresh's PullToRefreshBase (the library is not served): the member its callers use.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public PullToRefreshBase(Context context) {
        super(context);
    }

    /** The refresh has ended: the pulled-down header goes back. */
    public final void onRefreshComplete() {
        scrollTo(0, 0);
    }
}

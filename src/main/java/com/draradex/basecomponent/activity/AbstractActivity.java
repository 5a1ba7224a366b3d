/*
 * Base activity whose ways out all run through one chain: goBack and closePage call exitActivity,
 * which calls releaseActivity, which calls finish. A subclass that overrides releaseActivity
 * therefore changes every exit path at once.
 */
package com.draradex.basecomponent.activity;

import android.app.Application;
import android.content.Context;

import com.trello.rxlifecycle.components.support.RxFragmentActivity;

/**
 * Base of the project's screens: an RxLifecycle activity. Subclasses name the activity and context
 * either activity/context or mActivity/mContext; both refer to this activity.
 */
public abstract class AbstractActivity extends RxFragmentActivity {

    protected final AbstractActivity activity = this;
    protected final AbstractActivity mActivity = this;
    protected final Context context = this;
    protected final Context mContext = this;
    /**
     * Not assigned in this class, so it stays null unless a subclass sets it.
     */
    protected Application application;

    /** The back button of a page. */
    public void goBack() {
        exitActivity();
    }

    public void closePage() {
        exitActivity();
    }

    public void exitActivity() {
        releaseActivity();
    }

    /** Ends this activity; subclasses also drop it from the places that hold it. */
    public void releaseActivity() {
        // The end of every exit chain above; an override should still call finish, or the screen
        // stays open.
        finish();
    }
}

/*
 * Base fragment that captures its host activity and the application context when it is attached;
 * onUpdate does nothing unless a subclass overrides it.
 */
package com.draradex.solarmanpro.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the business pages: the host screen and the application context; onUpdate refreshes the
 * page when it is shown or its data changes.
 */
public abstract class AbstractFragment extends Fragment {
    protected FragmentActivity mPActivity;
    protected Context mAppContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both fields stay null before onAttach.
        mPActivity = getActivity();
        mAppContext = context.getApplicationContext();
    }

    public void onUpdate() {
    }
}

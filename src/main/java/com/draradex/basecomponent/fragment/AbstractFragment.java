/*
 * Base fragment that keeps its host as a typed activity and as a context from onAttach onward. It
 * runs initData once the view exists. It also links the page-shown hooks in a fixed chain,
 * onPageShown → refresh → onFragmentVisible → onShow → onLoadData, so a caller can use any of
 * these names and still reach the subclass's data loading.
 */
package com.draradex.basecomponent.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the project's fragments, typed by the activity that hosts them. The page-shown hook has
 * several names in the subclasses; onPageShown and refresh lead to each of them in turn.
 */
public abstract class AbstractFragment<A extends Activity> extends Fragment {

    protected A activity;
    protected A hostActivity;
    protected Context context;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Null before onAttach, so the hooks must not run before the fragment is attached.
        this.context = context;
        // The unchecked cast is checked only against Activity at run time. A context that is not
        // an Activity fails here with ClassCastException, while a host of the wrong Activity type
        // fails later where it is used as A.
        this.activity = (A) context;
        this.hostActivity = activity;
    }

    /** After the view is made, since initData may fill it. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so data is loaded again when the view is recreated.
        initData();
    }

    protected void initData() {
    }

    public void onPageShown() {
        refresh();
    }

    public void refresh() {
        onFragmentVisible();
    }

    public void onFragmentVisible() {
        onShow();
    }

    public void onShow() {
        // The last link of the chain; overriding an earlier link without calling super cuts off
        // the later links.
        onLoadData();
    }

    public void onLoadData() {
    }
}

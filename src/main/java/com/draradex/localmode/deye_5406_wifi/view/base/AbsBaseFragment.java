/*
 * Gives fragments a common view lifecycle. onCreateView inflates the subclass's view binding and
 * returns its root. onViewCreated then calls initArguments, initViews, initListener, initPresenter
 * and loadData in that order, so views and listeners exist before the presenter is created and
 * data is requested. refreshData is a public no-op that hosts call to make a page re-read its
 * values.
 */
package com.draradex.localmode.deye_5406_wifi.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.basecomponent.fragment.AbstractFragment;

public abstract class AbsBaseFragment<V extends ViewBinding> extends AbstractFragment<AbstractActivity> {

    /**
     * Set in onCreateView, so it is null before the view exists.
     */
    private V binding;

    protected abstract V createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    protected void initArguments() {
    }

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void initPresenter() {
    }

    /**
     * Runs last in onViewCreated, after the presenter has been created by initPresenter.
     */
    protected void loadData() {
    }

    /** Reads the shown values again. */
    public void refreshData() {
    }

    @NonNull
    protected V getBinding() {
        return binding;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        this.initArguments();
        this.initViews();
        this.initListener();
        this.initPresenter();
        this.loadData();
    }
}

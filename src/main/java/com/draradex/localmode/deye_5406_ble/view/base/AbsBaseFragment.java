/*
 * Fragment base that inflates its view through a subclass-supplied binding. onCreateView stores
 * the binding and returns its root. onViewCreated then calls the four empty init hooks before the
 * parent class's onViewCreated. Subclasses override only the hooks they need.
 */
package com.draradex.localmode.deye_5406_ble.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.basecomponent.fragment.AbstractFragment;

/**
 * Fragment base on a view binding: arguments, views, listeners and presenter are set up in that
 * order once the view exists, then initData runs.
 */
public abstract class AbsBaseFragment<V extends ViewBinding> extends AbstractFragment<AbstractActivity> {
    private V binding;

    @NonNull
    protected abstract V inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    protected void initArguments() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initPresenter() {
    }

    /** Null until onCreateView has run. */
    @NonNull
    public V getBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each view creation replaces the stored binding, so after the view is recreated the old
        // views are no longer reachable through getBinding.
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // This order lets views exist before listeners are attached, and listeners exist before
        // the presenter starts pushing data.
        initArguments();
        initView();
        initListener();
        initPresenter();
        // The parent class's onViewCreated runs only after all four hooks have run.
        super.onViewCreated(view, savedInstanceState);
    }
}

/*
 * Base fragment that inflates a subclass-supplied view binding in onCreateView and then runs setup
 * hooks in a fixed order once the view exists.
 */
package com.draradex.localmode.deye_5411_full.view.base;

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
    private V binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters to subclasses. Arguments are read first, views and adapters are built
        // before listeners are attached to them, and the presenter is created before loadData uses
        // it.
        initArguments();
        initViews();
        initListener();
        createPresenter();
        loadData();
    }

    protected void initArguments() {

    }

    @NonNull
    protected abstract V createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);
    @NonNull
    protected V getBinding() {
        return binding;
    }
    protected void initViews() {

    }
    protected void initListener() {

    }
    protected void createPresenter() {

    }
    protected void loadData() {

    }
}

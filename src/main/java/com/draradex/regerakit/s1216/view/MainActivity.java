/*
 * Supplies the main screen's navigation and view model. Three overrides build explicit intents for
 * this package's fault log, flow and item list activities. initViewModel creates the view model
 * and wires it into the layout binding.
 */
package com.draradex.regerakit.s1216.view;

import org.jetbrains.annotations.NotNull;

import android.content.Intent;

import com.draradex.regerabusinesskit.view.AbsMainActivity;
import com.draradex.regerakit.s1216.viewModel.MainViewModel;

public final class MainActivity extends AbsMainActivity<MainViewModel> {
    @Override
    @NotNull
    public Intent getFaultLogIntent() {
        return new Intent(this, FaultLogActivity.class);
    }

    @Override
    @NotNull
    public Intent getFlowIntent() {
        return new Intent(this, FlowActivity.class);
    }

    @Override
    @NotNull
    public Intent getItemListIntent() {
        return new Intent(this, ItemListActivity.class);
    }

    @Override
    protected void initViewModel() {
        setViewModel(new MainViewModel());
        // Runs after setViewModel so that getViewModel already returns the new instance when the
        // binding receives it.
        getBindingView().setViewModel(getViewModel());
        getBindingView().setLifecycleOwner(this);
    }
}

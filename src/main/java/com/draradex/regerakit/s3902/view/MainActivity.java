/*
 * Sends the item list entry to this package's ItemListActivity and sets up the view model for the
 * main layout.
 */
package com.draradex.regerakit.s3902.view;

import org.jetbrains.annotations.NotNull;

import android.content.Intent;

import com.draradex.regerabusinesskit.view.AbsMainActivity;
import com.draradex.regerakit.s3902.viewModel.MainViewModel;

public final class MainActivity extends AbsMainActivity<MainViewModel> {
    @Override
    @NotNull
    public Intent getItemListIntent() {
        return new Intent(this, ItemListActivity.class);
    }

    @Override
    protected void initViewModel() {
        setViewModel(new MainViewModel());
        // Called after setViewModel, so the binding gets the model just created rather than an
        // earlier one.
        getBindingView().setViewModel(getViewModel());
        getBindingView().setLifecycleOwner(this);
    }
}

/*
 * Main screen built on the shared main activity with this package's view model; its item-list
 * intent targets this package's ItemListActivity.
 */
package com.draradex.regerakit.s1067.view;

import org.jetbrains.annotations.NotNull;

import android.content.Intent;

import com.draradex.regerabusinesskit.view.AbsMainActivity;
import com.draradex.regerakit.s1067.viewModel.MainViewModel;

public final class MainActivity extends AbsMainActivity<MainViewModel> {

    @Override
    protected void initViewModel() {
        // Stored first, so getViewModel() hands the binding this same new instance.
        setViewModel(new MainViewModel());
        getBindingView().setViewModel(getViewModel());
        getBindingView().setLifecycleOwner(this);
    }

    @NotNull
    @Override
    public Intent getItemListIntent() {
        return new Intent(this, ItemListActivity.class);
    }
}

/*
 * Plugs this package's MainViewModel into the shared AbsMainActivity and points the item list at
 * the ItemListActivity in this same package.
 */
package com.draradex.regerakit.gospower_2411.view;

import org.jetbrains.annotations.NotNull;

import android.content.Intent;

import com.draradex.regerabusinesskit.view.AbsMainActivity;
import com.draradex.regerakit.gospower_2411.viewModel.MainViewModel;

public final class MainActivity extends AbsMainActivity<MainViewModel> {

    @Override
    protected void initViewModel() {
        // Set the view model first, because the next line reads it back through getViewModel().
        setViewModel(new MainViewModel());
        getBindingView().setViewModel(getViewModel());
        // The lifecycle owner lets the binding observe LiveData updates.
        getBindingView().setLifecycleOwner(this);
    }

    @NotNull
    @Override
    public Intent getItemListIntent() {
        return new Intent(this, ItemListActivity.class);
    }
}

/*
 * Plugs this package's MainViewModel into the shared AbsMainActivity and names this package's
 * ItemListActivity as the item list screen.
 */
package com.draradex.regerakit.megarevo840b.view;

import org.jetbrains.annotations.NotNull;

import android.content.Intent;

import com.draradex.regerabusinesskit.view.AbsMainActivity;
import com.draradex.regerakit.megarevo840b.viewModel.MainViewModel;

public final class MainActivity extends AbsMainActivity<MainViewModel> {

    @Override
    protected void initViewModel() {
        // Set the view model first, because the binding on the next line reads it through
        // getViewModel().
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

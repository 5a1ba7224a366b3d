/*
 * Main screen variant that creates this package's MainViewModel, binds it with the activity as
 * lifecycle owner, and opens ItemListActivity for the item list; page setup is left to the base
 * class.
 */
package com.draradex.regerakit.aux2a02.view;

import org.jetbrains.annotations.NotNull;

import android.content.Intent;

import com.draradex.regerabusinesskit.view.AbsMainActivity;
import com.draradex.regerakit.aux2a02.viewModel.MainViewModel;

public final class MainActivity extends AbsMainActivity<MainViewModel> {

    @Override
    protected void initViewModel(){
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

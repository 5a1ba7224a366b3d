/*
 * Main screen variant that binds this package's MainViewModel, opens ItemListActivity, and shows
 * two pages only when communication is Bluetooth.
 */
package com.draradex.regerakit.afore1e24.view;

import org.jetbrains.annotations.NotNull;

import android.content.Intent;

import com.draradex.regerabusinesskit.view.AbsMainActivity;
import com.draradex.regerakit.afore1e24.viewModel.MainViewModel;
import com.draradex.regerakit.constant.CommunicationType;
import com.draradex.regerakit.manager.QuatelorManager;

public final class MainActivity extends AbsMainActivity<MainViewModel> {

    @Override
    protected void initViewModel() {
        setViewModel(new MainViewModel());

        getBindingView().setViewModel(getViewModel());

        // With a lifecycle owner set, the binding can observe any LiveData it reads and refresh
        // the views.
        getBindingView().setLifecycleOwner(this);
    }

    @Override
    protected void initPages(boolean showTwoPages) {
        // Ignores the incoming flag and recomputes it from QuatelorManager's communication type;
        // anything but Bluetooth passes false.
        super.initPages(QuatelorManager.INSTANCE.getCommunicationType() == CommunicationType.Bluetooth);
    }

    @NotNull
    @Override
    public Intent getItemListIntent() {
        return new Intent(this, ItemListActivity.class);
    }

}

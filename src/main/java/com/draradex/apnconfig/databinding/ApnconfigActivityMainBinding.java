/*
 * Typed holder for the APN main screen's views and its view model. The generated subclass finds
 * each view and passes it to the constructor, which fixes the view references for the binding's
 * lifetime. The subclass decides what storing a view model does, while the getter only returns the
 * field that the subclass writes.
 */
package com.draradex.apnconfig.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draradex.apnconfig.viewmodel.APNConfigViewModel;

public abstract class ApnconfigActivityMainBinding extends ViewDataBinding {
    public final TextView btnBack;
    public final Button btnQuery;
    public final Button btnSetup;
    public final EditText etAPN;
    public final EditText etPassword;
    public final EditText etUsername;
    public final LinearLayout lyPoint;
    public final LinearLayout lyRoot;
    public final RelativeLayout lyTitlebar;
    public final TextView tvPoint;

    /**
     * Stays null until a subclass's setViewModel stores a value, so getViewModel can return null
     * before that.
     */
    protected APNConfigViewModel mViewModel;

    protected ApnconfigActivityMainBinding(DataBindingComponent component, View root, int localFieldCount,
                                           TextView btnBack, Button btnQuery, Button btnSetup, EditText etAPN,
                                           EditText etPassword, EditText etUsername, LinearLayout lyPoint,
                                           LinearLayout lyRoot, RelativeLayout lyTitlebar, TextView tvPoint) {
        // localFieldCount is the number of observable fields the base class watches; the shown
        // subclass passes 0.
        super(component, root, localFieldCount);
        this.btnBack = btnBack;
        this.btnQuery = btnQuery;
        this.btnSetup = btnSetup;
        this.etAPN = etAPN;
        this.etPassword = etPassword;
        this.etUsername = etUsername;
        this.lyPoint = lyPoint;
        this.lyRoot = lyRoot;
        this.lyTitlebar = lyTitlebar;
        this.tvPoint = tvPoint;
    }

    /**
     * Called by setVariable when the variable id is BR.viewModel.
     */
    public abstract void setViewModel(APNConfigViewModel viewModel);

    /**
     * Returns whatever setViewModel last stored, with no copy and no check.
     */
    public APNConfigViewModel getViewModel() {
        return mViewModel;
    }
}

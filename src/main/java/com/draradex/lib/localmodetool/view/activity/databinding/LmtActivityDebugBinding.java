/*
 * Exposes the views of the debug screen layout as typed final fields and holds two bindable
 * variables, a Boolean flag and a DebugViewModel, for a concrete subclass to store. Callers get an
 * instance through bind, for a view tree already inflated from lmt_activity_debug, or through
 * inflate, which creates that tree. Every overload ends in a ViewDataBinding helper called with
 * R.layout.lmt_activity_debug. The overloads without a component argument supply DataBindingUtil's
 * default component. The variable setters are abstract, so the subclass decides what storing a new
 * value sets off.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.lib.localmodetool.view.activity.R;
import com.draradex.lib.localmodetool.viewmodel.DebugViewModel;

public abstract class LmtActivityDebugBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    @NonNull
    public final RecyclerView commandList;

    @NonNull
    public final TextView crc;

    @NonNull
    public final EditText etCommand;

    @NonNull
    public final ConstraintLayout lyCommand;

    @NonNull
    public final AppCompatTextView send;

    @NonNull
    public final ConstraintLayout titleBar;

    /**
     * Backing fields for the two bindable variables: the subclass setters write them and the
     * getters below return them unchanged.
     */
    @Bindable
    protected Boolean mShowGoals;

    @Bindable
    protected DebugViewModel mViewModel;

    /**
     * Takes the views the subclass has already located, in parameter order, and keeps them in the
     * public fields. _localFieldCount goes to ViewDataBinding as the number of observable slots
     * this binding will track.
     */
    protected LmtActivityDebugBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back,
            RecyclerView commandList, TextView crc, EditText etCommand, ConstraintLayout lyCommand,
            AppCompatTextView send, ConstraintLayout titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.commandList = commandList;
        this.crc = crc;
        this.etCommand = etCommand;
        this.lyCommand = lyCommand;
        this.send = send;
        this.titleBar = titleBar;
    }

    public static LmtActivityDebugBinding bind(@NonNull View view) {
        // Forwards to the component overload with the default component, so callers need not pick
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LmtActivityDebugBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so ViewDataBinding builds the binding for lmt_activity_debug, then
        // casts the result to this type.
        return (LmtActivityDebugBinding)bind(component, view, R.layout.lmt_activity_debug);
    }

    @NonNull
    public static LmtActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component and the caller's
        // parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LmtActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LmtActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and the
        // caller must place it, for example as activity content.
        return (LmtActivityDebugBinding)inflateInternal(inflater, R.layout.lmt_activity_debug,
                                      null, false, component);
    }

    @Deprecated
    @NonNull
    public static LmtActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LmtActivityDebugBinding)inflateInternal(inflater, R.layout.lmt_activity_debug,
                root, attachToRoot, component);
    }

    /**
     * Abstract, so each implementation chooses whether a new value also marks the binding dirty
     * and schedules a rebind.
     */
    public abstract void setShowGoals(@Nullable Boolean showGoals);

    @Nullable
    public Boolean getShowGoals() {
        return mShowGoals;
    }

    /**
     * Same contract as setShowGoals, for the view model variable.
     */
    public abstract void setViewModel(@Nullable DebugViewModel viewModel);

    @Nullable
    public DebugViewModel getViewModel() {
        return mViewModel;
    }
}

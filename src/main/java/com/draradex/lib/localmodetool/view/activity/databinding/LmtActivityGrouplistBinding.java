/*
 * Exposes the views of the group list screen as typed final fields, including the title bar, the
 * RecyclerView of groups, status icons and texts, and several layout containers. It also holds one
 * bindable DataSourceViewModel that the subclass stores. bind wraps a view tree already inflated
 * from lmt_activity_grouplist, and inflate creates that tree. Both paths go through
 * ViewDataBinding helpers with R.layout.lmt_activity_grouplist, and overloads without a component
 * use DataBindingUtil's default. setViewModel is abstract, so the implementation decides how a new
 * model is pushed to the views.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.lib.localmodetool.view.activity.R;
import com.draradex.lib.localmodetool.viewmodel.DataSourceViewModel;

public abstract class LmtActivityGrouplistBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout abilityVersionLayout;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ConstraintLayout debug;

    @NonNull
    public final ImageView enter;

    @NonNull
    public final RecyclerView groupList;

    @NonNull
    public final TextView reconnect;

    @NonNull
    public final LinearLayout snLayout;

    @NonNull
    public final TextView state;

    @NonNull
    public final ImageView stateIcon;

    @NonNull
    public final ImageView stateView;

    @NonNull
    public final ConstraintLayout titleBar;

    /**
     * Written by the subclass setter and returned by getViewModel. It may be null until a model is
     * set, and the subclass must handle that case when it reads the model's values.
     */
    @Bindable
    protected DataSourceViewModel mViewModel;

    /**
     * Receives the twelve id-bearing views in parameter order and keeps each in its public field.
     * _localFieldCount tells ViewDataBinding how many observable slots to reserve for this layout.
     */
    protected LmtActivityGrouplistBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout abilityVersionLayout, ImageView back, LinearLayout bottomLayout,
            ConstraintLayout debug, ImageView enter, RecyclerView groupList, TextView reconnect,
            LinearLayout snLayout, TextView state, ImageView stateIcon, ImageView stateView,
            ConstraintLayout titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abilityVersionLayout = abilityVersionLayout;
        this.back = back;
        this.bottomLayout = bottomLayout;
        this.debug = debug;
        this.enter = enter;
        this.groupList = groupList;
        this.reconnect = reconnect;
        this.snLayout = snLayout;
        this.state = state;
        this.stateIcon = stateIcon;
        this.stateView = stateView;
        this.titleBar = titleBar;
    }

    public static LmtActivityGrouplistBinding bind(@NonNull View view) {
        // Forwards to the component overload using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LmtActivityGrouplistBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so ViewDataBinding builds the binding registered for
        // lmt_activity_grouplist, then casts the result to this type.
        return (LmtActivityGrouplistBinding)bind(component, view, R.layout.lmt_activity_grouplist);
    }

    @NonNull
    public static LmtActivityGrouplistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, adding the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LmtActivityGrouplistBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LmtActivityGrouplistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root is detached and its layout
        // params are not resolved against a parent.
        return (LmtActivityGrouplistBinding)inflateInternal(inflater, R.layout.lmt_activity_grouplist,
                                      null, false, component);
    }

    @Deprecated
    @NonNull
    public static LmtActivityGrouplistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root as part of inflation.
        return (LmtActivityGrouplistBinding)inflateInternal(inflater, R.layout.lmt_activity_grouplist,
                root, attachToRoot, component);
    }

    /**
     * Implementations are expected to mark the model dirty and request a rebind so the bound views
     * refresh.
     */
    public abstract void setViewModel(@Nullable DataSourceViewModel viewModel);

    @Nullable
    public DataSourceViewModel getViewModel() {
        return mViewModel;
    }
}

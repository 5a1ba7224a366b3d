/*
 * Exposes the views of the parameter list screen as typed final fields: a back and a refresh
 * ImageView, a TabLayout, a title bar, and two RecyclerViews, one for child groups and one for
 * parameters. It also holds one bindable ParamListViewModel for a subclass to store. Instances
 * come from bind, for a tree already inflated from lmt_activity_paramlist, or from inflate, which
 * creates it; both end in ViewDataBinding helpers with that layout id. Overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.draradex.lib.localmodetool.view.activity.R;
import com.draradex.lib.localmodetool.viewmodel.ParamListViewModel;

public abstract class LmtActivityParamlistBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    @NonNull
    public final RecyclerView childGroupList;

    @NonNull
    public final RecyclerView paramList;

    @NonNull
    public final ImageView refresh;

    @NonNull
    public final TabLayout tab;

    @NonNull
    public final ConstraintLayout titleBar;

    /**
     * Written only through the subclass's setViewModel and returned by getViewModel; it is null
     * until a model is set.
     */
    @Bindable
    protected ParamListViewModel mViewModel;

    /**
     * Stores the six located views in parameter order. _localFieldCount is handed to
     * ViewDataBinding as the number of observable slots to reserve.
     */
    protected LmtActivityParamlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView back, RecyclerView childGroupList, RecyclerView paramList, ImageView refresh,
            TabLayout tab, ConstraintLayout titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.childGroupList = childGroupList;
        this.paramList = paramList;
        this.refresh = refresh;
        this.tab = tab;
        this.titleBar = titleBar;
    }

    public static LmtActivityParamlistBinding bind(@NonNull View view) {
        // Forwards with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LmtActivityParamlistBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding build the binding for lmt_activity_paramlist before
        // the cast to this type.
        return (LmtActivityParamlistBinding)bind(component, view, R.layout.lmt_activity_paramlist);
    }

    @NonNull
    public static LmtActivityParamlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LmtActivityParamlistBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root through the null-parent path below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LmtActivityParamlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false means the caller must add the returned root to a
        // hierarchy itself.
        return (LmtActivityParamlistBinding)inflateInternal(inflater, R.layout.lmt_activity_paramlist,
                                      null, false, component);
    }

    @Deprecated
    @NonNull
    public static LmtActivityParamlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot through unchanged, so attaching during inflation is the
        // caller's choice.
        return (LmtActivityParamlistBinding)inflateInternal(inflater, R.layout.lmt_activity_paramlist,
                root, attachToRoot, component);
    }

    /**
     * Abstract, so the implementation decides whether a new model marks the binding dirty and
     * schedules a rebind.
     */
    public abstract void setViewModel(@Nullable ParamListViewModel viewModel);

    @Nullable
    public ParamListViewModel getViewModel() {
        return mViewModel;
    }
}

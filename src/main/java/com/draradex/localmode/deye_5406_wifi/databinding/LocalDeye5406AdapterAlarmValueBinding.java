/*
 * Binds a layout whose root view is itself the value text. bind does no lookup and casts the same
 * root to a TextView twice, so getRoot and valueText are one object. The layout's root element
 * must therefore stay a TextView.
 */
package com.draradex.localmode.deye_5406_wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.deye_5406_wifi.R;

/**
 * Binding of one value in the grid of an item with several values.
 */
public final class LocalDeye5406AdapterAlarmValueBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView valueText;

    private LocalDeye5406AdapterAlarmValueBinding(@NonNull TextView rootView, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDeye5406AdapterAlarmValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDeye5406AdapterAlarmValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws at addView; otherwise the root is inflated
        // detached and added only on request.
        View root = inflater.inflate(R.layout.local_deye_5406_adapter_alarm_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDeye5406AdapterAlarmValueBinding bind(@NonNull View rootView) {
        // The same view fills both fields, so setting text on valueText changes the root.
        return new LocalDeye5406AdapterAlarmValueBinding((TextView) rootView, (TextView) rootView);
    }
}

/*
 * Wraps the local_dy_5411_adapter_alarm_value layout, whose root is itself the only view, a
 * TextView. Both the root and tvAlarm refer to that same object. bind does no id lookups; it
 * checks for null and casts.
 */
package com.draradex.localmode.deye_5411_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draradex.localmode.deye_5411_full.R;

public final class LocalDy5411AdapterAlarmValueBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final TextView rootView;

    @androidx.annotation.NonNull
    public final TextView tvAlarm;

    /**
     * rootView and tvAlarm receive the same object, so the text changes through tvAlarm show on
     * getRoot.
     */
    private LocalDy5411AdapterAlarmValueBinding(@androidx.annotation.NonNull TextView rootView,
                                                @androidx.annotation.NonNull TextView tvAlarm) {
        this.rootView = rootView;
        this.tvAlarm = tvAlarm;
    }

    @Override
    @androidx.annotation.NonNull
    public TextView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LocalDy5411AdapterAlarmValueBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller adds getRoot to a container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LocalDy5411AdapterAlarmValueBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.local_dy_5411_adapter_alarm_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LocalDy5411AdapterAlarmValueBinding bind(@androidx.annotation.NonNull View rootView) {
        // A null root fails here with the message rootView, before any cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The same view is passed twice; a root that is not a TextView throws ClassCastException.
        return new LocalDy5411AdapterAlarmValueBinding((TextView) rootView, (TextView) rootView);
    }
}

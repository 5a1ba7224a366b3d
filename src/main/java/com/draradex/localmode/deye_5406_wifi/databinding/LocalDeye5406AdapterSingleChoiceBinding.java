/*
 * Holds the radio icon and option text of one single-choice row, found by id in a layout whose
 * root must be a LinearLayout. inflate always inflates unattached, optionally adds the root to the
 * parent itself, then hands it to bind. bind checks ivRadio, then tvOptionValue, and throws
 * NullPointerException naming the first one absent.
 */
package com.draradex.localmode.deye_5406_wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.deye_5406_wifi.R;

/**
 * Binding of one option of a single-choice list.
 */
public final class LocalDeye5406AdapterSingleChoiceBinding implements ViewBinding {
    /**
     * Returned by getRoot; the cast in bind requires the layout's top element to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView radioIcon;

    @NonNull
    public final TextView valueText;

    private LocalDeye5406AdapterSingleChoiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView radioIcon, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.radioIcon = radioIcon;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDeye5406AdapterSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDeye5406AdapterSingleChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set would return the parent rather than the row, so attachment is
        // done separately. A true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.local_deye_5406_adapter_single_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDeye5406AdapterSingleChoiceBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so the message after the block can name it.
        int id;
        missingId: {
            id = R.id.ivRadio;
            ImageView radioIcon = rootView.findViewById(id);
            if (radioIcon == null) {
                break missingId;
            }

            id = R.id.tvOptionValue;
            TextView valueText = rootView.findViewById(id);
            if (valueText == null) {
                break missingId;
            }

            // Both children were found; only the root cast can still fail here.
            return new LocalDeye5406AdapterSingleChoiceBinding((LinearLayout) rootView, radioIcon, valueText);
        }
        // Only reached by a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the input dialog's layout, a FrameLayout holding one EditText, so the entered value can be
 * read and set without looking it up by id. inflate creates the tree and calls bind, which does
 * the single lookup.
 */
package com.draradex.localmode.daqin_b50d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.draradex.localmode.daqin_b50d.R;

/** View binding of layout local_daqin_dialog_input. */
public final class LocalDaqinDialogInputBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The only child exposed; it is found by R.id.etValue anywhere under the root, not only among
     * its direct children.
     */
    @NonNull
    public final EditText etValue;

    private LocalDaqinDialogInputBinding(@NonNull FrameLayout rootView, @NonNull EditText etValue) {
        this.rootView = rootView;
        this.etValue = etValue;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDaqinDialogInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDaqinDialogInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only shapes the layout parameters; with attachToParent true it must
        // not be null because addView is called on it.
        View root = inflater.inflate(R.layout.local_daqin_dialog_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDaqinDialogInputBinding bind(@NonNull View rootView) {
        return new LocalDaqinDialogInputBinding((FrameLayout) rootView,
                (EditText) rootView.findViewById(R.id.etValue));
    }
}

/*
 * Wraps the options dialog layout and gives direct access to its views: a divider (held as its own
 * nested binding), the options list, the cancel and confirm texts and the title. Both inflate
 * variants end in bind, so bind is the single place where the views are looked up and checked.
 * bind resolves the views in a fixed order and stops at the first one that is absent. It then
 * throws with that view's resource name, so a binding object is only ever built with every view
 * present.
 */
package com.draradex.localmode.deye_5406_wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draradex.localmode.deye_5406_wifi.R;

/**
 * The fields are filled once in the private constructor and never reassigned, so callers read the
 * views straight from them instead of searching the tree again.
 */
public final class LocalDeye5406WidgetOptionsDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LocalDeye5406LayoutDividerBinding dividerBinding;

    @NonNull
    public final RecyclerView optionsList;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView itemTitle;

    private LocalDeye5406WidgetOptionsDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull LocalDeye5406LayoutDividerBinding dividerBinding,
            @NonNull RecyclerView optionsList, @NonNull TextView cancelText,
            @NonNull TextView confirmText, @NonNull TextView itemTitle) {
        this.rootView = rootView;
        this.dividerBinding = dividerBinding;
        this.optionsList = optionsList;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.itemTitle = itemTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalDeye5406WidgetOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root gets no layout params from a container, so the
        // caller must attach it where it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalDeye5406WidgetOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is always passed with attach set to false, so inflate returns the layout's
        // own root rather than the parent. That root is what bind needs, and the view is then
        // added by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.local_deye_5406_widget_options_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalDeye5406WidgetOptionsDialogBinding bind(@NonNull View rootView) {
        // Tracks the id of the view currently looked up so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out of this labelled block and skips the constructor, reaching
        // the throw below while id still holds the view that was not found.
        missingId: {
            id = R.id.ivDivider;
            View ivDivider = rootView.findViewById(id);
            if (ivDivider == null) {
                break missingId;
            }
            // The divider is an included layout, so it is wrapped by its own binding class, which
            // runs its own checks on its children.
            LocalDeye5406LayoutDividerBinding binding_dividerBinding = LocalDeye5406LayoutDividerBinding.bind(ivDivider);

            id = R.id.lvOptions;
            RecyclerView optionsList = (RecyclerView) rootView.findViewById(id);
            if (optionsList == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView cancelText = (TextView) rootView.findViewById(id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView confirmText = (TextView) rootView.findViewById(id);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.tvItemTitle;
            TextView itemTitle = (TextView) rootView.findViewById(id);
            if (itemTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a RelativeLayout, matching the
            // type that getRoot returns.
            return new LocalDeye5406WidgetOptionsDialogBinding((RelativeLayout) rootView,
                    binding_dividerBinding, optionsList, cancelText, confirmText, itemTitle);
        }
        // Turns the numeric id into its resource name so the exception message says which view is
        // absent rather than giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

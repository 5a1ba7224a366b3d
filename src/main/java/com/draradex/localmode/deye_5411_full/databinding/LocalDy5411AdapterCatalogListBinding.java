/*
 * Binds the local_dy_5411_adapter_catalog_list layout: a RelativeLayout root that holds a line
 * image and a name label. The root doubles as itemDirectory, so that field and getRoot return the
 * same view. bind looks up only the two children by id and throws naming the first one absent.
 */
package com.draradex.localmode.deye_5411_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draradex.localmode.deye_5411_full.R;

/**
 * The constructor is private, so instances come only from inflate or bind.
 */
public final class LocalDy5411AdapterCatalogListBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final RelativeLayout itemDirectory;

    @androidx.annotation.NonNull
    public final ImageView ivCatLine;

    @androidx.annotation.NonNull
    public final TextView tvCatName;

    /**
     * rootView and itemDirectory are given the same object by bind.
     */
    private LocalDy5411AdapterCatalogListBinding(@androidx.annotation.NonNull RelativeLayout rootView,
                                                 @androidx.annotation.NonNull RelativeLayout itemDirectory, @androidx.annotation.NonNull ImageView ivCatLine,
                                                 @androidx.annotation.NonNull TextView tvCatName) {
        this.rootView = rootView;
        this.itemDirectory = itemDirectory;
        this.ivCatLine = ivCatLine;
        this.tvCatName = tvCatName;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LocalDy5411AdapterCatalogListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving attachment to the caller.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LocalDy5411AdapterCatalogListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; with attachToParent true, parent must be non-null, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.local_dy_5411_adapter_catalog_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LocalDy5411AdapterCatalogListBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The root needs no lookup, so it can never be the missing id; the cast throws
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout itemDirectory = (RelativeLayout) rootView;

            // ivCatLine is checked before tvCatName, so if both are absent the message names
            // ivCatLine.
            id = R.id.ivCatLine;
            ImageView ivCatLine = rootView.findViewById(id);
            if (ivCatLine == null) {
                break missingId;
            }

            id = R.id.tvCatName;
            TextView tvCatName = rootView.findViewById(id);
            if (tvCatName == null) {
                break missingId;
            }

            return new LocalDy5411AdapterCatalogListBinding((RelativeLayout) rootView, itemDirectory,
                    ivCatLine, tvCatName);
        }
        // Reached only through a break, with id holding the lookup that failed; getResourceName
        // gives its readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

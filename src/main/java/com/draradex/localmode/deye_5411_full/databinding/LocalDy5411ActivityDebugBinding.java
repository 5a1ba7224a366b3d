/*
 * Holds typed references to the views of the local_dy_5411_activity_debug layout: a button, three
 * text inputs, a time label and an included title section wrapped in its own binding. inflate
 * creates the layout and hands it to bind. bind looks up each view by id and throws if one is
 * absent, so a caller either gets a binding with every field filled or an exception.
 */
package com.draradex.localmode.deye_5411_full.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draradex.localmode.deye_5411_full.R;

/**
 * The constructor is private, so instances come only from inflate or bind, and every field is
 * final and set once.
 */
public final class LocalDy5411ActivityDebugBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final Button btnDebug;

    @androidx.annotation.NonNull
    public final EditText etAddressNum;

    @androidx.annotation.NonNull
    public final EditText etCommandNum;

    @androidx.annotation.NonNull
    public final EditText etStartAddress;

    /**
     * The included title is exposed as its own binding rather than as a plain view, so its
     * children are reached through lyTitle.
     */
    @androidx.annotation.NonNull
    public final LocalDy5411LayoutTitleBinding lyTitle;

    @androidx.annotation.NonNull
    public final TextView tvTime;

    private LocalDy5411ActivityDebugBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                            @androidx.annotation.NonNull Button btnDebug, @androidx.annotation.NonNull EditText etAddressNum,
                                            @androidx.annotation.NonNull EditText etCommandNum, @androidx.annotation.NonNull EditText etStartAddress,
                                            @androidx.annotation.NonNull LocalDy5411LayoutTitleBinding lyTitle, @androidx.annotation.NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnDebug = btnDebug;
        this.etAddressNum = etAddressNum;
        this.etCommandNum = etCommandNum;
        this.etStartAddress = etStartAddress;
        this.lyTitle = lyTitle;
        this.tvTime = tvTime;
    }

    /**
     * Returns the LinearLayout that bind received, which is the view to place in a window or
     * container.
     */
    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LocalDy5411ActivityDebugBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent; the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LocalDy5411ActivityDebugBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches by hand afterwards. When attachToParent
        // is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.local_dy_5411_activity_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LocalDy5411ActivityDebugBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Views are checked in a fixed order, so if both btnDebug and tvTime are absent, the
        // exception names btnDebug.
        missingId: {
            id = R.id.btnDebug;
            Button btnDebug = rootView.findViewById(id);
            if (btnDebug == null) {
                break missingId;
            }

            id = R.id.etAddressNum;
            EditText etAddressNum = rootView.findViewById(id);
            if (etAddressNum == null) {
                break missingId;
            }

            id = R.id.etCommandNum;
            EditText etCommandNum = rootView.findViewById(id);
            if (etCommandNum == null) {
                break missingId;
            }

            id = R.id.etStartAddress;
            EditText etStartAddress = rootView.findViewById(id);
            if (etStartAddress == null) {
                break missingId;
            }

            id = R.id.lyTitle;
            View lyTitle = rootView.findViewById(id);
            if (lyTitle == null) {
                break missingId;
            }
            // The title root is found as a plain View first, so if it is absent, that is reported
            // here before the nested binding is built.
            LocalDy5411LayoutTitleBinding binding_lyTitle = LocalDy5411LayoutTitleBinding.bind(lyTitle);

            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new LocalDy5411ActivityDebugBinding((LinearLayout) rootView, btnDebug, etAddressNum,
                    etCommandNum, etStartAddress, binding_lyTitle, tvTime);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

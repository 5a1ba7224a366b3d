/*
 * A dialog fragment that shows the progress layout from ProgressDialogBinding over a transparent
 * window.
 */
package com.renneto.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.draradex.solarmanbusiness.databinding.ProgressDialogBinding;

/**
 * The waiting dialog shown while a request runs: a spinner with a short text on a clear window.
 */
public class ProgressFragDialog extends BaseFragmentDialog {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The transparent drawable replaces the default window background, so only the inflated
        // layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // attachToRoot is false because the fragment attaches the returned view itself.
        return ProgressDialogBinding.inflate(inflater, container, false).getRoot();
    }
}

/*
 * A full-screen spinner dialog fragment. The base class's view creation runs first, then the
 * dialog window is made transparent, and a bare ProgressBar becomes the whole content.
 */
package com.draradex.bledccomponent.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

/**
 * A spinner over the screen while a command runs; back and outside touches leave it open.
 */
public class ProgressFragDialog extends BaseFragmentDialog {

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Run for its side effects; its returned view is discarded in favour of the ProgressBar
        // below.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // The window can be null, so the background is changed only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return new ProgressBar(layoutInflater.getContext());
    }
}

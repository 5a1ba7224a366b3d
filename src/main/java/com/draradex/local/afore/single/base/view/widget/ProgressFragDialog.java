/*
 * A DialogFragment holding only a spinner. The touch-outside flag is stored because the Dialog is
 * not built until onCreateDialog. The setter also applies it to a Dialog that already exists.
 */
package com.draradex.local.afore.single.base.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A progress spinner over the screen while a command runs.
 */
public class ProgressFragDialog extends DialogFragment {
    private boolean cancelableOnTouchOutside = true;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(new ProgressBar(requireContext()));
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        return dialog;
    }

    public void setCancelableOnBack(boolean cancelable) {
        // Back-press and other cancels go through DialogFragment's own cancelable flag.
        setCancelable(cancelable);
    }

    public void setCancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelable);
        }
    }

    public boolean isShowing() {
        // Reports whether the fragment is added, not whether its window is visible.
        return isAdded();
    }

    public void showDialog(FragmentManager manager) {
        // The class name is the fragment tag.
        show(manager, ProgressFragDialog.class.getName());
    }

    public void dismissDialog() {
        // Allows dismissing after the host's state has been saved without throwing.
        dismissAllowingStateLoss();
    }
}

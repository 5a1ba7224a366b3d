/*
 * DialogFragment base that keeps the cancel flags in fields. Each setter applies its flag to the
 * live dialog at once when one exists, and onCreateView applies them to a new dialog. Showing and
 * dismissing use commits that tolerate saved state. showDialogSafely refuses to add the fragment
 * twice, and it logs failures rather than throwing them.
 */
package com.renneto.dialog;

import app.codec.ExceptionLogger;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class BaseFragmentDialog extends DialogFragment {

    /**
     * Set only in onCreateView, so it is null before the dialog's view is created.
     */
    protected Dialog dialog;

    protected boolean canceledOnTouchOutside = false;

    protected boolean cancelable = true;


    /**
     * Returns the stored flag, not a value read back from the dialog.
     */
    public boolean isDialogCancelable() {
        return cancelable;
    }

    public boolean isDialogCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public boolean isDialogShowing() {
        if (getDialog() == null) {
            return false;
        }
        return getDialog().isShowing();
    }


    /**
     * The flag is always stored. It is applied now only if the dialog exists, and otherwise
     * onCreateView applies it later.
     */
    public void setDialogCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (getDialog() != null) {
            getDialog().setCancelable(this.cancelable);
        }
    }

    public void setDialogCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        }
    }

    public void dismissDialog() {
        // Does nothing unless the dialog is showing. It allows state loss, so it works after the
        // host has saved its state.
        if (this.isDialogShowing()) {
            dismissAllowingStateLoss();
        }
    }

    public void showDialog(FragmentManager fragmentManager) {
        // The tag is the class's canonical name, which is null for anonymous and local subclasses.
        showDialogSafely(fragmentManager, this.getClass().getCanonicalName());
    }

    public void showDialogSafely(FragmentManager fragmentManager, String tag) {
        // Stops a second add while the fragment is already attached or its dialog is showing.
        if (isDialogShowing() || isAdded()) {
            return;
        }
        try{
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Commits with state loss allowed, so a show after onSaveInstanceState does not throw.
            // Any exception is logged, and the dialog then stays hidden.
            transaction.add(this, tag).commitAllowingStateLoss();
        }catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        dialog = getDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Removes the title bar. onCreateView returns null, so this class adds no content view of
        // its own.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return null;
    }

}

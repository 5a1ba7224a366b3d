/*
 * A DialogFragment base that keeps its two cancel flags in fields and applies them to the
 * framework dialog in two places: in onCreateView, and in each setter once the dialog exists.
 * showDialogSafely adds the fragment through a transaction committed with state loss allowed. It
 * does nothing when the dialog is already showing or the fragment is already added.
 * dismissIfShowing also allows state loss. onCreateView configures the dialog and returns null, so
 * this class contributes no view of its own.
 */
package com.draradex.bledccomponent.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class BaseFragmentDialog extends DialogFragment {
    /**
     * Both flags default to false, so a new dialog ignores back and outside touches until a setter
     * enables them.
     */
    protected boolean cancelable = false;
    protected boolean canceledOnTouchOutside = false;
    /**
     * Set from getDialog() in onCreateView and null before that.
     */
    protected Dialog dialog;

    public boolean isCancelableByUser() {
        return this.cancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        return this.canceledOnTouchOutside;
    }

    /**
     * Returns false while the fragment has no framework dialog, for example before it has been
     * shown.
     */
    public boolean isDialogShowing() {
        if (getDialog() == null) {
            return false;
        }
        return getDialog().isShowing();
    }

    /**
     * Stores the flag for onCreateView and applies it at once if the dialog already exists; the
     * back-key listener reads the field on each key, so it follows the latest value.
     */
    public void setCancelableByUser(boolean bool) {
        this.cancelable = bool;
        if (getDialog() != null) {
            getDialog().setCancelable(this.cancelable);
        }
    }

    public void setCanceledOnTouchOutside2(boolean bool) {
        this.canceledOnTouchOutside = bool;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        }
    }

    public void dismissIfShowing() {
        if (isDialogShowing()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * getCanonicalName returns null for anonymous and local classes, so such subclasses are added
     * with no tag.
     */
    public void showDialog(FragmentManager fragmentManager) {
        showDialogSafely(fragmentManager, getClass().getCanonicalName());
    }

    /**
     * Both checks prevent adding the same fragment twice; any exception from the commit is printed
     * and swallowed, so the caller gets no signal that showing failed.
     */
    public void showDialogSafely(FragmentManager fragmentManager,String tag) {
        if (!isDialogShowing() && !isAdded()) {
            try {
                fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // getDialog() is dereferenced without a null check, so the fragment must be shown as a
        // dialog, as showDialogSafely does.
        dialog = getDialog();
        dialog.setCancelable(this.cancelable);
        dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        // It only takes effect if requested before the window
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Returning true consumes it, so back cannot close a
                // non-cancelable dialog.
                return keyCode == KeyEvent.KEYCODE_BACK && !BaseFragmentDialog.this.cancelable;
            }
        });
        return null;
    }
}

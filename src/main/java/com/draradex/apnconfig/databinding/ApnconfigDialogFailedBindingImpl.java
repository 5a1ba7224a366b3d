/*
 * Failure form of the result-dialog binding: it keeps the same message view and isQuery switch but
 * supplies the read-failed and save-failed strings.
 */
package com.draradex.apnconfig.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.draradex.apnconfig.R;

public class ApnconfigDialogFailedBindingImpl extends ApnconfigDialogSuccessBindingImpl {

    public ApnconfigDialogFailedBindingImpl(DataBindingComponent component, View root) {
        super(component, root, R.string.apnconfig_query_failed, R.string.apnconfig_setup_failed);
    }
}

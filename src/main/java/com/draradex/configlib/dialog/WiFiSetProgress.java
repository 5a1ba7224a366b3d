/*
 * A dialog fragment that shows a fixed progress layout and has no bindings or callbacks. The
 * superclass's onCreateView runs first, then the inherited dialog's window background is made
 * transparent, so only the inflated layout is visible.
 */
package com.draradex.configlib.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renneto.dialog.BaseFragmentDialog;
import com.draradex.configlib.R;

public class WiFiSetProgress extends BaseFragmentDialog {


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A null root means the layout params of the XML root are not resolved against container.
        return inflater.inflate(R.layout.configlib_wifi_progress_dialog, null);
    }


}

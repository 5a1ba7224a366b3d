/*
 * Shows a help page for finding the barcode, whose back button closes the page through AppUtil;
 * other screens open it with start().
 */
package com.renneto.activity;

import com.renneto.util.AppUtil;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanbusiness.databinding.FindBarCodeActivityBinding;
import com.renneto.base.AbstractActivity;

public class FindBarcodeActivity extends AbstractActivity {

    private FindBarCodeActivityBinding binding;

    public static void start(Activity activity) {
        // Starts the page with an empty bundle, because it reads no extras.
        AppUtil.startActivity_(activity, FindBarcodeActivity.class, new Bundle());
    }

    private void initView() {
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
    }

    // 关闭Activity
    void finishPage() {
        AppUtil.finish_(mActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_bar_code_activity);
        // The binding must exist before initView runs, because initView attaches the back listener
        // through it.
        binding = FindBarCodeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }
}

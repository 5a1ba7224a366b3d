/*
 * Gives activities a common onCreate sequence. It styles the window, inflates the subclass's view
 * binding and sets it as content, then calls the optional hooks in a fixed order: getIntentData,
 * initWidget, initPresenter, initListeners, initData. Subclasses supply only createBinding and
 * override the hooks they need. It also offers short-toast helpers.
 */
package com.draradex.localmode.deye_5406_wifi.view.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.localmode.deye_5406_wifi.R;

public abstract class AbsBaseActivity<V extends ViewBinding> extends AbstractActivity {

    /**
     * Null until onCreate has run createBinding, so getBinding must not be used before then.
     */
    private V binding;

    @NonNull
    protected abstract V createBinding();

    protected void initPresenter() {
    }

    protected void initListeners() {
    }

    private void applyWindowStyle() {
        Window window = getWindow();
        window.setStatusBarColor(getColor(R.color.local_deye_5406_bg_view));
        window.setNavigationBarColor(Color.TRANSPARENT);
        // Dark status-bar icons, to suit the status-bar colour set above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    protected final Context asContext() {
        return this;
    }

    protected final AbstractActivity asActivity() {
        return this;
    }

    @NonNull
    protected final V getBinding() {
        return binding;
    }

    protected void showToastRes(int res) {
        showToast(getString(res));
    }

    protected void showToast(String msg) {
        Toast.makeText(asContext(),
                msg,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowStyle();
        // The binding is inflated before any hook runs, so every hook can call getBinding.
        binding = createBinding();
        setContentView(binding.getRoot());
        getIntentData();
        initWidget();
        initPresenter();
        initListeners();
        initData();
    }

    protected void getIntentData() {
    }

    protected void initWidget() {
    }

    protected void initData() {
    }
}

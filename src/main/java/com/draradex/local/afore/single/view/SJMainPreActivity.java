/*
 * Password screen that decides which pages SJMainActivity should offer. When the enter button is
 * pressed, it hides the keyboard and loads the real-time item list and the parameter item list
 * with the typed password. It derives a page type from which lists come back non-empty, then
 * starts SJMainActivity with device, password and page type as extras. If neither list has items,
 * it shows an error message instead. A toggle icon switches the field between masked and plain
 * text.
 */
package com.draradex.local.afore.single.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import message.MessageUtil;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.local.afore.single.R;
import com.draradex.local.syw.base.model.bean.item.BaseItem;
import com.draradex.local.afore.single.model.ItemProvider;

import java.util.List;

import repository.DeviceDataRepository;

public class SJMainPreActivity extends AbstractActivity implements View.OnClickListener {

    private String device;
    private EditText passwordEdit;
    private ImageView visibilityToggle;
    /**
     * True means the field is masked. onCreate sets it to true before the first call to
     * updatePasswordVisibility.
     */
    private boolean passwordVisible = true;

    /**
     * 解锁
     */
    private void verifyPassword() {
        // The text is trimmed first, so a password made only of spaces counts as empty and is
        // rejected.
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            MessageUtil.showMessage(context, getResources().getString(R.string.local_password_5));
            return;
        }

        SJMainActivity.PageType pageType = null;

        // A non-empty real-time list alone gives ONLY_REAL. A non-empty parameter list then turns
        // that into BOTH, or into ONLY_PARAM when the real-time list was empty. A null list and an
        // empty list are treated the same.
        List<BaseItem> realItems = DeviceDataRepository.loadItems(context, ItemProvider.getItemSource(true), password);
        if (realItems != null && !realItems.isEmpty()) {
            pageType = SJMainActivity.PageType.ONLY_REAL;
        }

        List<BaseItem> paramsItems = DeviceDataRepository.loadItems(context, ItemProvider.getItemSource(false), password);
        if (paramsItems != null && !paramsItems.isEmpty()) {
            if (pageType == null) {
                pageType = SJMainActivity.PageType.ONLY_PARAM;
            }
            else {
                pageType = SJMainActivity.PageType.BOTH;
            }
        }

        if (pageType != null) {
            openMainPage(password, pageType);
        }
        else {
            MessageUtil.showMessage(context, getResources().getString(R.string.local_password_6));
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param activity activity
     * @param view view
     */
    private void hideKeyboard(Context activity, View view) {
        // With no focused view there is no window token to hide the keyboard from.
        if (view == null) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                0);
    }

    private void openMainPage(String password, SJMainActivity.PageType pageType) {
        Intent intent = new Intent(this, SJMainActivity.class);
        intent.putExtra("device", device);
        intent.putExtra("password", password);
        intent.putExtra("pageType", pageType);
        startActivity(intent);
    }

    private void updatePasswordVisibility() {
        // When passwordVisible is true, the masked password variation and the "invisible" button
        // image are applied. Otherwise the visible-password variation is applied.
        visibilityToggle.setImageResource(passwordVisible ? R.drawable.local_btn_pwd_invisible
                : R.drawable.local_btn_pwd_visible);
        passwordEdit.setInputType(passwordVisible ?
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivChange) {
            passwordVisible = !passwordVisible;
            updatePasswordVisibility();
        }
        else if (v.getId() == R.id.btnInto) {
            hideKeyboard(activity, getCurrentFocus());
            verifyPassword();
        }
        else if (v.getId() == R.id.btnCancel) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_sj_main_pre_activity);

        passwordEdit = findViewById(R.id.etPassword);
        visibilityToggle = findViewById(R.id.ivChange);

        loadDevice();

        passwordVisible = true;
        updatePasswordVisibility();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the stored local_device_sn value every time this screen comes to the foreground.
        AppConfigReader.putString(activity, "local_device_sn", "");
    }

    private void loadDevice() {
        device = getIntent().getStringExtra("device");
    }
}

/*
 * Password screen shown before the main page. The entered password is used to load both the
 * real-time item list and the parameter item list through DeviceDataRepository, and the lists that
 * come back non-empty decide the page type. The enter button hides the keyboard and validates: if
 * neither list loads, a message is shown and the screen stays; otherwise SJMainActivity starts
 * with the device from this screen's intent, the password and the page type. The eye icon flips
 * passwordVisible and reapplies the input type.
 */
package com.draradex.local.afore.three.view;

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
import com.draradex.local.afore.three.R;
import com.draradex.local.syw.base.model.bean.item.BaseItem;
import com.draradex.local.afore.three.model.ItemFactory;

import java.util.List;

import repository.DeviceDataRepository;

/**
 * Description：密码输入界面
 */
public class SJMainPreActivity extends AbstractActivity implements View.OnClickListener {

	private EditText passwordInput;
	private ImageView passwordToggle;
	private String device;

	/**
	 * 为true时密码框隐藏密码
	 */
	private boolean passwordVisible = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_sj_main_pre_activity);

		passwordInput = ((EditText) findViewById(R.id.etPassword));
		passwordToggle = ((ImageView) findViewById(R.id.ivChange));

		loadDevice();

		// Starts with the text masked and the toggle showing the matching icon.
		passwordVisible = true;
		updatePasswordVisibility();
	}

	private void loadDevice() {
		device = getIntent().getStringExtra("device");
	}

	/**
	 * 校验密码,判断进入的页面类型
	 */
	private void validatePassword() {
		// Surrounding spaces are trimmed before the empty check, and the trimmed value is the one
		// used as the password.
		String value = passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(value)) {
			MessageUtil.showMessage(context, getResources().getString(R.string.local_password_5));
			return;
		}

		SJMainActivity.PageType pageType = null;
		// getItems(true) feeds the real-time check and getItems(false) the parameter check; for
		// example, an empty real list with a non-empty parameter list gives ONLY_PARAM, two
		// non-empty lists give BOTH, and two null or empty lists leave pageType null.
		List<BaseItem> realBaseItems = DeviceDataRepository.loadItems(context, ItemFactory.getItems(true),
				value);
		if (null != realBaseItems && !realBaseItems.isEmpty()) {
			pageType = SJMainActivity.PageType.ONLY_REAL;
		}
		List<BaseItem> paramBaseItems = DeviceDataRepository.loadItems(context, ItemFactory.getItems(false),
				value);
		if (null != paramBaseItems && !paramBaseItems.isEmpty()) {
			if (null == pageType) {
				pageType = SJMainActivity.PageType.ONLY_PARAM;
			} else {
				pageType = SJMainActivity.PageType.BOTH;
			}
		}
		if (null == pageType) {
			MessageUtil.showMessage(context, getResources().getString(R.string.local_password_6));
		} else {
			openMainActivity(value, pageType);
		}
	}

	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard(Context context, View view) {
		if (view == null) {
			return;
		}
		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	private void openMainActivity(String password, SJMainActivity.PageType pageType) {
		Intent intent = new Intent(this, SJMainActivity.class);
		intent.putExtra("device", device);
		intent.putExtra("password", password);
		intent.putExtra("pageType", pageType);
		// This screen is not finished after the main page starts, so going back from the main page
		// returns here.
		startActivity(intent);
	}

	/**
	 * 更新密码框显示密码
	 */
	private void updatePasswordVisibility() {
		passwordToggle.setImageResource(passwordVisible ? R.drawable.local_btn_pwd_invisible : R.drawable.local_btn_pwd_visible);
		// passwordVisible true applies the password variation, which masks the text; false applies
		// the visible-password variation, which shows it.
		passwordInput.setInputType(passwordVisible ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ivChange) {
			passwordVisible = !passwordVisible;
			updatePasswordVisibility();
		} else if (v.getId() == R.id.btnInto) {
			// hideKeyboard returns early when no view has focus.
			hideKeyboard(activity, getCurrentFocus());
			validatePassword();
		} else if (v.getId() == R.id.btnCancel) {
			finish();
		}
	}
}

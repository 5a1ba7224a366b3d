/*
 * Debug console page. A typed command is sent with its spaces removed through DebugPresenter for
 * the device named in the fragment arguments, and each sent command and each reply is appended to
 * the list as a timestamped row. The presenter reports back through debugCallback: prepare marks
 * the last row as loading and shows a progress dialog, onResult appends a reply row, onError flags
 * the last row, and complete clears the loading flag, scrolls to the end and dismisses the dialog.
 * Tapping a row sends its content again. The send button is enabled only while the input, with
 * spaces ignored, is non-empty.
 */
package com.draradex.local.afore.three.view.debug;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.basecomponent.fragment.AbstractFragment;
import com.draradex.local.afore.three.R;
import com.draradex.local.afore.single.base.view.widget.ProgressFragDialog;
import com.draradex.local.afore.single.presenter.debug.DebugContract;
import com.draradex.local.afore.single.presenter.debug.DebugPresenter;
import com.draradex.local.afore.three.view.SJMainActivity;
import com.draradex.localmodelibrary.bean.DebuggingItem;
import com.draradex.localmodelibrary.view.adapter.DebugListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.StringUtils;

import listener.ItemClickListener;

/**
 * Description：调试 fragment
 */
public class DebuggingFragment extends AbstractFragment<SJMainActivity> {

	private DebugPresenter debugPresenter;

	private String device;
	private String password;
	private ProgressFragDialog progressDialog;

	/**
	 * fragment View
	 */
	private View rootView;

	private RecyclerView recyclerView;
	private DebugListAdapter adapter;

	private EditText orderInput;

	private TextView sendView;

	private void dismissProgress() {
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismissDialog();
		}
	}

	private void readArguments() {
		Bundle bundle = getArguments();
		if (null != bundle) {
			device = bundle.getString("device");
			password = bundle.getString("password");
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.local_afore_1e05_fragment_debugging, container, false);

		// The arguments must be read before initPresenter, because the presenter is built with the
		// device.
		readArguments();

		initViews(rootView);
		initPresenter();

		return rootView;
	}

	private void initPresenter() {
		debugPresenter = new DebugPresenter(hostActivity, device);
		debugPresenter.setCallback(debugCallback);
	}

	private TextWatcher orderTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Spaces are stripped before the check, so input made only of spaces keeps send
			// disabled: "  " becomes "", which is empty.
			setSendEnabled(!StringUtils.isEmpty(orderInput.getText()
					.toString().replace(" ", "")));
		}
	};

	private void initViews(View rootView) {
		recyclerView = rootView.findViewById(R.id.lvOrderList);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new DebugListAdapter(getContext(), itemClickListener);
		recyclerView.setAdapter(adapter);
		orderInput = rootView.findViewById(R.id.etOrder);
		orderInput.addTextChangedListener(orderTextWatcher);
		sendView = rootView.findViewById(R.id.tvSend);
		sendView.setOnClickListener(sendClickListener);

		/*默认不可用点击*/
		setSendEnabled(false);

		// The dialog is created once here and reused by showProgress and dismissProgress; neither
		// the back key nor a touch outside can cancel it.
		progressDialog = new ProgressFragDialog();
		progressDialog.setCancelableOnBack(false);
		progressDialog.setCancelableOnTouchOutside(false);
	}

	private View.OnClickListener sendClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.tvSend) {
				// Spaces are removed before sending, so "01 03 00" is sent as "010300";
				// sendCommand skips the send when nothing is left.
				sendCommand(orderInput.getText().toString().replace(" ", ""));
			}
		}
	};

	private void sendCommand(String order) {
		if (TextUtils.isEmpty(order)) {
			return;
		}
		order = order.replaceAll(" ", "");
		// The row index is the item count at the time, so index and list position match while rows
		// are only appended; the callbacks pass getIndex to notifyItemChanged.
		DebuggingItem item = new DebuggingItem(adapter.getItemCount(), currentTime(), order);
		item.setSend(true);
		adapter.addItem(item);
		// The sent row is appended before sendOrder is called, so it is the last row when prepare
		// marks the last row as loading.
		debugPresenter.sendOrder(order);
	}

	/**
	 * 设置发送按钮是否可用
	 */
	private void setSendEnabled(boolean enable) {
		// Both clickability and background change here, so calling only this method keeps the
		// button's look and its click state in step.
		sendView.setClickable(enable);
		sendView.setBackgroundResource(enable ?
				R.drawable.localmode_bg_button_enable : R.drawable.localmode_bg_button_disable);
	}

	private ItemClickListener itemClickListener = new ItemClickListener() {
		@Override
		public void onItemClick(View view, int position) {
			// The tapped row is marked selected and its content is sent as a new command, whether
			// it was a sent row or a reply row.
			DebuggingItem item = adapter.getDatas().get(position);
			adapter.setSelectedPosition(position);
			sendCommand(item.getContent());
		}
	};

	@Override
	public void onDestroy() {
		// The presenter is released before the superclass teardown runs.
		debugPresenter.release();
		super.onDestroy();
	}

	private DebugContract.DebugCallback debugCallback = new DebugContract.DebugCallback() {
		@Override
		public void prepare() {
			// Clearing the input also fires the text watcher, which disables send as well.
			orderInput.setText("");
			setSendEnabled(false);
			// Needs at least one row: with an empty list, getItemCount() - 1 is -1 and get fails.
			DebuggingItem item = adapter.getDatas().get(adapter.getItemCount() - 1);
			item.setLoading(true);
			adapter.notifyItemChanged(item.getIndex());
			showProgress();
		}

		@Override
		public void onResult(String content) {
			// The reply row is appended without the sent flag and is numbered by the current
			// count.
			adapter.addItem(new DebuggingItem(adapter.getItemCount(), currentTime(), content));
		}

		@Override
		public void onError(String error) {
			DebuggingItem item = adapter.getDatas().get(adapter.getItemCount() - 1);
			item.setError(true);
			adapter.notifyItemChanged(item.getIndex());
		}

		@Override
		public void complete() {
			DebuggingItem item = adapter.getDatas().get(adapter.getItemCount() - 1);
			item.setLoading(false);
			adapter.notifyItemChanged(item.getIndex());
			// The scroll comes after the last row update, so the newest row is visible.
			recyclerView.scrollToPosition(adapter.getItemCount() - 1);
			dismissProgress();
		}
	};

	private String currentTime() {
		// Formats the current time to the second in the default locale and time zone, using a new
		// formatter on each call.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
	}

	private void showProgress() {
		if (null != progressDialog && !progressDialog.isShowing()) {
			progressDialog.showDialog(hostActivity.getSupportFragmentManager());
			progressDialog.setCancelableOnBack(false);
			progressDialog.setCancelableOnTouchOutside(false);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Does nothing before the view exists or when the fragment is being hidden.
		if (null == rootView || hidden) {
			return;
		}

		// Each time the page becomes visible again, a new adapter replaces the old one, and the
		// callbacks and later rows then use the new adapter's data.
		adapter = new DebugListAdapter(getContext(), itemClickListener);
		recyclerView.setAdapter(adapter);
	}
}

/*
 * Debug console that sends typed or tapped orders to a device through DebugPresenter and lists
 * each order and reply as rows. sendOrder appends the outgoing row and hands the order to the
 * presenter, and the presenter's callback then drives the view. prepare clears the input and marks
 * the last row as loading behind a progress dialog. onResult appends a reply row, onError flags
 * the last row as failed, and complete clears loading on the last row, scrolls to the end and
 * closes the dialog. prepare, onError and complete act on whichever row is last when they run.
 */
package com.draradex.local.afore.single.view.debug;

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
import com.draradex.local.afore.single.R;
import com.draradex.local.afore.single.base.view.widget.ProgressFragDialog;
import com.draradex.local.afore.single.presenter.debug.DebugPresenter;
import com.draradex.local.afore.single.presenter.debug.DebugContract.DebugCallback;
import com.draradex.local.afore.single.view.SJMainActivity;
import com.draradex.localmodelibrary.bean.DebuggingItem;
import com.draradex.localmodelibrary.view.adapter.DebugListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.StringUtils;

import listener.ItemClickListener;

public class DebuggingFragment extends AbstractFragment<SJMainActivity> {

    private View rootView;

    private RecyclerView recyclerView;
    private DebugListAdapter adapter;
    private EditText orderEdit;
    private TextView sendButton;

    private ProgressFragDialog progressDialog;

    private DebugPresenter debugPresenter;

    private String deviceSn;
    private String password;

    private TextWatcher orderWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Send is enabled only while the text, with all spaces removed, is non-empty. Typing
            // only spaces leaves it disabled.
            setSendEnabled(!StringUtils.isEmpty(orderEdit.getText().toString().replace(" ", "")));
        }
    };

    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tvSend) {
                // Only the ends are trimmed here; sendOrder later strips the inner spaces.
                String content = orderEdit.getText().toString().trim();
                sendOrder(content);
            }
        }
    };

    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Tapping a row marks it selected and sends its stored content again as a new order.
            DebuggingItem item = (DebuggingItem) adapter.getDatas().get(position);
            adapter.setSelectedPosition(position);

            sendOrder(item.getContent());
        }
    };

    private DebugCallback debugCallback = new DebugCallback() {
        @Override
        public void onError(String error) {
            // The row is found by its position (item count minus one), but the change notice uses
            // the row's own index. The two match because each row's index is set to the item count
            // when the row is added.
            DebuggingItem item = (DebuggingItem) adapter.getDatas().get(adapter.getItemCount() - 1);
            item.setError(true);
            adapter.notifyItemChanged(item.getIndex());
        }

        @Override
        public void complete() {
            DebuggingItem item = (DebuggingItem) adapter.getDatas().get(adapter.getItemCount() - 1);
            item.setLoading(false);
            adapter.notifyItemChanged(item.getIndex());
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            dismissProgress();
        }

        @Override
        public void prepare() {
            // 重置输入框
            orderEdit.setText("");
            setSendEnabled(false);

            DebuggingItem item = (DebuggingItem) adapter.getDatas().get(adapter.getItemCount() - 1);
            item.setLoading(true);
            adapter.notifyItemChanged(item.getIndex());

            showProgress();
        }

        @Override
        public void onResult(String content) {
            // The index is taken before the row is added, so it equals the position of the new row.
            adapter.addItem(new DebuggingItem(adapter.getItemCount(),
                    getCurrentTime(),
                    content));
        }
    };

    private void dismissProgress() {
        // Only a dialog that is currently showing is dismissed, so a complete without an earlier
        // prepare changes nothing here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismissDialog();
        }
    }

    private void loadArguments() {
        Bundle data = getArguments();
        // Without arguments, deviceSn and password stay null, and the presenter is then built with
        // a null device.
        if (data != null) {
            deviceSn = data.getString("device");
            password = data.getString("password");
        }
    }

    private String getCurrentTime() {
        // A new formatter is created on each call. It gives year-month-day with 24-hour time in
        // the default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(new Date(System.currentTimeMillis()));
    }

    private void initPresenter() {
        debugPresenter = new DebugPresenter(hostActivity, deviceSn);
        debugPresenter.setCallback(debugCallback);
    }

    private void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.lvOrderList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DebugListAdapter(getContext(), itemClickListener);
        recyclerView.setAdapter(adapter);

        orderEdit = rootView.findViewById(R.id.etOrder);
        orderEdit.addTextChangedListener(orderWatcher);

        sendButton = rootView.findViewById(R.id.tvSend);
        // The click listener is set before setSendEnabled(false) because setting a listener makes
        // the view clickable again. This order keeps the button inactive until text is typed.
        sendButton.setOnClickListener(sendClickListener);
        setSendEnabled(false);

        progressDialog = new ProgressFragDialog();
        progressDialog.setCancelableOnBack(false);
        progressDialog.setCancelableOnTouchOutside(false);
    }

    private void sendOrder(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Inner spaces are removed too, so "01 03 00" becomes "010300". That compact form is both
        // listed and sent.
        String order = content.replaceAll(" ", "");

        // The row's index is the row count before adding, which is the position it will occupy.
        // The callbacks rely on this for their change notices.
        DebuggingItem item = new DebuggingItem(adapter.getItemCount(),
                getCurrentTime(),
                order);
        item.setSend(true);

        adapter.addItem(item);

        debugPresenter.sendOrder(order);
    }

    /**
     * Only clickability and the background change; the view itself stays enabled.
     */
    private void setSendEnabled(boolean enabled) {
        sendButton.setClickable(enabled);
        sendButton.setBackgroundResource(enabled ? R.drawable.localmode_bg_button_enable
                : R.drawable.localmode_bg_button_disable);
    }

    private void showProgress() {
        // The guard prevents showing a second copy of the dialog. The cancel flags are applied
        // again after the dialog is shown.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.showDialog(hostActivity.getSupportFragmentManager());
            progressDialog.setCancelableOnBack(false);
            progressDialog.setCancelableOnTouchOutside(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.local_afore_1e0b_fragment_debugging,
                container,
                false);

        // Arguments must be read before initPresenter, which needs deviceSn. The views must exist
        // before it too, since the callback it registers uses the adapter and the input field.
        loadArguments();
        initViews(rootView);
        initPresenter();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Releases the presenter before the base class teardown runs.
        debugPresenter.release();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the list gets a newly created adapter, so earlier
        // rows are no longer bound to the RecyclerView. The adapter field is replaced as well, so
        // later sends and callbacks work on the new adapter.
        if (rootView != null && !hidden) {

            adapter = new DebugListAdapter(getContext(), itemClickListener);
            recyclerView.setAdapter(adapter);
        }
    }
}

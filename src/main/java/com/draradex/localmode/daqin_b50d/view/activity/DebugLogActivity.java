/*
 * Lists debug log entries from LogManager in the reverse of the order it returns them. Tapping an
 * entry copies its text to the clipboard and shows a confirmation dialog. The clear button empties
 * the log and reloads the list. When the Device singleton has a serial number, it is shown above
 * the list.
 */
package com.draradex.localmode.daqin_b50d.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.draradex.localmode.daqin_b50d.R;
import com.draradex.localmode.daqin_b50d.databinding.LocalDaqinActivityDebugLogBinding;
import com.draradex.localmode.daqin_b50d.entity.Device;
import com.draradex.localmode.daqin_b50d.view.base.AbsBaseActivity;
import com.draradex.localmodelibrary.bean.DebuggingItem;
import com.draradex.localmodelibrary.view.adapter.DebugListAdapter;
import com.draradex.localmodelibrary.view.widget.DialogHelper;

import java.util.Collections;
import java.util.List;

import log.LogManager;

import app.util.StringUtils;

import listener.ItemClickListener;

public class DebugLogActivity extends AbsBaseActivity<LocalDaqinActivityDebugLogBinding> {

    private DebugListAdapter logAdapter;

    /**
     * Clear wipes LogManager and then reloads, so the list reflects the now-empty log. Back just
     * finishes.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tvClear) {
                LogManager.getInstance().clear();
                loadLogs();
            } else if (id == R.id.ivBack) {
                finish();
            }
        }
    };

    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // 点击复制日志
            if (logAdapter != null && logAdapter.getDatas() != null && logAdapter.getDatas().size() > position) {
                String content = logAdapter.getDatas().get(position).getContent();
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // A null or empty content is copied as "".
                ClipData mClipData = ClipData.newPlainText("Log", StringUtils.isEmpty(content) ? "" : content);
                cm.setPrimaryClip(mClipData);
                new DialogHelper.Builder(DebugLogActivity.this).setMessage(getString(R.string.copy)).create().show();
            }
        }
    };

    @NonNull
    @Override
    protected LocalDaqinActivityDebugLogBinding createBinding() {
        return LocalDaqinActivityDebugLogBinding.inflate(getLayoutInflater());
    }

    /**
     * 加载显示操作日志
     */
    private void loadLogs() {
        // While the adapter is null, that is before initWidget, nothing is loaded.
        if (logAdapter != null) {
            List<DebuggingItem> logs = LogManager.getInstance().getLogs();
            // Reverses only a non-empty list. A null result still reaches setDatas.
            if (logs != null && !logs.isEmpty()) {
                Collections.reverse(logs);
            }
            logAdapter.setDatas(logs);
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        String deviceSn = Device.getInstance().getDeviceSN();
        if (!TextUtils.isEmpty(deviceSn)) {
            getBinding().tvSn.setVisibility(View.VISIBLE);
            getBinding().tvSn.setText(deviceSn);
        }

        getBinding().rvLogs.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created before loadLogs on the last line of this method, because loadLogs does nothing
        // without an adapter.
        logAdapter = new DebugListAdapter(getContext());
        logAdapter.setOnItemClickListener(itemClickListener);

        getBinding().rvLogs.setAdapter(logAdapter);

        loadLogs();
    }

    @Override
    protected void initListener() {
        super.initListener();
        getBinding().tvClear.setOnClickListener(clickListener);
        getBinding().ivBack.setOnClickListener(clickListener);
    }
}

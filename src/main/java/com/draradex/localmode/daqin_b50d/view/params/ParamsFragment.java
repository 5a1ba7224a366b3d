/*
 * Settings screen built on the realtime screen: it loads a different category file and adds tap
 * handling to the item list. A tap on an editable item opens a dialog: a number field for plain
 * items, or a radio list for choice items. The picked value is turned into hex by the item and
 * written through the presenter. The result is shown in a toast, and then the current category is
 * read again so the rows show the device's values.
 */
package com.draradex.localmode.daqin_b50d.view.params;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.daqin_b50d.R;
import com.draradex.localmode.daqin_b50d.databinding.LocalDaqinDialogInputBinding;
import com.draradex.localmode.daqin_b50d.entity.Item;
import com.draradex.localmode.daqin_b50d.view.adapter.SingleChoiceAdapter;
import com.draradex.localmode.daqin_b50d.view.realTime.RealtimeFragment;

/**
 * The device's settings: as the realtime values, and a tap on a settable item opens a number or a choice dialog
 * whose value is written, then the category is read again.
 */
public final class ParamsFragment extends RealtimeFragment {

    @Override
    protected String getCategoryList() {
        return "b50d_params_category_list.json";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after super.onViewCreated, which created the presenter and the adapter's first rows.
        // Items that are not editable ignore taps.
        itemAdapter.setOnItemClickListener((v, position) -> {
            Item item = itemAdapter.getItem(position);
            if (!item.isEditable()) return;
            if (item.isChoice()) {
                showChoiceDialog(item);
            } else {
                showInputDialog(item);
            }
        });
    }

    private void showInputDialog(Item item) {
        LocalDaqinDialogInputBinding input = LocalDaqinDialogInputBinding.inflate(LayoutInflater.from(getContext()));
        if (item.getMin() != null && item.getMax() != null) {
            // For example, min 0, max 100 and unit V give the hint 0~100V. With either bound null
            // there is no hint.
            input.etValue.setHint(item.getMin() + "~" + item.getMax() + item.getUnit());
        }
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(item.getTitle()).setView(input.getRoot())
                .setNegativeButton(R.string.local_daqin_cancel, null)
                .setPositiveButton(R.string.local_daqin_confirm, null).show();
        // Set after show() so it replaces the dialog's own handler, which would close the dialog
        // on any press. Here the dialog stays open until the value passes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            double value;
            try {
                value = Double.parseDouble(input.etValue.getText().toString().trim());
            } catch (NumberFormatException e) {
                // Empty or non-numeric text ends up as NaN and so takes the out-of-range path
                // below.
                value = Double.NaN;
            }
            if (Double.isNaN(value) || item.isOutOfRange(value)) {
                Toast.makeText(getContext(), R.string.local_daqin_out_of_range, Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            write(item, item.toHex(value));
        });
    }

    private void showChoiceDialog(Item item) {
        SingleChoiceAdapter adapter = new SingleChoiceAdapter();
        adapter.setDatas(item.getOptionRanges());
        // No option is picked when the dialog opens, and a confirm with nothing picked writes
        // nothing.
        adapter.setSelected(-1);
        adapter.setOnItemClickListener((v, position) -> adapter.setSelected(position));
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        new AlertDialog.Builder(getContext()).setTitle(item.getTitle()).setView(list)
                .setNegativeButton(R.string.local_daqin_cancel, null)
                .setPositiveButton(R.string.local_daqin_confirm, (d, which) -> {
                    if (adapter.getSelected() >= 0) write(item, item.toHex(adapter.getItem(adapter.getSelected()).getKey()));
                }).show();
    }

    private void write(Item item, String hex) {
        // The read after the write runs whether or not the write succeeded.
        presenter.write(getCategory(), item, hex, success -> {
            Toast.makeText(getContext(), success ? R.string.local_daqin_write_success : R.string.local_daqin_write_failed,
                    Toast.LENGTH_SHORT).show();
            readValues();
        });
    }
}

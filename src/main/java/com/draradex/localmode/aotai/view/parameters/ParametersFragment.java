/*
 * Reuses the realtime screen's directory list, loads parameter directories instead, and adds
 * editing on tap. An item of interaction type 3 opens an option dialog and type 2 a text input
 * dialog; other types are ignored. Either dialog hides its buttons and shows progress while write
 * sends the hex value, then restores them on failure or closes and re-reads the directory on
 * success.
 */
package com.draradex.localmode.aotai.view.parameters;

import android.view.View;
import android.widget.Toast;

import com.draradex.localmode.aotai.R;
import com.draradex.localmode.aotai.view.realTime.RealTimeFragment;
import com.draradex.localmode.dy_5407_ble.view.OptionDialog;
import com.draradex.localmode.dy_5407_ble.view.TextInputDialog;
import com.draradex.localmodelibrary2.bean.item.Directory;
import com.draradex.localmodelibrary2.bean.item.Item;
import com.draradex.localmodelibrary2.bean.item.range.OptionRange;

import java.util.List;

/** The parameter directories; a tapped item is set through its option or input dialog, then read back. */
public class ParametersFragment extends RealTimeFragment {

    @Override
    protected List<Directory> loadDirectories() {
        return Directory.load(getContext(), "3202_params_directory_list.json");
    }

    @Override
    protected void onItemTapped(Item item) {
        if (item.getValueInfo().getInteractionType() == 3) {
            // Only the first range is used, and it is assumed to be an OptionRange.
            OptionDialog dialog = new OptionDialog(getContext(), ((OptionRange) item.getValueInfo().getRanges().get(0)).getOptions());
            dialog.setTitleText(item.getTitle());
            dialog.setListeners(null, index -> {
                // The buttons are hidden during the write, so the dialog cannot start a second
                // write before the callback.
                dialog.setButtonVisibility(View.GONE);
                dialog.setProgressVisibility(View.VISIBLE);
                write(item, item.optionToHex(index), () -> {
                    dialog.setProgressVisibility(View.GONE);
                    dialog.setButtonVisibility(View.VISIBLE);
                }, dialog::dismiss);
            });
            dialog.show();
        } else if (item.getValueInfo().getInteractionType() == 2) {
            TextInputDialog dialog = new TextInputDialog(getContext());
            dialog.setTitleText(item.getTitle());
            dialog.setRangeText(item.getRangeText());
            dialog.setListeners(null, value -> {
                // An out-of-range entry shows an error and leaves the dialog open without writing.
                if (item.isOutOfRange(value)) {
                    dialog.showError(getString(R.string.localmode_out_of_range));
                    return;
                }
                dialog.setButtonVisibility(View.GONE);
                dialog.setProgressVisibility(View.VISIBLE);
                write(item, item.inputToHex(value), () -> {
                    dialog.setProgressVisibility(View.GONE);
                    dialog.setButtonVisibility(View.VISIBLE);
                }, dialog::dismiss);
            });
            dialog.show();
        }
    }

    private void write(Item item, String hex, Runnable onFailed, Runnable onWritten) {
        // Writes to the first register's address only, whatever the item's register count.
        sender.write(item.getRegisters().get(0).getAddress(), hex, success -> {
            if (success) {
                onWritten.run();
                // Re-reads the current directory so the list shows the values read back after the
                // write.
                refresh();
            } else {
                onFailed.run();
                Toast.makeText(getContext(), R.string.local_3202_write_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

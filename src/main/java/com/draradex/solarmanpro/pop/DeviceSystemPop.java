/*
 * Shows a titled single-choice list in a full-width popup and reports the choice on confirm. The
 * constructor inflates the layout and fills an adapter with each entity's text in list order, so
 * row positions match indices in entities. It then pre-checks the flagged rows and wires the
 * confirm button. Confirming does not dismiss the popup; the listener must do that if it is
 * wanted.
 */
package com.draradex.solarmanpro.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.bean.SingleListEntity;

import java.util.List;

/**
 * Picks one system from a list under a title; the confirm button hands the picked one on.
 */
public class DeviceSystemPop extends PopupWindow {

    public interface OnItemCheckedConfirmListener {
        void onItemClick(SingleListEntity entity);
    }

    public DeviceSystemPop(Activity activity, final List<SingleListEntity> entities, boolean focusable,
                           final OnItemCheckedConfirmListener listener, OnDismissListener onDismissListener,
                           String title, String confirmText) {
        super(LayoutInflater.from(activity).inflate(R.layout.solarmanpro_device_system_pop, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOnDismissListener(onDismissListener);
        ((TextView) getContentView().findViewById(R.id.tvPopTitle)).setText(title);
        final ListView list = getContentView().findViewById(R.id.lvPopList);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_single_choice) {
            {
                // The instance initializer adds the texts before the adapter is attached, in the
                // same order as entities.
                for (SingleListEntity entity : entities) {
                    add(entity.getText());
                }
            }
        });
        // With CHOICE_MODE_SINGLE, checking a row unchecks the previous one. If several entities
        // are flagged, the last flagged one ends up checked; if none is flagged, no row is.
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).isChecked()) {
                list.setItemChecked(i, true);
            }
        }
        TextView confirm = getContentView().findViewById(R.id.btnPopConfirm);
        confirm.setText(confirmText);
        // listener must not be null, since the click calls it without a check.
        confirm.setOnClickListener(v -> {
            // getCheckedItemPosition returns -1 when no row is checked, which hands the listener
            // null.
            int position = list.getCheckedItemPosition();
            listener.onItemClick(position >= 0 && position < entities.size() ? entities.get(position) : null);
        });
    }
}

/*
 * Drops a plain list of entity texts in a popup whose only content is a bare ListView. The caller
 * sets the width, and the height fits the rows.
 */
package com.draradex.solarmanpro.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.draradex.solarmanpro.bean.SingleListEntity;

import java.util.List;

/**
 * The list of things to add, dropped down from the add button.
 */
public class TopRightAddPop extends PopupWindow {

    public TopRightAddPop(Activity activity, List<SingleListEntity> entities, int width,
                          AdapterView.OnItemClickListener onItemClickListener, OnDismissListener onDismissListener) {
        // Always focusable, whatever the caller wants.
        super(new ListView(activity), width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOnDismissListener(onDismissListener);
        ListView list = (ListView) getContentView();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        // Rows follow the order of entities, so the click listener's position indexes straight
        // into that list. Picking a row does not dismiss the popup.
        for (SingleListEntity entity : entities) {
            adapter.add(entity.getText());
        }
        list.setAdapter(adapter);
        list.setOnItemClickListener(onItemClickListener);
    }
}

/*
 * Lays actions out as icon-over-text cells in a grid and forwards taps. The constructor picks the
 * column count and sets up an ArrayAdapter that reuses the item layout's TextView, giving each
 * cell its text and top icon. It then hooks the grid's item listener and the cancel button.
 * Neither a tap nor cancel dismisses the popup; the caller's listeners must.
 */
package com.draradex.solarmanpro.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.bean.pop.GridPopEntity;

import java.util.List;

/**
 * A menu of actions in a grid (icon over text) with a cancel button, across the screen's width.
 * numColumns -1 lays the actions out in one row.
 */
public class GridPop extends PopupWindow {

    public GridPop(Activity activity, List<GridPopEntity> entities, int numColumns, boolean focusable,
                   AdapterView.OnItemClickListener onItemClickListener, View.OnClickListener onCancelListener) {
        super(LayoutInflater.from(activity).inflate(R.layout.solarmanpro_grid_pop, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        GridView grid = getContentView().findViewById(R.id.gvGridPop);
        // A value of 1 or more is used as given. Zero or less puts all entities in one row, e.g. 4
        // entities give 4 columns; an empty list still gives 1.
        grid.setNumColumns(numColumns > 0 ? numColumns : Math.max(1, entities.size()));
        grid.setAdapter(new ArrayAdapter<GridPopEntity>(activity, R.layout.solarmanpro_grid_pop_item, entities) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The item layout's root must be a TextView, because the adapter's view is cast to
                // one here.
                TextView view = (TextView) super.getView(position, convertView, parent);
                GridPopEntity entity = getItem(position);
                // Text comes from getText and not from the entity's toString, which ArrayAdapter
                // would use otherwise.
                view.setText(entity.getText());
                // The icon goes on top; an imgRes of 0 draws no icon.
                view.setCompoundDrawablesWithIntrinsicBounds(0, entity.getImgRes(), 0, 0);
                return view;
            }
        });
        grid.setOnItemClickListener(onItemClickListener);
        getContentView().findViewById(R.id.btnGridPopCancel).setOnClickListener(onCancelListener);
    }
}

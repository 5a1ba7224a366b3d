/*
 * Supplies a grid with one cell per DiagnosisDetail, showing its label and info text. getView
 * inflates a cell only when no recycled view is offered, and it stores a holder in the view's tag
 * so reused cells skip findViewById. DiagnosisRecyclerAdapter builds a new instance of this
 * adapter each time it binds a grid row that has details.
 */
package com.draradex.bledccomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.draradex.bledccomponent.R;
import com.draradex.commonwidget.widget.SubTextView;

import java.util.List;

import model.DiagnosisDetail;
import app.util.StringUtils;

public class DiagnosisGridAdapter extends BaseAdapter {

    private Context context;

    private List<DiagnosisDetail> items;

    public DiagnosisGridAdapter(Context context, List<DiagnosisDetail> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives a count of zero, so the grid asks for no cells.
        return items == null ? 0 : items.size();
    }

    @Override
    public DiagnosisDetail getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemViewHolder viewHolder = null;
        // A null convertView means a fresh cell, and its holder is saved with setTag. A recycled
        // cell already carries that holder, which is read back from getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bledc_diagnosis_grid_item_item_layout, parent, false);
            viewHolder = new GridItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GridItemViewHolder) convertView.getTag();
        }

        // Both text fields are overwritten on every call, so a recycled cell never shows stale
        // values.
        DiagnosisDetail item = items.get(position);
        viewHolder.labelView.setText(StringUtils.orDefaultDash(item.getLabel()));
        viewHolder.infoView.setText(StringUtils.orDefaultDash(item.getInfo()));

        return convertView;
    }

    private static class GridItemViewHolder {

        private SubTextView labelView;
        private SubTextView infoView;

        public GridItemViewHolder(View itemView) {

            labelView = itemView.findViewById(R.id.tvLabel);
            infoView = itemView.findViewById(R.id.tvInfo);
        }
    }
}

/*
 * Marks one directory as selected by its list position, starting at the first because the index
 * defaults to 0, and repaints every row when the selection changes.
 */
package com.draradex.localmodelibrary2.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.draradex.localmodelibrary2.R;
import com.draradex.localmodelibrary2.bean.item.Directory;

import listener.ItemClickListener;

/** The directories' titles in a strip (row view tvText), the selected one in the theme colour. */
public class DirectoryListAdapter extends BaseListAdapter<Directory> {
    private int selectedIndex;

    public DirectoryListAdapter(Context context, ItemClickListener listener) {
        super(context, listener, R.layout.localmode_adapter_directory);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // A full rebind is needed because both the old and the new selected title change colour.
        notifyDataSetChanged();
    }

    @Override
    protected void bind(View row, Directory directory, int position) {
        // Casts the row itself, so the directory layout's root must be a TextView.
        TextView text = (TextView) row;
        text.setText(directory.getTitle());
        text.setTextColor(context.getResources().getColor(position == selectedIndex ? R.color.theme : R.color.lightBlack));
    }
}

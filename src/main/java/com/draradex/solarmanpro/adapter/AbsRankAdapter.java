/*
 * Backs a BaseAdapter with a private copy of the items and draws each row as a bare TextView. The
 * subclass builds that row's text from the position and the item.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ranked list, one line of text each; the subclass words the line of an item.
 */
public abstract class AbsRankAdapter<T> extends BaseAdapter {
    protected final Context context;
    private final List<T> datas = new ArrayList<>();

    protected AbsRankAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<T> list) {
        datas.clear();
        // A null list empties the adapter instead of failing.
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable across setDatas calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row only when it is a TextView; otherwise it creates a new one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(line(position, datas.get(position)));
        return view;
    }

    /** The line of the item at the position. */
    protected abstract String line(int position, T bean);
}

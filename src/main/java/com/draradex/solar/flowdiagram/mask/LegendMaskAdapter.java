/*
 * Feeds a RecyclerView with plain strings, one TextView row per entry. setDatas swaps the whole
 * content in place and asks for a full rebind. Rows read their text straight from the backing list
 * by position.
 */
package com.draradex.solar.flowdiagram.mask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.solar.flowdiagram.R;

import java.util.ArrayList;
import java.util.List;

public class LegendMaskAdapter extends RecyclerView.Adapter<LegendMaskAdapter.MaskViewHolder> {

    public LegendMaskAdapter(Context mContext) {
        this(mContext, new ArrayList<String>());
    }

    /**
     * setDatas later clears and refills this very list, so the list given here must allow clear
     * and addAll.
     */
    public LegendMaskAdapter(Context mContext, List<String> list) {
        this.context = mContext;
        this.datas = list;
    }

    private Context context;
    private List<String> datas;

    @NonNull
    @Override
    public MaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.flow_diagram_item_legend_mask, parent, false);
        return new MaskViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MaskViewHolder holder, int position) {
        // Reads the backing list by position, so it reflects whatever setDatas last put there.
        holder.bind(datas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    public void setDatas(List<String> list) {
        // The list is copied first so that clear on the next line cannot empty it if it is the
        // same list as datas; a null or empty argument leaves zero rows.
        List<String> items = list == null ? null : new ArrayList<String>(list);
        datas.clear();
        if (items != null && items.size() > 0) {
            datas.addAll(items);
        }
        // Rebinds every row, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    public class MaskViewHolder extends RecyclerView.ViewHolder {

        private TextView detailView;

        public MaskViewHolder(@NonNull View itemView) {
            super(itemView);
            detailView = itemView.findViewById(R.id.tv_item_detail);
        }

        public void bind(String data) {
            detailView.setText(data);
        }
    }
}

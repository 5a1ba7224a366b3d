package com.draradex.localmodelibrary.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmodelibrary.R;
import com.draradex.localmodelibrary.bean.DebuggingItem;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;

/**
 * Debug log lines: time and content, commands sent in the theme colour, replies in the text colour.
 */
public class DebugListAdapter extends RecyclerView.Adapter<DebugListAdapter.Holder> {
    private final Context context;
    private List<DebuggingItem> datas = new ArrayList<>();
    private ItemClickListener listener;

    public DebugListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public List<DebuggingItem> getDatas() {
        return datas;
    }

    public void setDatas(List<DebuggingItem> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.localmodelibrary_adapter_debug_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DebuggingItem item = datas.get(position);
        holder.tvTime.setText(item.getTime());
        holder.tvContent.setText(item.getContent());
        holder.tvContent.setTextColor(context.getResources().getColor(item.isSend()
                ? R.color.localmodelibrary_send : R.color.localmodelibrary_receive));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        final TextView tvTime;
        final TextView tvContent;

        Holder(View view) {
            super(view);
            tvTime = view.findViewById(R.id.tvTime);
            tvContent = view.findViewById(R.id.tvContent);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(v, getAdapterPosition());
            });
        }
    }
}

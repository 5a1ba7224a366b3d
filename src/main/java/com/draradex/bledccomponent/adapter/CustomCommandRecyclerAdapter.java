/*
 * Shows a log of commands as a list with two row layouts: sent rows show a timestamp and the
 * command text, and received rows show a timestamp and the response, coloured by status. Each
 * CommandLog's getViewType picks the row kind. onCreateViewHolder maps that value to one of two
 * holder classes, and onBindViewHolder then fills whichever holder it is given by checking its
 * class. The adapter keeps the caller's list reference, and setDatas swaps it out and redraws
 * every row.
 */
package com.draradex.bledccomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.bledccomponent.R;
import com.draradex.commonwidget.widget.SubTextView;

import java.util.List;

import model.CommandLog;
import app.util.DateUtil;
import app.util.StringUtils;

public class CustomCommandRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are matched against CommandLog.getViewType in onCreateViewHolder: 1 picks the
     * send layout and 2 picks the receive layout.
     */
    private static final int ITEM_TYPE_SEND = 1;
    private static final int ITEM_TYPE_RECEIVE = 2;

    private Context context;

    /**
     * This is null when the single-argument constructor is used, and getItemCount then reports
     * zero rows.
     */
    private List<CommandLog> datas;

    public CustomCommandRecyclerAdapter(Context context) {
        this.context = context;
    }

    public CustomCommandRecyclerAdapter(Context context, List<CommandLog> datas) {
        this.context = context;
        this.datas = datas;
    }

    public List<CommandLog> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bounds check keeps getViewType from being called past the end of the list; out of
        // range, RecyclerView's default type 0 is returned.
        if (datas != null && datas.size() > position) {
            // 根据数据类型返回类型值
            return datas.get(position).getViewType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch below is chosen by the holder's class, while the data is taken by position,
        // so the two must agree through getItemViewType.
        CommandLog data = datas.get(position);
        if (holder instanceof SendViewHolder) {
            SendViewHolder sendViewHolder = (SendViewHolder) holder;
            // The time is formatted to second precision, for example a full year-month-day
            // hour:minute:second string.
            sendViewHolder.dateView.setText(StringUtils.orDefaultDash(DateUtil.formatDate(data.getTime(), "yyyy-MM-dd HH:mm:ss")));
            sendViewHolder.commandView.setText(StringUtils.orDefaultDash(data.getCommand()));
        } else if (holder instanceof ReceiveViewHolder) {
            ReceiveViewHolder receiveViewHolder = (ReceiveViewHolder) holder;
            receiveViewHolder.dateView.setText(StringUtils.orDefaultDash(DateUtil.formatDate(data.getTime(), "yyyy-MM-dd HH:mm:ss")));
            // Status 1 gets the normal title colour and any other status gets the error colour;
            // the colour is set on every bind because a recycled holder keeps the colour it had
            // before.
            if (data.getStatus() == 1) {
                receiveViewHolder.receiveView.setTextColor(ContextCompat.getColor(context, R.color.bledc_text_title_color));
            } else {
                receiveViewHolder.receiveView.setTextColor(ContextCompat.getColor(context, R.color.bledc_error_color));
            }
            receiveViewHolder.receiveView.setText(StringUtils.orDefaultDash(data.getResponse()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM_TYPE_SEND:
                // Inflating with attachToRoot false leaves attaching the row to RecyclerView.
                viewHolder = new SendViewHolder(LayoutInflater.from(context).inflate(R.layout.bledc_custom_command_send_item_layout, parent, false));
                break;
            case ITEM_TYPE_RECEIVE:
                viewHolder = new ReceiveViewHolder(LayoutInflater.from(context).inflate(R.layout.bledc_custom_command_receive_item_layout, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * 设置数据源
     *
     * @param newDatas
     */
    public void setDatas(List<CommandLog> newDatas) {

        // The list reference is stored, not copied, so later edits to it show up only after
        // another notify call.
        datas = newDatas;

        // Every row is rebound, because no finer-grained change is reported.
        notifyDataSetChanged();
    }

    /**
     * Caches the two text views of a sent row so binding skips findViewById.
     */
    static class SendViewHolder extends RecyclerView.ViewHolder {

        private SubTextView dateView;
        private SubTextView commandView;

        public SendViewHolder(View itemView) {
            super(itemView);

            dateView = itemView.findViewById(R.id.tvDate);
            commandView = itemView.findViewById(R.id.tvCommand);
        }
    }

    static class ReceiveViewHolder extends RecyclerView.ViewHolder {

        private SubTextView dateView;
        private SubTextView receiveView;

        public ReceiveViewHolder(View itemView) {
            super(itemView);

            dateView = itemView.findViewById(R.id.tvDate);
            receiveView = itemView.findViewById(R.id.tvReceive);
        }
    }
}

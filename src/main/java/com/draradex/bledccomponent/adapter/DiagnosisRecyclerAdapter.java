/*
 * Renders a diagnosis result list in which each DiagnosisItem's getType selects one of four row
 * layouts. A header row shows the overall status text, icon, reason and solution. Grid rows show
 * either a value or a nested grid of details, signal rows show strength text and an icon, and a
 * common layout covers every other type. Texts, colours, icons and visibilities come from
 * DiagnosisResultBuilder and depend on the item's status and value. The header's copy icon
 * forwards clicks to the listener given to setCopyListener. setTypeAndItems and setDatas replace
 * the list and redraw every row.
 */
package com.draradex.bledccomponent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.bledccomponent.R;
import com.draradex.bledccomponent.helper.DiagnosisResultBuilder;
import com.draradex.bledccomponent.widget.NoScrollGridView;
import com.draradex.commonwidget.widget.SubTextView;

import java.util.List;

import model.DiagnosisItem;
import app.util.StringUtils;

public class DiagnosisRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are compared with DiagnosisItem.getType: 1 is the header; 5, 6 and 11 share the grid
     * layout; 10 is the signal layout. Any other value falls to the common layout.
     */
    private static final int ITEM_TYPE_HEAD = 1;
    private static final int ITEM_TYPE_GRID1 = 5;
    private static final int ITEM_TYPE_GRID2 = 6;
    private static final int ITEM_TYPE_SIGNAL1 = 10;
    private static final int ITEM_TYPE_GRID5 = 11;

    private Context context;
    // 类型
    private int type = 1;
    // 数据
    private List<DiagnosisItem> items;

    /**
     * This may be null; the header click checks it before calling.
     */
    private OnCopyClickListener copyListener;

    public DiagnosisRecyclerAdapter(Context context) {
        this.context = context;
    }

    public DiagnosisRecyclerAdapter(Context context, int type, List<DiagnosisItem> items) {
        this.context = context;
        this.type = type;
        this.items = items;
    }

    public List<DiagnosisItem> getItems() {
        return items;
    }

    /**
     * Both values are replaced before a single full redraw, and the list reference is kept rather
     * than copied.
     */
    public void setTypeAndItems(int type, List<DiagnosisItem> items) {
        this.type = type;

        this.items = items;

        notifyDataSetChanged();
    }

    public void setCopyListener(OnCopyClickListener copyListener) {
        this.copyListener = copyListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Past the end of the list, super returns 0. That matches no constant, so
        // onCreateViewHolder gives it the common layout.
        if (items != null && items.size() > position) {
            // 根据数据类型返回类型值
            return items.get(position).getType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Which branch runs depends on the holder class made in onCreateViewHolder, not on
        // re-reading the item type.
        DiagnosisItem item = items.get(position);
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            headerHolder.statusView.setText(StringUtils.orDefaultDash(DiagnosisResultBuilder.getStatusText(context, item.getStatus())));

            int resId = DiagnosisResultBuilder.getDiagnosisIcon(item.getStatus());
            // A resource id of 0 means the status has no icon, so the previous one is cleared.
            if (resId != 0) {
                headerHolder.statusIcon.setImageResource(resId);
            } else {
                headerHolder.statusIcon.setImageDrawable(null);
            }

            // The whole reason block is shown or hidden by status before its texts are filled.
            int visibility = DiagnosisResultBuilder.getConnectedVisibility(item.getStatus());
            headerHolder.reasonLayout.setVisibility(visibility);

            // The reason and solution are looked up only when the block is visible. The item value
            // is parsed as an int code, for example "3" becomes 3, while an unparsable value
            // becomes -1.
            if (visibility == View.VISIBLE) {
                String reasonStr = DiagnosisResultBuilder.getAbnormalReasonText(context, StringUtils.parseIntOrDefault(item.getValue(), -1));
                String solutionStr = DiagnosisResultBuilder.getAbnormalSolutionText(context, StringUtils.parseIntOrDefault(item.getValue(), -1));

                headerHolder.reasonView.setText(DiagnosisResultBuilder.buildDescriptionSpan(context, reasonStr));
                // Each line is hidden on its own when its text is empty, so the block can show
                // just the reason or just the solution.
                headerHolder.reasonView.setVisibility(TextUtils.isEmpty(reasonStr) ? View.GONE : View.VISIBLE);
                headerHolder.solutionView.setText(DiagnosisResultBuilder.buildTitleSpan(context, solutionStr));
                headerHolder.solutionView.setVisibility(TextUtils.isEmpty(solutionStr) ? View.GONE : View.VISIBLE);
            }

            // The header divider follows the fault visibility for the same status, independent of
            // the reason block.
            visibility = DiagnosisResultBuilder.getFaultVisibility(item.getStatus());
            headerHolder.divider.setVisibility(visibility);
        } else if (holder instanceof CommonViewHolder) {
            CommonViewHolder commonHolder = (CommonViewHolder) holder;

            commonHolder.typeView.setText(StringUtils.orDefaultDash(DiagnosisResultBuilder.getItemViewLabel(context, item.getType())));
            commonHolder.resultView.setText(StringUtils.orDefaultDash(item.getValue()));

            // The value uses the status colour and the description uses the level colour, and both
            // are set on every bind so recycled rows lose earlier colours.
            commonHolder.resultView.setTextColor(ContextCompat.getColor(context, DiagnosisResultBuilder.getStatusColor(item.getStatus())));
            commonHolder.describeView.setTextColor(ContextCompat.getColor(context, DiagnosisResultBuilder.getLevelColor(item.getStatus())));

            // Only status 2 shows the fault detail, formatted into a string resource. Other
            // statuses hide the line so a recycled row keeps no old text.
            if (item.getStatus() == 2) {
                commonHolder.describeView.setVisibility(View.VISIBLE);
                commonHolder.describeView.setText(String.format(context.getResources().getString(R.string.bledc_diagnosis_result_failure_text2), StringUtils.orDefaultDash(item.getFaultDetail())));
            } else {
                commonHolder.describeView.setVisibility(View.GONE);
            }

            // The last row hides its divider with INVISIBLE, which keeps the row height the same.
            // For example, with 5 items only position 4 loses its divider.
            int visibility = position == items.size() - 1 ? View.INVISIBLE : View.VISIBLE;
            commonHolder.divider.setVisibility(visibility);
        } else if (holder instanceof GridViewHolder) {
            GridViewHolder gridHolder = (GridViewHolder) holder;

            gridHolder.typeView.setText(StringUtils.orDefaultDash(DiagnosisResultBuilder.getItemViewLabel(context, item.getType())));

            gridHolder.resultView.setTextColor(ContextCompat.getColor(context, DiagnosisResultBuilder.getStatusColor(item.getStatus())));

            // 如果不是显示详细的类型
            if (item.getDetails() == null || item.getDetails().isEmpty()) {
                gridHolder.gridView.setVisibility(View.GONE);
                gridHolder.resultView.setVisibility(View.VISIBLE);

                gridHolder.resultView.setText(StringUtils.orDefaultDash(item.getValue()));
            } else {
                gridHolder.resultView.setVisibility(View.GONE);
                gridHolder.gridView.setVisibility(View.VISIBLE);

                // A new grid adapter is made on each bind, so details always come from the item
                // now bound.
                gridHolder.gridView.setAdapter(new DiagnosisGridAdapter(context, item.getDetails()));
            }

            int visibility = position == items.size() - 1 ? View.INVISIBLE : View.VISIBLE;
            gridHolder.divider.setVisibility(visibility);
        } else if (holder instanceof SignalViewHolder) {
            SignalViewHolder signalHolder = (SignalViewHolder) holder;

            signalHolder.typeView.setText(StringUtils.orDefaultDash(DiagnosisResultBuilder.getItemViewLabel(context, item.getType())));

            signalHolder.resultView.setTextColor(ContextCompat.getColor(context, DiagnosisResultBuilder.getStatusColor(item.getStatus())));
            signalHolder.describeView.setTextColor(ContextCompat.getColor(context, DiagnosisResultBuilder.getLevelColor(item.getStatus())));

            // Status 1 shows the signal text and icon and hides the description. The value is
            // parsed as an int, with 0 when it cannot be parsed, and passed to both signal
            // lookups.
            if (item.getStatus() == 1) {
                signalHolder.signalView.setVisibility(View.VISIBLE);
                signalHolder.signalIcon.setVisibility(View.VISIBLE);
                signalHolder.describeView.setVisibility(View.GONE);

                signalHolder.signalView.setText(StringUtils.orDefaultDash(DiagnosisResultBuilder.getSignalText(context, StringUtils.parseIntOrZero(item.getValue()))));

                // An icon id of 0 hides the icon, undoing the VISIBLE set a few lines above.
                int sint = DiagnosisResultBuilder.getSignalIcon(StringUtils.parseIntOrZero(item.getValue()));
                if (sint != 0) {
                    signalHolder.signalIcon.setVisibility(View.VISIBLE);
                    signalHolder.signalIcon.setImageResource(sint);
                } else {
                    signalHolder.signalIcon.setVisibility(View.GONE);
                }

                // Here the description is passed first and the value second, the reverse order of
                // the other two branches.
                signalHolder.resultView.setText(StringUtils.defaultIfEmpty(item.getDescribe(), item.getValue()));
            } else if (item.getStatus() == 2) {
                signalHolder.signalView.setVisibility(View.GONE);
                signalHolder.signalIcon.setVisibility(View.GONE);
                signalHolder.describeView.setVisibility(View.VISIBLE);

                // For status 2 the value comes first, and the fault detail line uses the same
                // format as the common row.
                signalHolder.resultView.setText(StringUtils.defaultIfEmpty(item.getValue(), item.getDescribe()));

                signalHolder.describeView.setText(String.format(context.getResources().getString(R.string.bledc_diagnosis_result_failure_text2), StringUtils.orDefaultDash(item.getFaultDetail())));
            } else {
                // Any other status hides all three extra views, leaving only the result text.
                signalHolder.signalView.setVisibility(View.GONE);
                signalHolder.signalIcon.setVisibility(View.GONE);
                signalHolder.describeView.setVisibility(View.GONE);

                signalHolder.resultView.setText(StringUtils.defaultIfEmpty(item.getValue(), item.getDescribe()));
            }

            int visibility = position == items.size() - 1 ? View.INVISIBLE : View.VISIBLE;
            signalHolder.divider.setVisibility(visibility);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The three grid types share one layout, and the default covers every unlisted type,
        // including 0.
        switch (viewType) {
            case ITEM_TYPE_HEAD:
                viewHolder = new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.bledc_diagnosis_header_item_layout, parent, false));
                break;
            case ITEM_TYPE_GRID1:
            case ITEM_TYPE_GRID2:
            case ITEM_TYPE_GRID5:
                viewHolder = new GridViewHolder(LayoutInflater.from(context).inflate(R.layout.bledc_diagnosis_grid_item_layout, parent, false));
                break;
            case ITEM_TYPE_SIGNAL1:
                viewHolder = new SignalViewHolder(LayoutInflater.from(context).inflate(R.layout.bledc_diagnosis_signal_item_layout, parent, false));
                break;
            default:
                viewHolder = new CommonViewHolder(LayoutInflater.from(context).inflate(R.layout.bledc_diagnosis_common_item_layout, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * 设置数据源
     *
     * @param newDatas
     */
    public void setDatas(List<DiagnosisItem> newDatas) {

        items = newDatas;

        notifyDataSetChanged();
    }

    /**
     * Callback fired when the header's copy icon is tapped; it carries no row data.
     */
    public interface OnCopyClickListener {
        void onCopyClick();
    }

    /**
     * Not static, so the click handler can read the adapter's copyListener field.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout baseInfoLayout;

        private ImageView copyIcon;
        private ImageView statusIcon;
        private SubTextView statusView;
        private LinearLayout reasonLayout;
        private SubTextView reasonView;
        private SubTextView solutionView;

        private View divider;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            baseInfoLayout = itemView.findViewById(R.id.lyBaseInfo);
            copyIcon = itemView.findViewById(R.id.ivCopy);
            statusIcon = itemView.findViewById(R.id.ivStatus);
            statusView = itemView.findViewById(R.id.tvStatus);
            reasonLayout = itemView.findViewById(R.id.lyReason);
            reasonView = itemView.findViewById(R.id.tvReason);
            solutionView = itemView.findViewById(R.id.tvSolution);
            divider = itemView.findViewById(R.id.dividerLine);

            // The handler is attached once per header, and it reads copyListener at click time so
            // a listener set later still applies to existing headers.
            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (copyListener != null) {
                        copyListener.onCopyClick();
                    }
                }
            });
        }
    }

    static class CommonViewHolder extends RecyclerView.ViewHolder {

        private SubTextView typeView;
        private SubTextView resultView;
        private SubTextView describeView;

        private View divider;

        public CommonViewHolder(View itemView) {
            super(itemView);

            typeView = itemView.findViewById(R.id.tvType);
            resultView = itemView.findViewById(R.id.tvResult);
            describeView = itemView.findViewById(R.id.tvDescribe);
            divider = itemView.findViewById(R.id.dividerLine);
        }
    }

    /**
     * Only one of resultView and gridView is visible at a time, depending on whether the item has
     * details.
     */
    static class GridViewHolder extends RecyclerView.ViewHolder {

        private SubTextView typeView;
        private SubTextView resultView;
        private NoScrollGridView gridView;

        private View divider;

        public GridViewHolder(View itemView) {
            super(itemView);

            typeView = itemView.findViewById(R.id.tvType);
            resultView = itemView.findViewById(R.id.tvResult);
            gridView = itemView.findViewById(R.id.gvResult);
            divider = itemView.findViewById(R.id.dividerLine);
        }
    }

    /**
     * In this holder, signalIcon, signalView and describeView are switched on or off per status in
     * onBindViewHolder.
     */
    static class SignalViewHolder extends RecyclerView.ViewHolder {

        private SubTextView typeView;
        private ImageView signalIcon;
        private SubTextView signalView;
        private SubTextView resultView;
        private SubTextView describeView;

        private View divider;

        public SignalViewHolder(View itemView) {
            super(itemView);

            typeView = itemView.findViewById(R.id.tvType);
            signalIcon = itemView.findViewById(R.id.ivSignal);
            signalView = itemView.findViewById(R.id.tvSignal);
            resultView = itemView.findViewById(R.id.tvResult);
            describeView = itemView.findViewById(R.id.tvDescribe);
            divider = itemView.findViewById(R.id.dividerLine);
        }
    }
}

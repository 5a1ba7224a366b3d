/*
 * Shows a list of legend labels in a box beside a chosen legend and points an arrow at that
 * legend. The box must sit in a measured ConstraintLayout parent. showLegend first calls
 * applyPosition to pick the arrow and the vertical alignment. It then calls applyLayoutParams to
 * pin the box to parent edges with margins taken from the legend's bounds and size. Last, it fills
 * the adapter, caps the visible rows and sizes the list to its longest label. The close icon does
 * not hide the box; it only tells the registered OnCloseListener.
 */
package com.draradex.solar.flowdiagram.mask;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.draradex.solar.flowdiagram.FlowLegend;
import com.draradex.solar.flowdiagram.R;
import com.draradex.solar.flowdiagram.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图例选择器
 *
 */
public class LegendMask extends LinearLayout implements View.OnClickListener {

    public LegendMask(Context context) {
        this(context, null);
    }

    public LegendMask(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain into this one, so initView runs exactly once for every
     * instance, whichever constructor the inflater or caller uses.
     */
    public LegendMask(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Stays null until setOnCloseListener is called; onClick checks for null, so a tap before then
     * does nothing.
     */
    private OnCloseListener closeListener;
    private Context context;
    private MaxLimitRecyclerView recyclerView;
    private LegendMaskAdapter adapter;
    /**
     * Pixel size read from a dimension resource in initView; the margin formulas subtract half of
     * it so the arrow's centre lands on the legend's centre line.
     */
    private int arrowSize;
    /**
     * Extra gap, in pixels, between the arrow tip and the legend for the top and bottom anchored
     * cases.
     */
    private int arrowMargin;

    private View arrowTop;
    private View arrowBottom;
    private View arrowLeft;
    private View arrowRight;

    /**
     * Its gravity is changed only for the left and right positions, so after a top or bottom
     * centre position it keeps whatever gravity an earlier call set.
     */
    private LinearLayout horizontalGroup;

    /**
     * Never draws anything; it only measures label widths at the text size set in initView.
     */
    private Paint textPaint;

    /**
     * 图例显示
     *
     * @param legendPosition 位置
     */
    public void showLegend(FlowLegend.LegendPosition legendPosition, FlowLegend flowLegend) {

        // These two steps run before the data check, so the box is still moved even when getData()
        // is null, but the list then keeps its previous items because the method returns before
        // setDatas.
        applyPosition(legendPosition);

        // Reads the parent's measured width and height, so it gives correct margins only after the
        // parent has been laid out.
        applyLayoutParams(legendPosition, flowLegend);

        if (flowLegend.getData() == null) {
            return;
        }

        List<String> datas = new ArrayList<>();

        // Data of any type other than List is ignored, which leaves the list empty. The cast is
        // unchecked, so each element must really be a String or the loop below fails when it reads
        // it.
        if (flowLegend.getData() instanceof List) {
            List<String> dataList = (List<String>) flowLegend.getData();
            if (dataList.size() > 0) {
                datas.addAll(dataList);
            }
        }
        Log.e("TAG", "数据数量: " + datas.size());

        // The CENTER position, where the box hangs below the legend, gets 4 rows; every other
        // position gets 7.
        if (FlowLegend.LegendPosition.CENTER == legendPosition) {
            recyclerView.setMaxVisibleCount(4);
        } else {
            recyclerView.setMaxVisibleCount(7);
        }
        //按最长的一项计算内容宽度
        float maxWidth = 0f;
        for (String item : datas) {
            // Each label adds 25 pixels to its measured width, and the widest one wins; for
            // example, labels measuring 80 and 100 pixels give 125. An empty list leaves the width
            // at 0.
            maxWidth = Math.max(maxWidth, textPaint.measureText(item) + 25);
        }
        // The int cast drops the fraction, so a width of 125.7 becomes 125.
        recyclerView.setSupportWidth((int) maxWidth);

        // The adapter copies the list before clearing its own, so datas is not shared with it
        // afterwards.
        adapter.setDatas(datas);

        //更新数据后 RecyclerView 应该滚动到第一项
        recyclerView.scrollToPosition(0);
    }

    /**
     * 设置图例选择器显示的内容数据
     */
    public void setLegendItems(List<String> datas) {
        // Only replaces the items; unlike showLegend it neither moves the box nor recomputes the
        // width or the row cap, so the values from the last showLegend stay.
        adapter.setDatas(datas);
    }

    /**
     * 初始化布局
     */
    private void initView(Context context) {

        this.context = context;

        // Both values are whole pixel sizes, so the later halving with integer division rounds
        // down, e.g. an arrow of 21 gives 10.
        arrowMargin = context.getResources().getDimensionPixelSize(R.dimen.flow_diagram_legend_mask_arrow_margin);
        arrowSize = context.getResources().getDimensionPixelSize(R.dimen.flow_diagram_legend_mask_arrow_size);

        // With attachToRoot true, inflate returns this LegendMask itself, so the lookups below
        // search the inflated children under it.
        View view = LayoutInflater.from(context).inflate(R.layout.flow_diagram_layout_legend_mask, this, true);

        setOrientation(VERTICAL);

        setGravity(Gravity.CENTER_HORIZONTAL);

        recyclerView = view.findViewById(R.id.rv_data);
        // Caps the list at 65% of the screen width, e.g. 702 pixels on a 1080-pixel-wide screen;
        // the width set from the longest label is applied on top of this.
        recyclerView.setMaxWidth((int) (ScreenUtils.getScreenWidth(context) * 0.65));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LegendMaskAdapter(context);
        recyclerView.setAdapter(adapter);

        arrowTop = view.findViewById(R.id.flow_diagram_arrow_top);
        arrowBottom = view.findViewById(R.id.flow_diagram_arrow_bottom);
        arrowLeft = view.findViewById(R.id.flow_diagram_arrow_left);
        arrowRight = view.findViewById(R.id.flow_diagram_arrow_right);

        horizontalGroup = view.findViewById(R.id.flow_diagram_ll_horizontal_group);

        // Only the close icon is registered, which is why onClick tests for that single id.
        view.findViewById(R.id.iv_fd_close).setOnClickListener(this);

        textPaint = new Paint();
        // setTextSize takes pixels, so the dimension's pixel size is used as is for measuring
        // labels.
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.flow_diagram_legend_mask_text_size));
    }

    /**
     * 切换箭头位置
     */
    private void applyPosition(FlowLegend.LegendPosition legendPosition) {

        // Every arrow starts hidden, so at most one becomes visible; a position that no case names
        // leaves all four hidden.
        int topV = View.GONE;
        int bottomV = View.GONE;
        int leftV = View.GONE;
        int rightV = View.GONE;

        // Left positions show the left arrow and right positions the right arrow. TOP_CENTER and
        // CENTER show the top arrow, and BOTTOM_CENTER shows the bottom arrow.
        switch (legendPosition) {
            case TOP_LEFT:
            case CENTER_LEFT:
            case BOTTOM_LEFT:
                leftV = View.VISIBLE;
                break;

            case TOP_RIGHT:
            case CENTER_RIGHT:
            case BOTTOM_RIGHT:
                rightV = View.VISIBLE;
                break;

            case TOP_CENTER:
            case CENTER:
                topV = View.VISIBLE;
                break;

            case BOTTOM_CENTER:
                bottomV = View.VISIBLE;
                break;
        }

        arrowTop.setVisibility(topV);
        arrowBottom.setVisibility(bottomV);
        arrowLeft.setVisibility(leftV);
        arrowRight.setVisibility(rightV);

        // Aligns the side arrow with the legend: top, middle or bottom of the row, matching the
        // vertical part of the position.
        switch (legendPosition) {
            case TOP_LEFT:
            case TOP_RIGHT:
                horizontalGroup.setGravity(Gravity.TOP);
                break;

            case CENTER_LEFT:
            case CENTER_RIGHT:
                horizontalGroup.setGravity(Gravity.CENTER_VERTICAL);
                break;

            case BOTTOM_LEFT:
            case BOTTOM_RIGHT:
                horizontalGroup.setGravity(Gravity.BOTTOM);
                break;
        }
    }

    /**
     * 更新布局参数
     */
    private void applyLayoutParams(FlowLegend.LegendPosition legendPosition, FlowLegend flowLegend) {

        // A null position or legend leaves the current layout params untouched.
        if (legendPosition == null || flowLegend == null) {
            return;
        }

        // The parent must be a ViewGroup; before it is measured both sizes are 0, which makes the
        // right and bottom margins below come out wrong.
        int parentWidth = ((ViewGroup) getParent()).getMeasuredWidth();
        int parentHeight = ((ViewGroup) getParent()).getMeasuredHeight();

        // This cast only succeeds when the parent is a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();

        int leftMargin = 0;
        int topMargin = 0;
        int rightMargin = 0;
        int bottomMargin = 0;

        // In ConstraintLayout params, 0 is PARENT_ID and -1 is UNSET. Each case pins the box to
        // two or three parent edges. Pinning both opposite edges, as CENTER_LEFT does with top and
        // bottom, centres it on that axis.
        switch (legendPosition) {
            case TOP_LEFT:
                params.topToTop = 0;
                params.leftToLeft = 0;
                params.bottomToBottom = -1;
                params.rightToRight = -1;

                // Puts the point half an arrow in from the box's left edge on the legend's centre
                // x. For example, left 100, width 40 and arrow 20 give 110, and 110 + 10 = 120,
                // the legend's centre.
                leftMargin = (int) flowLegend.getBounds().left + flowLegend.getSize().getWidth() / 2 - arrowSize / 2;
                // Raises the box so the arrow sits above the legend's top edge; top 300, arrow 20
                // and margin 8 give 282.
                topMargin = (int) flowLegend.getBounds().top - arrowSize / 2 - arrowMargin;
                break;

            case CENTER_LEFT:
                params.topToTop = 0;
                params.leftToLeft = 0;
                params.bottomToBottom = 0;
                params.rightToRight = -1;

                leftMargin = (int) flowLegend.getBounds().left + flowLegend.getSize().getWidth() / 2 - arrowSize / 2;
                break;

            case BOTTOM_LEFT:
                params.topToTop = -1;
                params.leftToLeft = 0;
                params.bottomToBottom = 0;
                params.rightToRight = -1;

                leftMargin = (int) flowLegend.getBounds().left + flowLegend.getSize().getWidth() / 2 - arrowSize / 2;
                // Measured up from the parent's bottom. For example, height 1200, legend top 900,
                // arrow 20 and margin 8 give 1200 - 900 - 10 - 8 = 282.
                bottomMargin = parentHeight - (int)flowLegend.getBounds().top - arrowSize / 2 - arrowMargin;
                break;

            case TOP_RIGHT:
                params.topToTop = 0;
                params.leftToLeft = -1;
                params.bottomToBottom = -1;
                params.rightToRight = 0;

                // Both x and the half width are subtracted. Example: parentWidth 1000, x 700,
                // width 40, arrowSize 20 gives 1000 - 700 - 20 - 10 = 270.
                rightMargin = parentWidth - (int) flowLegend.getBounds().left - flowLegend.getSize().getWidth() / 2 - arrowSize / 2;
                topMargin = (int) flowLegend.getBounds().top - arrowSize / 2 - arrowMargin;
                break;

            case CENTER_RIGHT:
                params.topToTop = 0;
                params.leftToLeft = -1;
                params.bottomToBottom = 0;
                params.rightToRight = 0;

                rightMargin = parentWidth - (int) flowLegend.getBounds().left - flowLegend.getSize().getWidth() / 2 - arrowSize / 2;
                break;

            case BOTTOM_RIGHT:
                params.topToTop = -1;
                params.leftToLeft = -1;
                params.bottomToBottom = 0;
                params.rightToRight = 0;

                rightMargin = parentWidth - (int) flowLegend.getBounds().left - flowLegend.getSize().getWidth() / 2 - arrowSize / 2;
                bottomMargin = parentHeight - (int) flowLegend.getBounds().top - arrowSize / 2 - arrowMargin;

                break;

            case TOP_CENTER:
                params.topToTop = 0;
                params.leftToLeft = 0;
                params.bottomToBottom = -1;
                params.rightToRight = 0;

                // Puts the box's top edge half an arrow above the legend's vertical centre; top
                // 200, height 40 and arrow 20 give 210.
                topMargin = (int) flowLegend.getBounds().top + flowLegend.getSize().getHeight() / 2 - arrowSize / 2;
                break;

            case CENTER:
                params.topToTop = 0;
                params.leftToLeft = 0;
                params.bottomToBottom = -1;
                params.rightToRight = 0;

                // Unlike TOP_CENTER, no arrow offset is applied: the box starts exactly at the
                // legend's bottom bound.
                topMargin = flowLegend.getBounds().bottom;
                break;
            case BOTTOM_CENTER:
                params.topToTop = -1;
                params.leftToLeft = 0;
                params.bottomToBottom = 0;
                params.rightToRight = 0;

                // Same idea as TOP_CENTER, mirrored from the parent's bottom: height 1200, top
                // 900, legend height 40 and arrow 20 give 1200 - 900 - 20 - 10 = 270.
                bottomMargin = parentHeight - (int) flowLegend.getBounds().top - flowLegend.getSize().getHeight() / 2 - arrowSize / 2;
                break;
        }

        // Sides a case did not set stay at 0.
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);

        // Setting the params again makes the view lay itself out with the new constraints and
        // margins.
        setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Only reports the tap; hiding or removing the box is left to the listener.
        if (v.getId() == R.id.iv_fd_close) {
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns close taps into no-ops.
     */
    public void setOnCloseListener(OnCloseListener onCloseListener) {
        closeListener = onCloseListener;
    }

    public interface OnCloseListener {
        void onClose();
    }

}

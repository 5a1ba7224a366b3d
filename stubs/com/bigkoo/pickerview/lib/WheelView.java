// Stand-in for Android-PickerView's WheelView (3.x, not served): the adapter's items in a column, the current one
// in the middle row between its neighbours; a vertical drag moves it a row for each row height dragged, round the
// ends.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.WheelAdapter;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private int currentItem;
    private float downY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
    }

    public final int getCurrentItem() {
        return currentItem;
    }

    public final void setCurrentItem(int item) {
        int n = adapter == null ? 0 : adapter.getItemsCount();
        currentItem = n == 0 ? 0 : Math.floorMod(item, n);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float row = getHeight() / 3f;
        if (event.getAction() == MotionEvent.ACTION_DOWN) downY = event.getY();
        // There is no fling or eased scrolling as in the library's WheelView: each drag of a third
        // of the view's height steps one item, and an upward drag moves to the next item.
        if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downY) >= row) {
            setCurrentItem(currentItem + (downY > event.getY() ? 1 : -1));
            downY = event.getY();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) return;
        int n = adapter.getItemsCount();
        float row = getHeight() / 3f;
        for (int i = -1; i <= 1; i++) {
            paint.setColor(i == 0 ? Color.rgb(0x22, 0x22, 0x22) : Color.rgb(0xAA, 0xAA, 0xAA));
            canvas.drawText(String.valueOf(adapter.getItem(Math.floorMod(currentItem + i, n))), getWidth() / 2f,
                    row * (i + 1.5f) - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}

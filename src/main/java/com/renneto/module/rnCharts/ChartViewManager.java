/*
 * Carries props from JavaScript into MPAndroidChart charts. Each view keeps a Props object as its
 * root's tag, and the @ReactProp setters fill it. onAfterUpdateTransaction then pushes everything
 * into the chart in one pass, so props arriving in any order take effect together. Subclasses
 * supply the layout, find the chart in it, and turn the series into chart data while filling the
 * x-label map that the axis formatter reads. The Marker and the Events listener read the same
 * Props when they draw or fire, so they see the latest series, formats and marker; stickyHighlight
 * instead sets the chart's touch listener directly.
 */
package com.renneto.module.rnCharts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.renneto.module.rnCharts.bean.ChartEntry;
import com.renneto.module.rnCharts.bean.ChartMarker;
import com.renneto.module.rnCharts.bean.DataSeries;
import com.renneto.module.rnCharts.bean.LabeledValue;
import com.renneto.module.rnCharts.formater.AbsoluteDecimalFormatter;
import com.renneto.module.rnCharts.formater.RoundingFormatter;
import com.renneto.module.rnCharts.listener.HighlightChartListener;
import com.renneto.module.rnCharts.listener.IGENChartTouchListener;
import com.renneto.module.rnCharts.listener.OnChartSwipeListener;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A chart view for JavaScript: the chart layout's root, fed with the series, the y axis and value formats, the
 * marker and the highlight mode that JavaScript sends. A highlighted entry goes back as "topSelect" {label, value,
 * tag: series name}, none as "topSelect" {}; a swipe past the chart's edge as "topChange" {swipe: -1 or 1}.
 */
public abstract class ChartViewManager extends SimpleViewManager<LinearLayout> {
    /**
     * Series colours by position: series i takes COLORS[i % 3], so a fourth series reuses the
     * first colour.
     */
    static final int[] COLORS = {Color.parseColor("#3C78E5"), Color.parseColor("#F7B500"), Color.parseColor("#43C47D")};

    /** What JavaScript set on one view. */
    static class Props {
        /**
         * Replaced whole by setSeries and read by setData, the marker and the selection events.
         * Its order is the data-set order, so a highlight's data-set index picks the same series
         * here.
         */
        List<DataSeries> series = new ArrayList<>();
        /**
         * Null until yAxis is set; onAfterUpdateTransaction hands it to the left axis as it is.
         */
        AbsoluteDecimalFormatter yFormatter;
        /**
         * Two decimals rounding half up, the same default setValueFormat uses for a null map.
         */
        RoundingFormatter valueFormatter = new RoundingFormatter(2, RoundingMode.HALF_UP);
        /**
         * Null means the chart gets no marker on the next update.
         */
        ChartMarker marker;
        /**
         * Cleared and refilled by setData on each update and read by the x-axis formatter, which
         * holds this same map. Keys are the x values the labels are drawn at, so a lookup needs an
         * exact float match.
         */
        final Map<Float, String> xLabels = new HashMap<>();
    }

    /**
     * Called once per view instance; the returned root is the view JavaScript lays out and carries
     * the Props tag.
     */
    protected abstract LinearLayout inflate(LayoutInflater inflater);

    /**
     * Called on every prop update and selection, so it must find the same chart again in a root
     * made by inflate.
     */
    protected abstract BarLineChartBase<?> chartOf(LinearLayout root);

    /** Sets the chart's data from the series, and the x labels by the x they are drawn at. */
    protected abstract void setData(BarLineChartBase<?> chart, List<DataSeries> series, Map<Float, String> xLabels);

    @Override
    protected LinearLayout createViewInstance(ThemedReactContext reactContext) {
        LinearLayout root = inflate(LayoutInflater.from(reactContext));
        // Props is tagged on the root before anything else, since every setter reaches its state
        // through props(view).
        Props props = new Props();
        root.setTag(props);
        BarLineChartBase<?> chart = chartOf(root);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps axis steps at whole x values, where single-series labels are keyed.
        // For example, with labels {0: "Mon", 1: "Tue"}, an axis value of 1.0 prints "Tue" and 1.5
        // prints an empty string.
        chart.getXAxis().setGranularity(1f);
        chart.getXAxis().setValueFormatter((value, axis) -> {
            String label = props.xLabels.get(value);
            return label == null ? "" : label;
        });
        // One Events instance per root is both the selection listener and the gesture listener; it
        // sends to whatever id the root has when an event fires.
        Events events = new Events(reactContext, root);
        chart.setOnChartValueSelectedListener(events);
        chart.setOnChartGestureListener(events);
        return root;
    }

    /**
     * Reads the Props that createViewInstance stored as the root's tag.
     */
    private static Props props(LinearLayout view) {
        return (Props) view.getTag();
    }

    /** [{name, unit, entries: [{x, y, label, name, value}]}] */
    @ReactProp(name = "series")
    public void setSeries(LinearLayout view, ReadableArray series) {
        // A null array gives an empty list, so the next update clears the chart instead of keeping
        // the old series.
        List<DataSeries> list = new ArrayList<>();
        for (int i = 0; series != null && i < series.size(); i++) {
            ReadableMap s = series.getMap(i);
            DataSeries dataSeries = new DataSeries();
            // A missing name or unit stays null. A null unit adds nothing to the marker text, and
            // a null name sends tag null in the selection event.
            dataSeries.setName(s.hasKey("name") ? s.getString("name") : null);
            dataSeries.setUnit(s.hasKey("unit") ? s.getString("unit") : null);
            ReadableArray entries = s.hasKey("entries") ? s.getArray("entries") : null;
            for (int j = 0; entries != null && j < entries.size(); j++) {
                ReadableMap e = entries.getMap(j);
                ChartEntry entry = new ChartEntry();
                // Absent keys leave the ChartEntry's own defaults; numbers arrive as doubles and
                // are narrowed to float for the chart.
                if (e.hasKey("x")) entry.setX((float) e.getDouble("x"));
                if (e.hasKey("y")) entry.setY((float) e.getDouble("y"));
                if (e.hasKey("label")) entry.setLabel(e.getString("label"));
                if (e.hasKey("name")) entry.setName(e.getString("name"));
                // value is kept apart from y: y places the point, while value is what the marker
                // and the selection event show. A missing or null value shows as "--" and is sent
                // as null.
                if (e.hasKey("value") && !e.isNull("value")) entry.setValue(e.getDouble("value"));
                dataSeries.getEntries().add(entry);
            }
            list.add(dataSeries);
        }
        // Only stored here; the chart sees the new series in onAfterUpdateTransaction.
        props(view).series = list;
    }

    /** {decimalDigits, absolute, separator} */
    @ReactProp(name = "yAxis")
    public void setYAxis(LinearLayout view, ReadableMap axis) {
        // A null map drops the y formatter. Otherwise, missing keys give 0 decimal digits,
        // absolute false and "." as separator.
        props(view).yFormatter = axis == null ? null : new AbsoluteDecimalFormatter(axis.hasKey("decimalDigits") ? axis.getInt("decimalDigits") : 0,
                axis.hasKey("absolute") && axis.getBoolean("absolute"), axis.hasKey("separator") ? axis.getString("separator") : ".");
    }

    /** {decimalDigits, roundingMode: a java.math.RoundingMode name} */
    @ReactProp(name = "valueFormat")
    public void setValueFormat(LinearLayout view, ReadableMap format) {
        // Each missing key falls back on its own to 2 digits or HALF_UP. A roundingMode that names
        // no RoundingMode constant makes valueOf throw IllegalArgumentException.
        props(view).valueFormatter = new RoundingFormatter(format != null && format.hasKey("decimalDigits") ? format.getInt("decimalDigits") : 2,
                format != null && format.hasKey("roundingMode") ? RoundingMode.valueOf(format.getString("roundingMode")) : RoundingMode.HALF_UP);
    }

    /** {offsetX, offsetY, padding, size, scale}, in dp */
    @ReactProp(name = "marker")
    public void setMarker(LinearLayout view, ReadableMap marker) {
        // A null map removes the marker; the next update then sets none on the chart.
        if (marker == null) {
            props(view).marker = null;
            return;
        }
        // Offsets and padding come in dp and are stored in pixels; a missing key gives 0.
        ChartMarker m = new ChartMarker(dp(marker, "offsetX"), dp(marker, "offsetY"), dp(marker, "padding"));
        // size becomes a square of that many pixels, for example 8 dp at density 2 gives 16 by 16.
        // It is the diameter of the dot drawn when the marker has no icon.
        if (marker.hasKey("size")) m.setSize(new Size(dp(marker, "size"), dp(marker, "size")));
        // scale multiplies the icon bitmap's width and height when it is drawn.
        if (marker.hasKey("scale")) m.setScale((float) marker.getDouble("scale"));
        props(view).marker = m;
    }

    private static int dp(ReadableMap map, String key) {
        // The library's dp conversion is truncated to int, for example 10.6 dp at density 1.5
        // gives 15.9 px, stored as 15.
        return map.hasKey(key) ? (int) Utils.convertDpToPixel((float) map.getDouble(key)) : 0;
    }

    /** true: a tap keeps the highlight while the tapped x has the same whole part (HighlightChartListener). */
    @ReactProp(name = "stickyHighlight")
    public void setStickyHighlight(LinearLayout view, boolean sticky) {
        // Replaces the chart's touch listener outright, so the last value set decides how taps and
        // drags are handled.
        BarLineChartBase<?> chart = chartOf(view);
        ChartTouchListener listener = sticky ? new HighlightChartListener(chart)
                : new IGENChartTouchListener(chart, chart.getViewPortHandler().getMatrixTouch(), 3.0f);
        chart.setOnTouchListener(listener);
    }

    /**
     * Runs after each batch of prop setters, so series, formats and marker reach the chart
     * together whatever order they arrived in.
     */
    @Override
    protected void onAfterUpdateTransaction(LinearLayout view) {
        Props props = props(view);
        BarLineChartBase<?> chart = chartOf(view);
        chart.getAxisLeft().setValueFormatter(props.yFormatter);
        // A new Marker per update. It reads Props as it draws, so later format changes reach it
        // too.
        chart.setMarker(props.marker == null ? null : new Marker(props));
        // Labels are rebuilt from scratch. Without the clear, labels for x values no longer in the
        // series would still be drawn.
        props.xLabels.clear();
        setData(chart, props.series, props.xLabels);
    }

    /** Draws the marker's icon (a dot without one) at the entry and its value with the series' unit beside it. */
    private static class Marker implements IMarker {
        private final Props props;
        /**
         * Shared by the dot, the box and the text; draw sets its colour before each use.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Set by refreshContent for the highlighted entry and read by the following draw.
         */
        private String text;

        Marker(Props props) {
            this.props = props;
            paint.setTextSize(Utils.convertDpToPixel(12f));
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // setData builds every chart entry with its ChartEntry as data, so this cast finds the
            // entry JavaScript sent.
            ChartEntry entry = (ChartEntry) e.getData();
            String unit = props.series.get(highlight.getDataSetIndex()).getUnit();
            // The text is the number as valueFormatter formats it, then a space and the unit. For
            // example, a null value with unit "kW" gives "-- kW", and a null unit adds nothing.
            text = (entry.getValue() == null ? "--"
                    : props.valueFormatter.getFormattedValue(entry.getValue().floatValue(), e, highlight.getDataSetIndex(), null))
                    + (unit == null ? "" : " " + unit);
        }

        @Override
        public void draw(Canvas canvas, float posX, float posY) {
            ChartMarker m = props.marker;
            if (m.getIcon() != null) {
                // The icon is centred on the point at its bitmap size times scale. For example, a
                // 20 by 20 bitmap at scale 1.5 spans 15 px each way from the point.
                float w = m.getIcon().getWidth() * m.getScale(), h = m.getIcon().getHeight() * m.getScale();
                canvas.drawBitmap(m.getIcon(), null, new RectF(posX - w / 2, posY - h / 2, posX + w / 2, posY + h / 2), null);
            } else {
                paint.setColor(Color.DKGRAY);
                // Without an icon, a dark grey dot whose diameter is the marker's size.
                canvas.drawCircle(posX, posY, m.getSize().getWidth() / 2f, paint);
            }
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // The label box's bottom-left corner is the point moved by offsetX and offsetY; the
            // box grows up and to the right from there.
            float left = posX + m.getOffsetX(), bottom = posY + m.getOffsetY();
            // The box is the text bounds plus padding on each side, for example 40 by 12 px of
            // text with padding 6 gives a 52 by 24 box.
            RectF box = new RectF(left, bottom - bounds.height() - 2 * m.getPadding(), left + bounds.width() + 2 * m.getPadding(), bottom);
            paint.setColor(Color.DKGRAY);
            canvas.drawRoundRect(box, m.getPadding(), m.getPadding(), paint);
            paint.setColor(Color.WHITE);
            // Subtracting bounds.left and bounds.bottom sets the glyphs' ink, not the baseline,
            // padding inside the box's left and bottom edges.
            canvas.drawText(text, box.left + m.getPadding() - bounds.left, box.bottom - m.getPadding() - bounds.bottom, paint);
        }
    }

    /** Hands the chart's selection and edge swipes to JavaScript as events of the view. */
    private static class Events implements OnChartValueSelectedListener, OnChartSwipeListener {
        private final ThemedReactContext context;
        private final LinearLayout view;

        Events(ThemedReactContext context, LinearLayout view) {
            this.context = context;
            this.view = view;
        }

        private void emit(String name, WritableMap event) {
            // Sends to the component with the root's id at emit time; the event is a map built
            // fresh for this call.
            context.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), name, event);
        }

        @Override
        public void onValueSelected(Entry e, Highlight h) {
            ChartEntry entry = (ChartEntry) e.getData();
            // The tag is the name of the series at the highlight's data-set index, read from the
            // current Props.
            LabeledValue value = new LabeledValue(entry.getLabel(), entry.getValue(),
                    props(view).series.get(h.getDataSetIndex()).getName());
            WritableMap event = Arguments.createMap();
            event.putString("label", value.getLabel());
            // A missing value goes out as an explicit null, so JavaScript sees value: null rather
            // than no key.
            if (value.getValue() == null) event.putNull("value");
            else event.putDouble("value", value.getValue());
            event.putString("tag", value.getTag());
            emit("topSelect", event);
        }

        @Override
        public void onNothingSelected() {
            // An empty map, so JavaScript can tell a cleared selection by the absent label.
            emit("topSelect", Arguments.createMap());
        }

        @Override
        public void onChartSwipe(MotionEvent me, int direction) {
            WritableMap event = Arguments.createMap();
            event.putInt("swipe", direction);
            emit("topChange", event);
        }

        /**
         * The remaining gesture callbacks come with OnChartGestureListener and do nothing; only
         * selections and edge swipes reach JavaScript.
         */
        @Override
        public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        }

        @Override
        public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        }

        @Override
        public void onChartLongPressed(MotionEvent me) {
        }

        @Override
        public void onChartDoubleTapped(MotionEvent me) {
        }

        @Override
        public void onChartSingleTapped(MotionEvent me) {
        }

        @Override
        public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        }

        @Override
        public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        }

        @Override
        public void onChartTranslate(MotionEvent me, float dX, float dY) {
        }
    }
}

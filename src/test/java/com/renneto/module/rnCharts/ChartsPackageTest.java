/*
 * Renders the chart components of ChartsPackage in a host activity with real graphics, then checks
 * the drawing and the topSelect events that taps send to JavaScript. series builds the JSON of one
 * series, and render mounts a component and keeps the host that lastSelect reads events from. tap
 * turns fractions of the chart's content area into touch points, and pixel draws the view to read
 * one colour. render must run before lastSelect, because it sets host.
 */
package com.renneto.module.rnCharts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.github.mikephil.charting.charts.BarLineChartBase;

import jsside.HostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartsPackageTest {
    /**
     * Entry i sits at x = x0 + i·step, with y and value both set to the i-th number and the label
     * "L" plus x truncated. For example, x0 6, step 2 and four values give x 6, 8, 10 and 12 and
     * the labels L6 to L12.
     */
    private static String series(String name, String unit, float x0, float step, double... values) {
        StringBuilder b = new StringBuilder("{\"name\":\"" + name + "\",\"unit\":\"" + unit + "\",\"entries\":[");
        for (int i = 0; i < values.length; i++) {
            float x = x0 + i * step;
            b.append(i > 0 ? "," : "").append("{\"x\":").append(x).append(",\"y\":").append(values[i])
                    .append(",\"value\":").append(values[i]).append(",\"label\":\"L").append((int) x).append("\"}");
        }
        return b.append("]}").toString();
    }

    private HostActivity host;

    private View render(String name, String props) throws Exception {
        host = HostActivity.launch(false, new ChartsPackage()).get();
        View view = host.render(name, props);
        ShadowLooper.idleMainLooper();
        return view;
    }

    /** Taps the chart at value (x, y) of its content, as a share of the content's width and height. */
    private static void tap(View view, BarLineChartBase<?> chart, float fx, float fy) {
        RectF c = chart.getViewPortHandler().getContentRect();
        HostActivity.touch(view, c.left + fx * c.width(), c.top + fy * c.height(), 50);
    }

    /**
     * Only the newest topSelect event counts; if none was sent, reading it throws.
     */
    private ReadableMap lastSelect() {
        List<ReadableMap> events = host.js.events("topSelect");
        return events.get(events.size() - 1);
    }

    /**
     * NATIVE graphics mode makes draw paint real pixels, so the colour read here is what the chart
     * drew.
     */
    private static int pixel(View view, float x, float y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) x, (int) y);
    }

    @Test
    public void barChartGroupsTwoSeriesAndHighlightsTheTappedBar() throws Exception {
        View view = render("IGenBarChart", "{\"series\":[" + series("Production", "kWh", 0, 1, 12.5, 18.25, 9.75, 15)
                + "," + series("Consumption", "kWh", 0, 1, 8, 11.5, 14, 6.5) + "],\"valueFormat\":{\"decimalDigits\":1,\"roundingMode\":\"DOWN\"}}");
        BarLineChartBase<?> chart = view.findViewById(com.draradex.solarmanbusiness.R.id.bar_chart);
        RectF c = chart.getViewPortHandler().getContentRect();
        // four groups of two bars over the width: Production's bar of group 1 is centred at x 1.3
        float barX = c.left + 1.3f / 4 * c.width(), barY = c.bottom - 2;
        assertEquals(Color.parseColor("#3C78E5"), pixel(chart, barX, barY));
        tap(view, chart, 1.3f / 4, 0.5f);
        ReadableMap selected = lastSelect();
        assertEquals("L1", selected.getString("label"));
        // The event carries the raw 18.25 even though valueFormat asks for one decimal digit
        // rounded down.
        assertEquals(18.25, selected.getDouble("value"), 0);
        assertEquals("Production", selected.getString("tag"));
        // While highlighted, the tapped bar is painted in a different colour.
        assertNotEquals(Color.parseColor("#3C78E5"), pixel(chart, barX, barY));
        // the same bar again: the highlight goes
        tap(view, chart, 1.3f / 4, 0.5f);
        assertFalse(lastSelect().hasKey("label"));
        assertEquals(Color.parseColor("#3C78E5"), pixel(chart, barX, barY));
    }

    @Test
    public void lineChartHighlightsTheNearestPointAndAStickyHighlightKeepsItsWholeX() throws Exception {
        View view = render("IGenLineChart", "{\"series\":[" + series("PV", "kW", 6, 2, 0.4, 2.1, 4.6, 5.3)
                + "," + series("Load", "kW", 6, 2, -0.9, -1.5, -0.7, -1.2) + "],\"stickyHighlight\":true}");
        BarLineChartBase<?> chart = view.findViewById(com.draradex.solarmanbusiness.R.id.line_chart);
        // fx 1 is the last x, 12. At 0.9 of the height the nearest point is Load's -1.2, not PV's
        // 5.3.
        tap(view, chart, 1f, 0.9f);
        ReadableMap selected = lastSelect();
        assertEquals("L12", selected.getString("label"));
        assertEquals("Load", selected.getString("tag"));
        // PV's point at the same x: the highlight stays on Load's
        tap(view, chart, 1f, 0.1f);
        assertEquals("Load", lastSelect().getString("tag"));
        // A third of the width across the x range 6 to 12 is x 8. Near the top PV's 2.1 is nearest
        // there, so the highlight moves to another x and another series.
        tap(view, chart, 1f / 3, 0.1f);
        assertEquals("L8", lastSelect().getString("label"));
        assertEquals("PV", lastSelect().getString("tag"));
    }

    @Test
    public void stickyHighlightTakesATapOnASeriesWithoutPoints() throws Exception {
        // With no values given, series yields an empty entries list.
        View view = render("IGenLineChart", "{\"series\":[" + series("PV", "kW", 6, 2) + "],\"stickyHighlight\":true}");
        BarLineChartBase<?> chart = view.findViewById(com.draradex.solarmanbusiness.R.id.line_chart);
        // The tap still sends an event, but one without a label.
        tap(view, chart, 0.5f, 0.5f);
        assertFalse(lastSelect().hasKey("label"));
    }
}

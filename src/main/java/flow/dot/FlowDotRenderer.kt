/*
 * Draws a dot that moves along a legend's path for a progress value from 0 to 1. The dot runs
 * backwards for non-forward flow, fades in and out at the ends, and takes the legend's colour or a
 * default; the radius is kept in pixels.
 */
package flow.dot

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.draradex.solar.flowdiagram.FlowLegend
import com.draradex.solar.flowdiagram.ScreenUtils
import com.draradex.solar.flowdiagram.render.FlowRenderer

class FlowDotRenderer(context: Context?) : FlowRenderer(context) {

    private val dotPosition: FloatArray = FloatArray(2)
    private var radiusPx: Int = 0

    var DEFAULT_DOT_COLOR: Int = Color.parseColor("#4682F4")
    var dotColor: Int = DEFAULT_DOT_COLOR

    init {
        radiusPx = ScreenUtils.dpToPx(context, 5f)
    }

    /**
     * Reads back pixels but takes dp, so setting 5 stores dpToPx(5) and a later read need not
     * return 5.
     */
    var dotRadius: Int
        get() = radiusPx
        set(value) {
            radiusPx = ScreenUtils.dpToPx(mContext, value.toFloat())
        }

    override fun drawDot(canvas: Canvas, legend: FlowLegend, progress: Float) {
        val path = legend.pathMeasure() ?: return
        val flowProgress = if (legend.flowDirection() == FlowLegend.FlowDirection.FORWARD) {
            progress
        } else {
            1f - progress
        }
        val length = path.length
        path.getPosTan(length * flowProgress, dotPosition, null)

        // Fade in over the first and fade out over the last tenth of the path
        val alphaPercentNumber = when {
            // The fade follows raw progress, not the flow direction: progress 0.05 gives 0.5, so
            // alpha is 127.
            progress <= 0.1f -> progress / 0.1f
            progress > 0.9f -> (1f - progress) / 0.1f
            else -> 1f
        }

        val renderDotColor = legend.dotColor() ?: dotColor
        val red = Color.red(renderDotColor)
        val green = Color.green(renderDotColor)
        val blue = Color.blue(renderDotColor)

        val radius = dotRadius.toFloat()

        mDotPaint.color = renderDotColor
        mDotPaint.style = Paint.Style.FILL
        val alpha = (255 * alphaPercentNumber).toInt()
        // Replaces the colour set above, keeping its red, green and blue but discarding its own
        // alpha.
        mDotPaint.color = Color.argb((alpha * 1.0).toInt(), red, green, blue)
        canvas.drawCircle(dotPosition[0], dotPosition[1], radius, mDotPaint)
    }
}

/*
 * Draws a micro-inverter device by rendering one SVG asset into a width-by-height box and
 * recoloring its #panelBg element with CSS built from the device's background color. The SVG is
 * parsed once when the renderer is built, and its RenderOptions are reused, with the viewBox and
 * CSS set again on every render call. NORMAL mode falls back to gray for an unset color and writes
 * value and subtitle labels under the shape. Other modes draw only placeholder devices, with their
 * display name inside the shape. The glyph bounds measured in init set the lower label's line
 * offset.
 */
package device.panel

import draw.DrawUtils
import render.DeviceRenderer
import model.LayoutDevice
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.SizeF
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.RenderOptions
import com.draradex.solar.powerstationsystemlayout.bean.BindFlag
import com.draradex.solar.powerstationsystemlayout.bean.PlaceholderFlag
import com.draradex.solar.powerstationsystemlayout.bean.RenderMode

class DevicePanelRenderer(context: Context) : DeviceRenderer {

    /**
     * Width and height give getSize and the SVG viewBox, and both label baselines are derived from
     * height.
     */
    var width = DEFAULT_WIDTH
    var height = DEFAULT_HEIGHT
    /**
     * This value is copied into both paints at construction, so assigning it later does not change
     * drawn text.
     */
    var textSize = DEFAULT_TEXT_SIZE

    var activeColor = Color.parseColor(DEFAULT_ACCENT_COLOR)
    var grayColor = Color.parseColor(DEFAULT_GRAY_COLOR)

    /**
     * Filled once in init with the bounds of "W"; its height spaces the lower label below the
     * upper one.
     */
    private val bounds = Rect()
    private val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        textSize = this@DevicePanelRenderer.textSize
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        strokeWidth = 0.8f
        style = Paint.Style.FILL_AND_STROKE
    }

    var textPaint = TextPaint().apply {
        isAntiAlias = true
        color = Color.WHITE
        textSize = this@DevicePanelRenderer.textSize
        this.textAlign = Paint.Align.LEFT
    }

    /**
     * Parsed once per renderer and shared by every render call.
     */
    private val svg = SVG.getFromAsset(context.assets, "system_layout_default_micro_inverter.svg")
    private val svgBuilder = RenderOptions.create()

    /**
     * Both labels are centered on x = width / 2 because paint is center-aligned; with the default
     * height 40 the upper baseline is 40 - 16 - 3 = 21 and the lower is 24 plus the measured glyph
     * height.
     */
    private fun drawLabels(canvas: Canvas, upperText: String, lowerText: String) {

        if (upperText.isNotEmpty()) {
            canvas.drawText(upperText, width / 2.0f, height - 16.0f - 3f, paint)
        }

        if (lowerText.isNotEmpty()) {
            val offset: Float = height - 16.0f + bounds.height()
            canvas.drawText(lowerText, width / 2.0f, offset, paint)
        }
    }

    override fun getSize() = SizeF(width, height)

    override fun render(canvas: Canvas?, device: LayoutDevice, mode: RenderMode) {
        if (canvas == null) return

        if (mode == RenderMode.NORMAL) {
            // Draw the form of the inverter
            val panelColor = if (device.getBackgroundColor() == 0) grayColor else device.getBackgroundColor()
            svgBuilder.viewBox(0.0f, 0.0f, size.width, size.height)
            svgBuilder.css("#panelBg {fill: ${DrawUtils.toColorString(panelColor)};}")
            svg.renderToCanvas(canvas, svgBuilder)
            // Labels are drawn only for devices that are both placeholders and bound.
            if (device.getPlaceholderFlag() == PlaceholderFlag.PLACEHOLDER) {
                if (device.getBindFlag() == BindFlag.BIND) {
                    val upperText = device.getValue() ?: ""
                    val lowerText = device.getSubtitle() ?: ""
                    drawLabels(canvas, upperText, lowerText)
                }
            }
        } else {
            // Outside NORMAL mode, non-placeholder devices draw nothing, and the background color
            // is used with no gray fallback.
            if (device.getPlaceholderFlag() == PlaceholderFlag.PLACEHOLDER) {
                svgBuilder.viewBox(0.0f, 0.0f, size.width, size.height)
                svgBuilder.css("#panelBg {fill: ${DrawUtils.toColorString(device.getBackgroundColor())};}")
                svg.renderToCanvas(canvas, svgBuilder)
                if (device.getBindFlag() == BindFlag.BIND) {
                    // save and restore confine the (4, 12) offset to the display name, which is
                    // drawn within a 44 by 27 size.
                    canvas.save()
                    canvas.translate(4f, 12f)
                    DrawUtils.drawMultilineText(canvas, device.getDisplayName() ?: "", SizeF(44f, 27f), textPaint)
                    canvas.restore()
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_WIDTH = 50f
        private const val DEFAULT_HEIGHT = 40f
        private const val DEFAULT_TEXT_SIZE = 10f
        private const val DEFAULT_ACCENT_COLOR = "#3C78E5"
        private const val DEFAULT_GRAY_COLOR = "#BDBFC3"

    }

    /**
     * Runs after the property initializers above, so paint already has its text size when "W" is
     * measured.
     */
    init {
        paint.getTextBounds("W", 0, 1, bounds)
    }
}

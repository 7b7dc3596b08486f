/*
 * Draws a span's text as a label on a rounded background filled with the given color, with the
 * text colored by StatusColors for the status. getSize reports the same width that draw uses, so
 * text after the span is laid out past the label.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IssueStatus
import com.ixretec.ixretec.util.StatusColors
import com.ixretec.ixretec.util.dpToPx

internal class StatusSpan(private val context: Context, private val backgroundColor: Int, status: IssueStatus?) : ReplacementSpan() {
    private val textBounds = Rect()
    private var textColor = StatusColors.getStatusColor(context, status, false)

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val padding = context.dpToPx(8f)
        // Sets color, typeface and size on the paint that is passed in rather than on a copy.
        paint.color = backgroundColor
        val radius = context.dpToPx(4f).toFloat()
        paint.typeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.roboto_medium)

        paint.textSize = context.dpToPx(9f).toFloat()
        val textWidth = paint.measureText(text, start, end)
        paint.getTextBounds(text.toString(), start, end, textBounds)

        // The box spans the full line height and is as wide as the text plus 8dp on each side.
        val rect = RectF(x, top.toFloat(), x + textWidth + padding * 2, bottom.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)

        paint.color = textColor
        // exactCenterY is negative above the baseline, so text bounds from -10 to 0 put the
        // baseline 2.5 px above y.
        canvas.drawText(text, start, end, x + padding, y + textBounds.exactCenterY() / 2, paint)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // The width is measured with the text size and typeface used in draw, plus the padding.
        val measurePaint = Paint(paint)
        measurePaint.typeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.roboto_medium)
        measurePaint.textSize = context.dpToPx(9f).toFloat()
        return Math.round(measurePaint.measureText(text, start, end)) + context.dpToPx(8f) * 2
    }
}

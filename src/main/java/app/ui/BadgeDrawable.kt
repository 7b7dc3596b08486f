/*
 * Draws the toolbar drawer-arrow icon with a colored circle in its upper right corner and optional
 * text inside that circle. Colors come from the theme's error attributes, and the setters for
 * visibility and text redraw only when the value changes.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import com.ixretec.ixretec.R
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import com.ixretec.ixretec.util.NullSafeUtils
import com.ixretec.ixretec.util.resolveColorAttr

class BadgeDrawable(context: Context) : DrawerArrowDrawable(context) {

    private val circlePaint = Paint()
    private val textPaint: Paint
    private var text: String? = null
    private var badgeVisible = true

    init {
        circlePaint.color = context.resolveColorAttr(R.attr.colorError)
        circlePaint.isAntiAlias = true

        textPaint = Paint()
        textPaint.color = context.resolveColorAttr(R.attr.colorOnError)
        textPaint.isAntiAlias = true
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.textAlign = Paint.Align.CENTER
        // Text size scales with the drawable's intrinsic height rather than with its current
        // bounds.
        textPaint.textSize = intrinsicHeight * .3f
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (!badgeVisible) return

        val bounds = bounds
        val x = bounds.width() * .85f
        val y = bounds.height() * .15f
        // For 24x24 bounds the circle is centered at (20.4, 3.6) with radius 7.2, so it reaches
        // past the top and right edges.
        canvas.drawCircle(x, y, bounds.width() * .3f, circlePaint)

        text?.let {
            if (it.isNotEmpty()) {
                val textBounds = Rect()
                textPaint.getTextBounds(it, 0, it.length, textBounds)
                // Adds half the text height to the baseline so the text sits centered on the
                // circle.
                canvas.drawText(it, x, y + textBounds.height() / 2, textPaint)
            }
        }
    }


    fun setCircleColor(color: Int) {
        // Does not invalidate, so the new color appears at the next draw.
        circlePaint.color = color
    }

    fun setBadgeVisible(enabled: Boolean) {
        if (badgeVisible != enabled) {
            badgeVisible = enabled
            invalidateSelf()
        }
    }

    fun setText(text: String?) {
        if (!NullSafeUtils.areEqual(this.text, text)) {
            this.text = text
            invalidateSelf()
        }
    }
}

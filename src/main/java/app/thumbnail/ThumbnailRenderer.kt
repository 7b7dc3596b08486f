/*
 * Draws profile thumbnails into new ARGB_8888 bitmaps. Each one has a background colour and a
 * translucent account icon, then up to two initials taken from the display name. The single shared
 * instance comes from obtain, which builds it from the first context it receives; colours,
 * typeface and text sizes are resolved once at that point. The instance reuses one TextPaint, one
 * Rect and one Canvas across calls, which is why createThumbnail is synchronized. drawPlaceholder
 * fills the whole canvas, so it has to run before the initials are drawn.
 */
package app.thumbnail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.Profile.ProfileThumbType
import com.ixretec.ixretec.util.resolveColorAttr

import kotlin.math.roundToInt

class ThumbnailRenderer private constructor(context: Context) {

    private val textPaint = TextPaint()
    private val textBounds = Rect()
    /**
     * This canvas is shared; createThumbnail points it at each new bitmap and leaves it there
     * until the next call.
     */
    private val canvas = Canvas()
    private val resources = context.resources

    // Colors
    @ColorInt
    private val primaryBackground = context.resolveColorAttr(R.attr.colorSurface)

    @ColorInt
    private val secondaryBackground = ContextCompat.getColor(context, R.color.tertiary)

    @ColorInt
    private val primaryTextColor = context.resolveColorAttr(R.attr.colorOnSurface)

    @ColorInt
    private val secondaryTextColor = context.resolveColorAttr(R.attr.colorOthers)

    // Thumbnails
    private val placeholderBitmap = BitmapFactory.decodeResource(resources, R.drawable.placeholder)

    // Dimensions
    private val textSizeExtraSmall = resources.getDimensionPixelSize(R.dimen.text_size_extra_small)
    private val textSizeSmall = resources.getDimensionPixelSize(R.dimen.text_size_small)
    private val textSizeMedium = resources.getDimensionPixelSize(R.dimen.text_size_medium)
    private val textSizeLarge = resources.getDimensionPixelSize(R.dimen.text_size_large)

    /**
     * The typeface is set once here. Size, colour and alignment are overwritten on every
     * createThumbnail call.
     */
    init {
        textPaint.apply {
            typeface = ResourcesCompat.getFont(context, R.font.barkentina)
            isAntiAlias = true
        }
    }

    /**
     * HOUSEHOLD uses the surface colour and a group icon at alpha 0.4 (102 of 255). USER uses the
     * tertiary colour and an account icon at 0.6 (153). Any other type gets the tertiary colour
     * and the placeholder icon, also at 0.6.
     */
    private fun drawPlaceholder(type: ProfileThumbType, canvas: Canvas, width: Int, height: Int) {
        val color = when (type) {
            ProfileThumbType.HOUSEHOLD -> primaryBackground
            else -> secondaryBackground
        }

        val resourceId = when (type) {
            ProfileThumbType.HOUSEHOLD -> R.drawable.account_group
            ProfileThumbType.USER -> R.drawable.account
            else -> R.drawable.account_placeholder
        }

        val alpha = when (type) {
            ProfileThumbType.HOUSEHOLD -> 0.4
            else -> 0.6
        }

        canvas.drawColor(color)

        val drawable = ResourcesCompat.getDrawable(resources, resourceId, null)!!
            .also { it.alpha = (alpha * 255).roundToInt() }

        // Icon fills the lower 80% of the thumbnail
        val drawableHeight = height * 0.8
        // For height 100 the icon spans 80 px, from top 20 to bottom 100, so it rests on the
        // bottom edge.
        val topOffset = height - drawableHeight
        // The same scale is applied to the width to keep the aspect ratio; a 24x24 icon at height
        // 100 becomes 80 px wide.
        val drawableScale = drawableHeight / drawable.intrinsicHeight

        val drawableWidth = drawable.intrinsicWidth * drawableScale

        // USER centres the icon. Other types start it at 40% of the width, so with width 100 and
        // an 80 px icon it spans 40 to 120, and the bitmap bounds cut off the part past 100.
        val left = when (type) {
            ProfileThumbType.USER -> ((width - drawableWidth) * 0.5).roundToInt()
            else -> (width * 0.4).roundToInt()
        }

        val right = left + drawableWidth.roundToInt()
        val top = topOffset.roundToInt()
        val bottom = top + drawableHeight.roundToInt()

        drawable.bounds = Rect(left, top, right, bottom)
        drawable.draw(canvas)
    }

    @SuppressLint("DefaultLocale")
    private fun extractInitials(text: String): String {
        // The filtered letters and digits are used only to test for emptiness. The result is the
        // first two characters of the original text, with the first one upper-cased. "anna" gives
        // "An", "?a" gives "?a", and "?!" or "" gives "-".
        return text.filter { it.isLetterOrDigit() }
            .toString()
            .run {
                if (this.isNotEmpty())
                    text.take(2)
                        .capitalize()
                else "-"
            }
    }

    private fun String.startsWithLetterOrDigit(): Boolean {
        // Tests only ASCII: each exclusive range ends one past Z, z or 9, so accented letters and
        // symbols fail. It reads index 0 without a check; extractInitials never returns an empty
        // string.
        return this[0] in 'A'..<'[' || this[0] in 'a'..<'{' || this[0] in '0'..<':'
    }

    /**
     * Synchronized because every call changes the shared paint, bounds rect and canvas.
     */
    @Synchronized
    fun createThumbnail(
        displayName: String,
        width: Int,
        height: Int,
        size: Profile.Size,
        type: ProfileThumbType,
    ): Bitmap {

        val textSize = when (size) {
            Profile.Size.EXTRA_SMALL -> textSizeExtraSmall
            Profile.Size.SMALL -> textSizeSmall
            Profile.Size.MEDIUM -> textSizeMedium
            Profile.Size.LARGE -> textSizeLarge
        }

        textPaint.color = when (type) {
            ProfileThumbType.HOUSEHOLD -> primaryTextColor
            else -> secondaryTextColor
        }

        textPaint.textAlign = when (type) {
            ProfileThumbType.USER -> Paint.Align.CENTER
            else -> Paint.Align.LEFT
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val initials = extractInitials(displayName)
        val length = initials.length

        canvas.setBitmap(bitmap)
        drawPlaceholder(type, canvas, width, height)

        // With width 100, USER text is centred at x 50; other types are left-aligned starting at x
        // 10.
        val x = when (type) {
            // Center initials (applies to user thumbs)
            ProfileThumbType.USER -> width * 0.5

            // Align with small padding to left edge
            else -> 0 + (width * 0.1)
        }

        // HOUSEHOLD thumbnails show only the icon. For other types, nothing is written when the
        // initials start with something other than an ASCII letter or digit, such as the "-"
        // fallback.
        if (type != ProfileThumbType.HOUSEHOLD && initials.startsWithLetterOrDigit()) {
            textPaint.textSize = textSize.toFloat()
            // Retrieve text bounds
            textPaint.getTextBounds(initials, 0, length, textBounds)
            // Despite its name, this value is the text baseline: 80 px down for a height of 100.
            val centerY = height - height * 0.2
            canvas.drawText(initials, 0, length, x.toFloat(), centerY.toFloat(), textPaint)
        }

        return bitmap
    }

    companion object {
        /**
         * Volatile together with the second null check inside synchronized ensures only one
         * instance is created, even on concurrent first calls. Contexts passed to later calls are
         * ignored.
         */
        @Volatile
        private var instance: ThumbnailRenderer? = null

        fun obtain(context: Context): ThumbnailRenderer {
            return instance ?: synchronized(this) {
                instance ?: ThumbnailRenderer(context).also { instance = it }
            }
        }
    }
}

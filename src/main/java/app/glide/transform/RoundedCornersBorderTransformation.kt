/*
 * Glide bitmap transformation that shrinks the source to fit inside a border inset, clips it to a
 * rounded rectangle and strokes a colored border around it. drawBorderedBitmap does the drawing
 * and calls scaleToFit for the sizing. The disk cache key, equals and hashCode depend on
 * roundingRadius alone.
 */
package app.glide.transform

import com.bumptech.glide.util.Preconditions
import com.bumptech.glide.util.Util
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/*
    Rounds the corners of a bitmap, scaled to fit inside a border of the given width and color.
*/
class RoundedCornersBorderTransformation(
    private val roundingRadius: Int,
    private val borderWidth: Float,
    private val borderColor: Int,
    private val margin: Float
) : BitmapTransformation() {

    init {
        // A radius of zero or less fails here with IllegalArgumentException at construction.
        Preconditions.checkArgument(roundingRadius > 0, "roundingRadius must be greater than 0.")
    }

    companion object {
        private val ID = "com.bumptech.glide.load.resource.bitmap.RoundedCornersBorder".toByteArray(Key.CHARSET)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID)
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array())
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ) = drawBorderedBitmap(toTransform, outWidth, outHeight, pool)

    private fun drawBorderedBitmap(
        source: Bitmap,
        width: Int,
        height: Int,
        pool: BitmapPool
    ): Bitmap {
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888) ?: Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(result)
        // The corners outside the rounded rectangle stay transparent, so the result must keep an
        // alpha channel.
        result.setHasAlpha(true)

        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = Color.WHITE

        // The limit is the output size minus the border on both sides; for example, 100×80 with a
        // 2px border gives 96×76.
        val newSource = scaleToFit(
            source,
            width - borderWidth * 2,
            height - borderWidth * 2
        )

        // Integer division centres the scaled source. With a 100×80 output, a 2px border and a
        // 192×96 source, the source is scaled to 96×48 and placed at left 2, top 16.
        val left = (canvas.width - newSource.width) / 2
        val top = (canvas.height - newSource.height) / 2

        val rect = RectF(
            borderWidth,
            borderWidth,
            result.width - borderWidth,
            result.height - borderWidth
        )

        val borderPaint = Paint()
        borderPaint.color = borderColor
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth
        borderPaint.isAntiAlias = true

        val drawableRect = RectF(
            borderWidth,
            borderWidth,
            width - borderWidth,
            height - borderWidth
        )

        // The white fill marks the rounded shape that the next draw is clipped to.
        canvas.drawRoundRect(rect, roundingRadius.toFloat(), roundingRadius.toFloat(), paint)

        // SRC_ATOP keeps only source pixels that land on pixels already drawn, so the bitmap takes
        // the rounded shape of the white fill.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

        canvas.drawBitmap(newSource, left.toFloat(), top.toFloat(), paint)

        // A stroke is centred on its path, so with a borderWidth of 2 the border covers 1 to 3
        // pixels in from each edge and overlaps the edge of the image.
        canvas.drawRoundRect(
            drawableRect,
            roundingRadius.toFloat(),
            roundingRadius.toFloat(),
            borderPaint
        )

        canvas.setBitmap(null)

        return result
    }

    private fun scaleToFit(
        bm: Bitmap,
        maxWidth: Float,
        maxHeight: Float
    ): Bitmap {
        val width = bm.width
        val height = bm.height
        val newWidth: Int
        val newHeight: Int

        // The longer side is scaled to its limit, and the other side is divided by the same ratio
        // and truncated. A square source is sized to the full limit in both directions.
        if (width > height) {
            // landscape
            val ratio = width.toFloat() / maxWidth
            newWidth = Math.round(maxWidth)
            newHeight = (height / ratio).toInt()
        } else if (height > width) {
            // portrait
            val ratio = height.toFloat() / maxHeight
            newHeight = Math.round(maxHeight)
            newWidth = (width / ratio).toInt()
        } else {
            // square
            newHeight = Math.round(maxHeight)
            newWidth = Math.round(maxWidth)
        }
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true)
    }

    override fun equals(other: Any?): Boolean {
        // Only roundingRadius is compared, matching the single value hashed into the disk cache
        // key.
        return other is RoundedCornersBorderTransformation && roundingRadius == other.roundingRadius
    }

    override fun hashCode() = Util.hashCode(-550327770, Util.hashCode(roundingRadius))
}

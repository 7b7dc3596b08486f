/*
 * Glide bitmap transformation that fills the output with one color and then draws the source
 * bitmap over it at reduced opacity, so the color tints the image. The color is its only
 * parameter, and it feeds the disk cache key, equals and hashCode alike, so instances with the
 * same color share cached results.
 */
package app.glide.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest
import com.bumptech.glide.util.Util
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

class ColorOverlayTransformation(private val color: Int) : BitmapTransformation() {
    companion object {
        private val ID = "com.ixretec.ixretec.util.glide.DarkenTransformation2".toByteArray(Key.CHARSET)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID)
        // The color goes in as four big-endian bytes after the ID, so a color of 0xFF000000 adds
        // the bytes FF 00 00 00.
        messageDigest.update(ByteBuffer.allocate(4).putInt(color).array())
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ) = drawColorOverlay(toTransform, outWidth, outHeight, pool)

    private fun drawColorOverlay(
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
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())

        val colorPaint = Paint()
        colorPaint.color = color
        colorPaint.style = Paint.Style.FILL
        canvas.drawRect(rect, colorPaint)

        val screenPaint = Paint()
        // Alpha 204 of 255 draws the source at 80% opacity, letting 20% of the fill color show
        // through.
        screenPaint.alpha = 204
        screenPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        canvas.drawBitmap(source, 0f, 0f, screenPaint)

        // Detaches result from the canvas before it is returned.
        canvas.setBitmap(null)

        return result
    }

    override fun equals(other: Any?): Boolean {
        return other is ColorOverlayTransformation && color == other.color
    }

    override fun hashCode() = Util.hashCode(669853954, Util.hashCode(color))
}

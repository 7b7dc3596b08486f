/*
 * Kotlin extension helpers on Glide's RequestBuilder that apply circle, rounded-corner and
 * color-overlay transformations, reading sizes in dp through dpToPx and colors from resources
 * through ContextCompat.
 */
package app.glide.transform

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.dpToPx

/**
 * With withBorder true, CircleBorderTransformation is given a 1dp width and the bright_blue color. Otherwise a
 * plain CircleCrop is used.
 */
fun <T> RequestBuilder<T>.applyCornerBorder(
    withBorder: Boolean,
    context: Context
): RequestBuilder<T> = transform(
    if (withBorder) {
        CircleBorderTransformation(context.dpToPx(1f), ContextCompat.getColor(context, R.color.bright_blue))
    } else {
        CircleCrop()
    }
)

/**
 * The overlay runs before RoundedCorners in the listed transform order, so the 6dp corners clip
 * the tinted result as well.
 */
fun <T> RequestBuilder<T>.applyColorOverlay(@ColorRes colorResId: Int, context: Context): RequestBuilder<T> = this
    .centerCrop()
    .transform(
        ColorOverlayTransformation(ContextCompat.getColor(context, colorResId)),
        RoundedCorners(context.dpToPx(6f))
    )

fun <T> RequestBuilder<T>.applyRoundedCorners(
    withBorder: Boolean,
    context: Context
): RequestBuilder<T> {
    return transform(
        if (withBorder) {
            // The arguments in order are a 3dp rounding radius, a 1dp border width, the
            // bright_blue border color and a 7dp margin.
            RoundedCornersBorderTransformation(
                context.dpToPx(3f),
                context.dpToPx(1f).toFloat(),
                ContextCompat.getColor(context, R.color.bright_blue),
                context.dpToPx(7f).toFloat()
            )
        } else {
            RoundedCorners(context.dpToPx(3f))
        }
    )
}

package app.glide.transform

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.j_2
import com.bumptech.glide.load.resource.bitmap.A_2
import com.bumptech.glide.load.resource.bitmap.m_2
import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.dpToPx

/**
 * With withBorder true, BleConnection is given a 1dp width and the bright_blue color. Otherwise a
 * plain m_2 is used.
 */
fun <T> j_2<T>.applyCornerBorder(
    withBorder: Boolean,
    context: Context
): j_2<T> = x0(
    if (withBorder) {
        BleConnection(context.dpToPx(1f), ContextCompat.getColor(context, R.color.bright_blue))
    } else {
        m_2()
    }
)

/**
 * The color value is resolved from colorResId here, so the transformation holds a packed color
 * rather than a resource id.
 */
fun <T> j_2<T>.applyColorOverlay(@ColorRes colorResId: Int, context: Context): j_2<T> = this
    .e()
    .z0(
        ColorOverlayTransformation(ContextCompat.getColor(context, colorResId)),
        A_2(context.dpToPx(6f))
    )

fun <T> j_2<T>.applyRoundedCorners(
    withBorder: Boolean,
    context: Context
): j_2<T> {
    return x0(
        if (withBorder) {
            // This uses the same 3dp radius as the plain branch, plus a 1dp border in bright_blue
            // and a 7dp margin, with the last two passed as Float.
            RoundedCornersBorderTransformation(
                context.dpToPx(3f),
                context.dpToPx(1f).toFloat(),
                ContextCompat.getColor(context, R.color.bright_blue),
                context.dpToPx(7f).toFloat()
            )
        } else {
            A_2(context.dpToPx(3f))
        }
    )
}

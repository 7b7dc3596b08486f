/*
 * Maps the label type to a background and text colour pair, and the size to padding and a text
 * style. It then draws the title on a surface with 4dp rounded corners. No state is kept, so a
 * type or size change takes effect on the next recomposition.
 */
package app.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.compose.SIZE
import com.ixretec.ixretec.compose.TYPE
import com.ixretec.ixretec.util.resolveColorAttr

/**
 * A short status or role label on a rounded fill: the theme's notice colours for positive,
 * negative, warning and neutral, the primary colour for primary.
 */
@Composable
fun Label(title: String, type: TYPE, size: SIZE) {
    // The Android context is needed to resolve theme attributes. As a result, four of the five
    // types follow the view theme rather than MaterialTheme.
    val context = LocalContext.current
    // Each branch yields a background-to-foreground pair, which is destructured here. The notice
    // branches resolve theme attributes to ARGB ints and wrap them in Color.
    val (background, foreground) = when (type) {
        TYPE.POSITIVE -> Color(context.resolveColorAttr(R.attr.noticePositiveBackgroundColor)) to Color(context.resolveColorAttr(R.attr.noticePositiveForegroundColor))
        TYPE.NEGATIVE -> Color(context.resolveColorAttr(R.attr.noticeNegativeBackgroundColor)) to Color(context.resolveColorAttr(R.attr.noticeNegativeForegroundColor))
        TYPE.WARNING -> Color(context.resolveColorAttr(R.attr.noticeWarningBackgroundColor)) to Color(context.resolveColorAttr(R.attr.noticeWarningForegroundColor))
        TYPE.NEUTRAL -> Color(context.resolveColorAttr(R.attr.noticeNeutralBackgroundColor)) to Color(context.resolveColorAttr(R.attr.noticeNeutralForegroundColor))
        // Only PRIMARY uses MaterialTheme colours, so it follows the Compose theme instead of the
        // view theme's attributes.
        TYPE.PRIMARY -> MaterialTheme.colors.primary to MaterialTheme.colors.onPrimary
    }
    Surface(shape = RoundedCornerShape(4.dp), color = background) {
        Text(
            text = title,
            modifier = when (size) {
                // SMALL pairs tight 4dp by 1dp padding with the caption style. NORMAL doubles both
                // paddings and uses body2. With maxLines 1 and the default clip overflow, long
                // titles are cut off without an ellipsis.
                SIZE.SMALL -> Modifier.padding(horizontal = 4.dp, vertical = 1.dp)
                SIZE.NORMAL -> Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
            },
            color = foreground,
            maxLines = 1,
            style = when (size) {
                SIZE.SMALL -> MaterialTheme.typography.caption
                SIZE.NORMAL -> MaterialTheme.typography.body2
            }
        )
    }
}

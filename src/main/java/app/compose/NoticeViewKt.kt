/*
 * Draws a full-width tinted banner with a colored stripe on its leading edge, an optional icon and
 * a content slot. The colors come from theme attributes selected by a NoticeView.NoticeColor
 * value. The slot overload takes any composable content, and the text overload wraps a string in
 * body1 Text and delegates to it. Both colors go through resolveNoticeColor, which picks a
 * background or foreground attribute for the given case and reads it from the current Context's
 * theme.
 */
package app.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.resolveColorAttr
import com.ixretec.ixretec.view.NoticeView

@Composable
fun NoticeView(
    color: NoticeView.NoticeColor,
    icon: Int? = null,
    content: @Composable () -> Unit
) {
    // The stripe color uses the foreground attribute (background = false), and the surface uses
    // the background attribute; each resolved Int is read as an ARGB color.
    val accent = Color(resolveNoticeColor(LocalContext.current, color, false))
    val background = Color(resolveNoticeColor(LocalContext.current, color, true))
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = background
    ) {
        // IntrinsicSize.Max makes the row as tall as its tallest child, so the stripe's
        // fillMaxHeight spans the content's height rather than an unbounded one.
        Row(
            modifier = Modifier.height(IntrinsicSize.Max)
        ) {
            // Accent stripe along the leading edge
            Box(
                modifier = Modifier
                    .width(4.dp)
                    .fillMaxHeight()
                    .background(accent)
            )
            // With a null icon, no icon slot is laid out, and the content's 16dp start padding
            // follows the stripe directly.
            if (icon != null) {
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = "icon",
                    modifier = Modifier
                        .padding(start = 16.dp, end = 0.dp)
                        .align(Alignment.CenterVertically)
                        .size(16.dp)
                )
            }
            Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                content()
            }
        }
    }
}

@Composable
fun NoticeView(color: NoticeView.NoticeColor, text: String, icon: Int? = null) {
    NoticeView(color = color, icon = icon) {
        Text(text = text, style = MaterialTheme.typography.body1)
    }
}

private fun resolveNoticeColor(
    context: Context,
    color: NoticeView.NoticeColor,
    background: Boolean
) = context.resolveColorAttr(
    when (color) {
        // Each branch returns the background attribute when background is true and the foreground
        // one otherwise; for example, WARNING with background = false yields
        // noticeWarningForegroundColor.
        NoticeView.NoticeColor.NEUTRAL -> if (background) R.attr.noticeNeutralBackgroundColor else R.attr.noticeNeutralForegroundColor
        NoticeView.NoticeColor.POSITIVE -> if (background) R.attr.noticePositiveBackgroundColor else R.attr.noticePositiveForegroundColor
        NoticeView.NoticeColor.NEGATIVE -> if (background) R.attr.noticeNegativeBackgroundColor else R.attr.noticeNegativeForegroundColor
        NoticeView.NoticeColor.WARNING -> if (background) R.attr.noticeWarningBackgroundColor else R.attr.noticeWarningForegroundColor
    }
)

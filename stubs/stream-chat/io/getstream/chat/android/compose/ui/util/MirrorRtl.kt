// Stand-in for io.getstream.chat.android.compose.ui.util.mirrorRtl (Stream Chat Android v5 compose,
// not served here): flips content horizontally in right-to-left layouts.
package io.getstream.chat.android.compose.ui.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.LayoutDirection

fun Modifier.mirrorRtl(layoutDirection: LayoutDirection): Modifier =
    this.scale(scaleX = if (layoutDirection == LayoutDirection.Ltr) 1f else -1f, scaleY = 1f)

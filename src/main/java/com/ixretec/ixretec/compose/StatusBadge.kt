/*
 * Draws a small status label whose text colour comes from the badge type. The background is the
 * same colour at low alpha, so the pair always matches.
 */
package com.ixretec.ixretec.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A status label on a rounded background coloured by its [type]. */
@Composable
fun StatusBadge(text: String, type: TYPE, size: SIZE) {
    val color = when (type) {
        TYPE.POSITIVE -> Color(0xFF2E7D32)
        TYPE.NEGATIVE -> Color(0xFFC62828)
        TYPE.WARNING -> Color(0xFFEF6C00)
        TYPE.NEUTRAL -> Color(0xFF616161)
        // Comes from the current theme, unlike the fixed colours above, so a primary badge follows
        // theme changes.
        TYPE.PRIMARY -> MaterialTheme.colors.primary
    }
    // The horizontal padding is twice this value. A SMALL badge therefore gets 4dp by 2dp, and any
    // other size gets 8dp by 4dp.
    val padding = if (size == SIZE.SMALL) 2.dp else 4.dp
    Text(
        text = text,
        modifier = Modifier
            .background(color.copy(alpha = 0.12f), RoundedCornerShape(4.dp))
            .padding(horizontal = padding * 2, vertical = padding),
        color = color,
        style = if (size == SIZE.SMALL) MaterialTheme.typography.caption else MaterialTheme.typography.body2
    )
}

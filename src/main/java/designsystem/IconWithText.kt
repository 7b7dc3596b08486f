/*
 * Draws an icon at the given size and tint with a text to its right, centered vertically in a row
 * padded by 8 dp.
 */
package designsystem

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** An icon of [iconSize], tinted, with [text] beside it. */
@Composable
fun IconWithText(@DrawableRes icon: Int, iconSize: Dp, tint: Color, contentDescription: String?, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(8.dp)) {
        // contentDescription may be null, leaving the icon without a spoken label.
        Icon(painterResource(icon), contentDescription, Modifier.size(iconSize), tint)
        // The start padding keeps 8 dp between icon and text.
        Text(text, Modifier.padding(start = 8.dp))
    }
}

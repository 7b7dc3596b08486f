/*
 * Draws a removable tag chip: a row with onSurface color at 12% alpha on a 16dp rounded shape, the
 * label text, and a 32dp close button that calls onRemove when tapped.
 */
package app.tags

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A tag shown as a rounded chip with a button that removes it.
 */
@Composable
fun Tag(label: String, onRemove: () -> Unit) {
    // Padding is applied only at the start, because on the end side the 32dp IconButton's own box
    // gives the space around the close icon.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colors.onSurface.copy(alpha = 0.12f), RoundedCornerShape(16.dp))
            .padding(start = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label, style = MaterialTheme.typography.body2)
        IconButton(onClick = onRemove, modifier = Modifier.size(32.dp)) {
            // The 16dp icon sits centered inside the 32dp button area, so the touch target is
            // larger than the drawn icon.
            Icon(Icons.Default.Close, contentDescription = null, modifier = Modifier.size(16.dp))
        }
    }
}

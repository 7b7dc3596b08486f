/*
 * Lays out labeled rows as a two-column list. KeyValueTable only stacks whatever its content emits
 * in a Column, so the caller emits KeyValueRow items inside it. Each row splits its width between
 * a bold label and a caller-supplied value slot, then draws a divider tinted from the app's dark
 * color resource.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R

/**
 * Key-value row: bold label on the left, value content on the right, followed by a divider
 */
@Composable
fun KeyValueRow(
    label: String,
    valueContent: @Composable () -> Unit
) {
    Column {
        Row(
            modifier = Modifier.padding(vertical = 8.dp)
        ) {
            Text(
                label,
                modifier = Modifier.weight(0.4f),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body2
            )

            Box(
                modifier = Modifier.weight(0.6f)
            ) {
                valueContent()
            }
        }
        Divider(
            color = colorResource(id = R.color.dark)
        )
    }
}

/**
 * Generic container for key-value rows
 */
@Composable
fun KeyValueTable(
    content: @Composable () -> Unit
) {
    Column {
        content()
    }
}

package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A grid layout that arranges [count] items of the given `content` into rows of
 * [columns] slots each. If there is not enough content to fill the last row, its
 * slots will just be empty.
 */
@Composable
fun GridLayout(
    columns: Int,
    modifier: Modifier = Modifier,
    count: Int,
    spacing: Dp = 8.dp,
    content: @Composable (index: Int) -> Unit,
) {
    // Rounds up, so 7 items in 3 columns gives 2 full rows plus 1 partial, 3 in all. columns must
    // be above zero or the integer division throws.
    var rows = count / columns
    if (count.mod(columns) > 0) {
        rows += 1
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start
    ) {
        for (row in 0 until rows) {
            val first = row * columns
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Every row emits all its slots, even past count, so each equally weighted Box has
                // the same width and a partial last row lines up with full rows.
                for (column in 0 until columns) {
                    val index = first + column
                    Box(
                        Modifier.fillMaxWidth().weight(1f),
                        contentAlignment = Alignment.TopStart,
                        propagateMinConstraints = false
                    ) {
                        // Slots at or beyond count stay empty; content is never called with an
                        // index of count or more.
                        if (index < count) content(index)
                    }
                }
            }
        }
    }
}

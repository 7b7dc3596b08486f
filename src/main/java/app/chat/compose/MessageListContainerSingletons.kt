/*
 * Supplies the message list's date separator, which turns the separator item's date into relative
 * text at day resolution and draws it as a secondary-coloured caption centred across the full
 * width.
 */
package app.chat.compose

import android.text.format.DateUtils
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.AppTheme
import io.getstream.chat.android.ui.common.state.messages.list.DateSeparatorItemState

/**
 * The reference time is read from System.currentTimeMillis each time the lambda composes. The
 * label is therefore only as current as its last recomposition, and with DAY_IN_MILLIS as the
 * minimum resolution no minute or hour counts appear.
 */
object MessageListContainerSingletons {

    /**
     * Represents object that defines custom appearance of a date separator item in the message list.
     */
    internal val dateSeparatorComposable: @Composable (dateSeparator: DateSeparatorItemState) -> Unit =
        { dateSeparator ->
            val formattedTime = DateUtils.getRelativeTimeSpanString(
                dateSeparator.date.time,
                System.currentTimeMillis(),
                DateUtils.DAY_IN_MILLIS,
            ).toString()

            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The padding sits on the Text inside the full-width Box, so the 16 by 8 dp gap
                // surrounds the label while the Box still centres it horizontally.
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    text = formattedTime,
                    color = AppTheme.colors.textSecondary,
                    style = MaterialTheme.typography.caption
                )
            }
        }
}

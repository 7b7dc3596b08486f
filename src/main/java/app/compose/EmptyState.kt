/*
 * Draws a centred empty-list message and decides when a paged list counts as empty. EmptyState
 * stacks an icon, an optional title, a subtitle and any caller content in one column;
 * isEmptyNotLoading is the check a caller can use before showing it.
 */
package app.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * icon must be a drawable resource id; the default iconColor is read from the current
 * MaterialTheme at composition, so it follows the surrounding theme.
 */
@Composable
fun EmptyState(
    @DrawableRes icon: Int,
    iconSize: Dp = 48.dp,
    iconColor: Color = MaterialTheme.colors.onSurface,
    title: String?,
    subtitle: String,
    content: @Composable (() -> Unit)? = null,
) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
    ) {
        // spacedBy adds 8dp only between children that are actually emitted, so a null title
        // leaves no extra gap.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Every icon gets the same fixed content description, whatever drawable is passed.
            Icon(
                painter = painterResource(icon),
                contentDescription = "empty state icon",
                modifier = Modifier.size(iconSize),
                tint = iconColor,
            )
            if (title != null) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.subtitle1,
                )
            }
            // The subtitle is always shown, padded 16dp on each side and centred, so long text
            // wraps under the icon.
            Text(
                text = subtitle,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppTheme.colors.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2,
            )
            content?.invoke()
        }
    }
}

// True when the adapter has no items, the refresh has finished and no more pages can be appended.
fun <T : Any, VH : RecyclerView.ViewHolder> PagingDataAdapter<T, VH>.isEmptyNotLoading(
    refresh: LoadState,
    append: LoadState,
): Boolean =
    itemCount < 1 && refresh is LoadState.NotLoading && append.endOfPaginationReached

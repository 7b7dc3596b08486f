/*
 * Renders the attendees section of an event form: a header, then a bordered box that lays out one
 * chip per selected profile and wraps them onto new lines as needed. The chips here get no click
 * handler, so the whole box acts as one tap target that hands control back to the caller through
 * onShowAttendeesRegistrationScreen. EventUserChip can also be used on its own with a handler, in
 * which case it is marked selected and gains a trailing icon.
 */
package event

import com.ixretec.ixretec.util.HtmlUtils

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.util.Profile
import com.google.accompanist.flowlayout.FlowRow
import app.compose.AppTheme
import app.compose.Chip
import ui.SectionHeader
import app.compose.Thumbnail

@Composable
fun EventAttendeesBox(
    selectedAttendees: Set<ProfileListItem>,
    onShowAttendeesRegistrationScreen: () -> Unit
) {
    Column(Modifier.wrapContentSize()) {
        SectionHeader(stringResource(id = R.string.attendees))
        // The 60dp minimum height keeps the box visible and tappable even when the attendee set is
        // empty, and the border uses the medium-alpha onSurface colour.
        Box(
            Modifier
                .fillMaxWidth()
                .heightIn(min = 60.dp)
                .border(
                    1.dp,
                    color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Chips wrap to the next line when they run past the box width, with 4dp between them
            // on both axes; they appear in the Set's iteration order.
            FlowRow(
                mainAxisSpacing = 4.dp,
                crossAxisSpacing = 4.dp
            ) {
                // Passing null as the handler renders each chip unselected and without a trailing
                // icon, so taps are left to the overlay below.
                selectedAttendees.forEach { profile ->
                    EventUserChip(
                        profile,
                        null
                    )
                }
            }
            // Overlay covering the whole box so that any tap opens the registration screen
            Spacer(
                Modifier
                    .matchParentSize()
                    .clickable { onShowAttendeesRegistrationScreen() }
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EventUserChip(user: ProfileListItem, onClick: ((ProfileListItem) -> Unit)? = null) {
    // The selected flag is true only when a handler exists, which visually separates read-only
    // chips from interactive ones; the disabled colours equal the enabled ones, so the chip looks
    // the same in either enabled state.
    Chip(
        onClick = { onClick?.invoke(user) },
        modifier = Modifier.padding(horizontal = 2.dp),
        colors = ChipDefaults.filterChipColors(
            backgroundColor = AppTheme.colors.chipBackground,
            contentColor = MaterialTheme.colors.onSurface,
            disabledBackgroundColor = AppTheme.colors.chipBackground,
            disabledContentColor = MaterialTheme.colors.onSurface
        ),
        selected = onClick != null,

        leadingIcon = {
            Box(Modifier.padding(6.dp)) {
                // The leading slot shows the profile's small thumbnail, inset by 6dp.
                Thumbnail(user, Profile.Size.SMALL)
            }
        },
        trailingIcon = {
            if (onClick != null) {
                // This icon is drawn only for chips that have a handler; it is 24dp, with a 2dp
                // top offset to line it up with the text.
                Icon(
                    painter = painterResource(id = R.drawable.backicon),
                    "backIcon",
                    Modifier
                        .size(24.dp)
                        .padding(top = 2.dp)
                )
            }
        }
    ) {
        // The title may contain HTML markup, so it is converted to plain text first; a null title
        // becomes an empty string, and long names are cut to one line.
        Text(
            text = HtmlUtils.fromHtml(user.title ?: "").toString(),
            maxLines = 1,
            style = MaterialTheme.typography.body2
        )
    }
}

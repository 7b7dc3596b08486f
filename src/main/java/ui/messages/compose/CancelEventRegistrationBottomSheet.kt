/*
 * Renders a bottom sheet that lists a set of attendees and offers one button to cancel their
 * registration. The public sheet stacks a title, a subtitle, a plural-aware count line, the
 * attendee list and a full-width button, and it hands the attendee set to the private list
 * composable, which draws one row per entry. No state is held here: the caller supplies the
 * attendees, the flag for the top bar and the cancel callback, and the sheet recomposes when they
 * change.
 */
package ui.messages.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.AppButton
import app.compose.AppTheme
import app.compose.Thumbnail
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile

@Composable
private fun CancelEventAttendeesList(attendees: Set<ProfileListItem>) {
    Column {
        attendees.forEach {
            // The outer row spans the full width on the surface color, and SpaceBetween has only
            // the inner row to place, so that row sits at the start.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.surface),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier.padding(start = 0.dp, top = 6.dp, end = 4.dp, bottom = 6.dp)
                    ) {
                        Thumbnail(it, Profile.Size.SMALL)
                    }
                    // A null title becomes an empty string before the HTML conversion, so an entry
                    // without a title still gets a row showing only its thumbnail, and long names
                    // are cut to one line.
                    Text(
                        text = HtmlUtils.fromHtml(it.title ?: "").toString(),
                        modifier = Modifier.padding(start = 8.dp),
                        style = MaterialTheme.typography.body1,
                        color = MaterialTheme.colors.onSurface,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

@Composable
fun CancelEventRegistrationBottomSheet(
    eventRegistrationAttendees: Set<ProfileListItem>,
    showDivider: Boolean,
    onCancelRegistration: () -> Unit
) {
    // Captured during composition for the plural lookup further down, which goes through the
    // context's resources.
    val context = LocalContext.current
    Surface(
        modifier =
        Modifier
            .fillMaxWidth()
    ) {
        // When the flag is set, an indeterminate bar 6 dp high is drawn across the top, since no
        // progress value is passed.
        if (showDivider) {
            LinearProgressIndicator(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .height(6.dp)
            )
        }

        Column(
            modifier =
            Modifier.padding(
                start = 24.dp,
                end = 24.dp
            ),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(id = R.string.txt_cancel_event_reservation_title),
                modifier =
                Modifier
                    .padding(
                        top = 24.dp
                    ),
                style = MaterialTheme.typography.h6
            )

            Text(
                stringResource(id = R.string.txt_cancel_registration_subtitle),
                style = MaterialTheme.typography.body1,
                color = AppTheme.colors.secondary,
                modifier =
                Modifier
                    .padding(
                        bottom = 8.dp
                    )
            )

            Column {
                // The size is passed twice, once to pick the plural form and once as the format
                // argument, so three attendees select the form for 3 and insert 3 into it.
                val attendeesText = context.resources.getQuantityString(
                    R.plurals.total_event_attendees,
                    eventRegistrationAttendees.size,
                    eventRegistrationAttendees.size
                )
                Text(
                    text = attendeesText,
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = AppTheme.colors.secondary,
                    style = MaterialTheme.typography.caption
                )
                CancelEventAttendeesList(eventRegistrationAttendees)
            }

            // Clicks go straight to the caller's callback, with no confirmation step in this
            // composable, and the 24 dp bottom padding matches the title's top padding.
            AppButton(
                onClick = onCancelRegistration,
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 10.dp,
                        bottom = 24.dp
                    ),
                content = CancelRegistrationComposables.buttonLambda
            )
        }
    }
}

/*
 * Builds a bottom sheet that lets the user reach the people behind an event: a short description,
 * then the event's organizer, then its community managers. ContactEventOrganizerBottomSheet is the
 * only public entry point; it places the two private sections in a scrollable column in that
 * order. Both sections report taps through the same onNavigateAccount callback, passing an account
 * or profile id. The managers section has three states: a null list shows only its heading, an
 * empty list shows a progress indicator, and a filled list shows one row per profile.
 */
package ui.messages.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import app.compose.AppTheme
import app.compose.OverlayThumbnail
import app.compose.ProfileListItemOverlayThumbnail

/**
 * Emits a heading and a row straight into the caller's Column rather than its own container, so
 * the caller's 24dp spacing also separates the heading from the row. Tapping anywhere on the row
 * calls onNavigateAccount with the event account's id.
 */
@Composable
private fun EventOrganizerContent(
    event: Event, onNavigateAccount: (String) -> Unit
) {
    Text(
        stringResource(R.string.event_organizer),
        style = MaterialTheme.typography.titleMedium
    )
    val account = event.account
    val company = event.company
    Row(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .clickable { onNavigateAccount(account.id) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {

        // The thumbnail is built from both the event's company and its account, at MEDIUM size.
        OverlayThumbnail(
            entity = company,
            account = account,
            size = Profile.Size.MEDIUM
        )

        // HTML markup is stripped from the account name, and the result is turned into a String
        // before it is shown.
        val displayName = HtmlUtils.stripHtml(account.name).toString()
        Column(
            modifier = Modifier.padding(start = 32.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {

            Text(
                displayName,
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                company.name,
                color = AppTheme.colors.textSecondary,
                style = MaterialTheme.typography.labelMedium
            )
            // The phone and email lines are checked separately. Each appears only when the contact
            // and that field are both non-null, so a row can show zero, one or two contact lines.
            account.contact?.phone?.let {
                Text(
                    it,
                    color = AppTheme.colors.textSecondary,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            account.contact?.email?.let {
                Text(
                    it,
                    color = AppTheme.colors.textSecondary,
                    style = MaterialTheme.typography.labelMedium
                )
            }

        }

    }
}


/**
 * Like EventOrganizerContent, this emits its heading and rows directly into the caller's Column,
 * so the caller's spacing also applies here.
 */
@Composable
private fun CommunityManagersContent(
    profiles: List<ProfileListItem>?, event: Event, onNavigateAccount: (String) -> Unit
) {
    Text(
        stringResource(R.string.community_managers),
        style = MaterialTheme.typography.titleMedium
    )
    // A null list skips the whole block and leaves only the heading. An empty list is shown as
    // still loading.
    profiles?.let { items ->

        if (items.isNotEmpty()) {
            // Every row uses the event's company for its thumbnail. Each click passes that
            // profile's own id, not the organizer's id.
            items.forEach { item ->
                val company = event.company
                // The 16dp bottom padding separates consecutive manager rows. It is part of the
                // clickable area, and it adds to the 24dp the parent places after this section's
                // last row.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(bottom = 16.dp)
                    .clickable { onNavigateAccount(item.id) },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {

                    ProfileListItemOverlayThumbnail(
                        entity = company,
                        profile = item,
                        size = Profile.Size.MEDIUM
                    )

                    // A null title becomes an empty string, so a Text is still laid out for it,
                    // followed by the company and contact lines.
                    Column(
                        modifier = Modifier.padding(start = 32.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        (item.title ?: "").let { title ->

                            Text(
                                HtmlUtils.stripHtml(title).toString(),
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                        // The secondary line always shows the event's company name, whichever
                        // profile the row belongs to.
                        Text(
                            event.company.name,
                            color = AppTheme.colors.textSecondary,
                            style = MaterialTheme.typography.labelMedium
                        )
                        item.contact?.phone?.let {
                            Text(
                                it,
                                color = AppTheme.colors.textSecondary,
                                style = MaterialTheme.typography.labelMedium
                            )
                        }
                        item.contact?.email?.let {
                            Text(
                                it,
                                color = AppTheme.colors.textSecondary,
                                style = MaterialTheme.typography.labelMedium
                            )
                        }
                    }

                }
            }

        } else {
            // An empty list shows a progress indicator
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // The spinner is centred in a Box that asks for the full available width and
                // height.
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * The caller supplies the event and the possibly-null manager list. Navigation is left to
 * onNavigateAccount, which receives the id of whichever row was tapped.
 */
@Composable
fun ContactEventOrganizerBottomSheet(
    event: Event,
    profiles: List<ProfileListItem>?,
    onNavigateAccount: (String) -> Unit
) {

    Column(
        modifier = Modifier.fillMaxSize()
    ) {

        // Scrolling and the horizontal edge margin are applied here, so both sections scroll
        // together beneath the description.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = dimensionResource(R.dimen.edge_margin))
        ) {

            Text(
                stringResource(R.string.contact_event_organizer_desc),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                style = MaterialTheme.typography.bodySmall
            )

            // The 24dp spacedBy applies between every child the two sections emit: the organizer
            // heading, the organizer row, the managers heading, and the manager rows or spinner.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 24.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                // The organizer section is always drawn first and does not depend on profiles.
                // Only the managers section reacts to the list's null, empty or filled state.
                EventOrganizerContent(event = event, onNavigateAccount = onNavigateAccount)
                CommunityManagersContent(
                    profiles = profiles,
                    event = event,
                    onNavigateAccount = onNavigateAccount
                )
            }

        }
    }
}

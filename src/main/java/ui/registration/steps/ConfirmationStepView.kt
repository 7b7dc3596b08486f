/*
 * Builds, with Jetpack Compose, the summary step of an event registration form and a second screen
 * for a registration that still needs checkout. The first ConfirmationStepView places EventSummary
 * in a card inside a Step. EventSummary lays out the event header (optional thumbnail, title, date
 * range, place), the note, an attendee count and EventAttendeeList. For paid events it adds a
 * total, computed as the per-unit price times the number of selected members. EventAttendeeList
 * also shows each member's per-unit price when the event is paid. The second ConfirmationStepView
 * keeps no state and only passes button clicks to its two callbacks.
 */
package ui.registration.steps

import com.ixretec.ixretec.util.fromHtml

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.util.MoneyFormatter
import com.ixretec.ixretec.util.Profile
import app.compose.AppButton
import app.compose.AppTextButton
import app.compose.AppTheme
import app.compose.Thumbnail

import datetime.DateTimeHelper

import app.form.compose.Step

/**
 * Renders its inputs as given and keeps no state of its own, so the caller must pass a new set for
 * the summary to change. A null note is the default; a null or empty note shows as a dash.
 */
@Composable
fun ConfirmationStepView(
    event: Event,
    selectedMembers: Set<ProfileListItem>,
    note: String? = null
) {
    // Read once here and passed down, because EventSummary needs a Context for the date range
    // formatter and for plural resources, which it reads through context.resources rather than a
    // composable helper.
    val context = LocalContext.current

    Step(
        title = stringResource(R.string.summary),
    ) {

        // Summary Section
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp)
        ) {

            // Event Summary
            Surface(
                modifier = Modifier
                    .fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                color = AppTheme.colors.cardBackground,
                elevation = 0.dp
            ) {
                EventSummary(
                    event = event,
                    context = context,
                    note = note,
                    selectedMembers = selectedMembers
                )
            }
        }
    }
}

@Composable
private fun EventSummary(
    event: Event,
    context: Context,
    note: String?,
    selectedMembers: Set<ProfileListItem>
) {
    // Inside the card, 16dp spacing separates the header row, the note block, the divider and the
    // attendee block.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Show the first attachment as thumbnail if available
            val imageUrl = event.attachments?.getOrNull(0)?.resizedUrlLarge
            // getOrNull(0) keeps an empty attachment list from throwing, and the safe calls cover
            // a null list or URL; with no URL the header is text only.
            if (imageUrl != null) {
                EventImageThumbnail(imageUrl)
            }

            // The text column gets start padding only when a thumbnail is drawn, so with no
            // attachment the title lines up with the card's inner padding.
            Column(
                modifier = Modifier.then(
                    if (imageUrl == null) Modifier else Modifier.padding(start = 12.dp)
                ),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // Event title
                Text(
                    text = (event.title ?: "").fromHtml().toString(),
                    style = MaterialTheme.typography.h6
                )

                // Event date with formatted time range
                Text(
                    text = DateTimeHelper.formatOffsetDateRange(
                        context = context,
                        startDateTime = event.startDateTime,
                        endDateTime = event.endDateTime,
                        showTime = event.isFullDayEvent != true
                    ),
                    color = AppTheme.colors.textSecondary,
                    style = MaterialTheme.typography.body2
                )

                // Event place (location)
                Text(
                    text = (event.place ?: "").fromHtml().toString(),
                    color = AppTheme.colors.textSecondary,
                    style = MaterialTheme.typography.body2
                )
            }
        }

        // Note, or a dash when there is none
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = stringResource(R.string.note),
                color = AppTheme.colors.textSecondary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.subtitle2
            )
            // takeIf turns an empty string into null so the elvis yields a dash; a note made only
            // of spaces is not empty and is shown as it is.
            Text(
                text = note?.takeIf { it.isNotEmpty() } ?: "-",
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body1
            )
        }

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            color = colorResource(R.color.divider),
            thickness = 1.dp
        )

        Column {
            // The count is passed twice: once to choose the plural form and once as the format
            // argument. For 3 members, the form for 3 is picked and "3" is filled into it.
            Text(
                text = context.resources.getQuantityString(
                    R.plurals.attendee_count,
                    selectedMembers.size,
                    selectedMembers.size
                ),
                modifier = Modifier.padding(vertical = 8.dp),
                color = AppTheme.colors.textSecondary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.subtitle2
            )
            // List of attendee profiles
            EventAttendeeList(selectedMembers, event)
            // Show pricing information if event is paid
            if (event.isPaid) {
                // This second divider and the total row exist only for paid events, so free events
                // end with the attendee list.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    color = colorResource(R.color.divider),
                    thickness = 1.dp
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = stringResource(R.string.total),
                        color = MaterialTheme.colors.onSurface,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.body1
                    )
                    // Total price for all selected attendees
                    val pricePerUnit = event.pricing.pricePerUnit
                    val totalPrice = selectedMembers.size * (pricePerUnit?.value?.toDoubleOrNull() ?: 0.0)
                    // When a currency is present, the total goes through
                    // MoneyFormatter.formatCurrency. Otherwise the plain Double string is shown,
                    // for example "37.5" or "0.0".
                    val formattedTotal = event.pricing?.pricePerUnit?.currency
                        ?.let { MoneyFormatter.formatCurrency(totalPrice, it) }
                        ?: totalPrice.toString()
                    Text(
                        text = formattedTotal,
                        color = MaterialTheme.colors.onSurface,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.body1
                    )
                }
            }
        }
    }
}

/**
 * Draws one row per member, in the set's iteration order. showRemoveButton only switches the row
 * background to the surface color. The event is read only to decide whether a price is shown.
 */
@Composable
fun EventAttendeeList(selectedMembers: Set<ProfileListItem>, event: Event, showRemoveButton : Boolean = false) {
    Column {
        selectedMembers.forEach { member ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (showRemoveButton) Modifier.background(MaterialTheme.colors.surface) else Modifier
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the name all width the price does not need, so the price stays
                // at the right edge. The single-line ellipsis trims long names.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier.padding(top = 6.dp, end = 4.dp, bottom = 6.dp)
                    ) {
                        Thumbnail(member, Profile.Size.EXTRA_SMALL)
                    }
                    Text(
                        text = (member.title ?: "").fromHtml().toString(),
                        modifier = Modifier.padding(start = 8.dp),
                        color = MaterialTheme.colors.onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.body1
                    )
                }
                // Price per attendee
                if (event.isPaid) {
                    // Unlike the total, the per-row price is left out entirely when a paid event
                    // has no per-unit price, instead of being shown as 0.0.
                    if (event.pricing?.pricePerUnit != null) {
                        val pricePerUnit = event.pricing.pricePerUnit
                        // Same rule as the total: an unparsable value becomes 0.0 and is formatted
                        // with the currency when one is given, or else shown as a plain Double
                        // string.
                        val price = pricePerUnit?.value?.toDoubleOrNull() ?: 0.0
                        val formattedPrice = event.pricing?.pricePerUnit?.currency
                            ?.let { MoneyFormatter.formatCurrency(price, it) }
                            ?: price.toString()
                        Text(text = formattedPrice)
                    }
                }
            }
        }
    }
}

@Composable
private fun EventImageThumbnail(
    url : String
) {
    // rememberAsyncImagePainter has Coil load the URL asynchronously and keeps the painter across
    // recompositions. Crop fills the 72dp square with 6dp rounded corners, cutting off whatever
    // overflows.
    val painter = rememberAsyncImagePainter(url)

    Image(
        painter = painter,
        contentDescription = "image event thumbnails",
        modifier = Modifier
            .size(72.dp)
            .clip(RoundedCornerShape(6.dp)),
        contentScale = ContentScale.Crop
    )
}

/**
 * An ongoing registration, sent but not yet paid: continue to its checkout, or cancel it.
 */
@Composable
fun ConfirmationStepView(
    onCheckout: () -> Unit,
    onCancel: () -> Unit,
) {
    // The checkout title string serves both as the step header and as the primary button label.
    Step(title = stringResource(R.string.title_checkout)) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(stringResource(R.string.events_user_needs_to_complete_their_registration_description))
            // AppButton is the primary action and AppTextButton the secondary one. Both fill the
            // width and call the given lambdas directly on click.
            AppButton(onClick = onCheckout, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.title_checkout))
            }
            AppTextButton(onClick = onCancel, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.session_detail_menu_cancel_registration))
            }
        }
    }
}

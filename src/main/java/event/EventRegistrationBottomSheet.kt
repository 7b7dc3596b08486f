/*
 * Builds the content of a bottom sheet that offers registration actions for an event. A full-width
 * column with rounded top corners stacks a first row that is always shown and a second row that
 * appears only when the event's isPresent flag is false and the caller allows guests. Each row
 * forwards its tap to one of the two callbacks, and the sheet holds no state of its own.
 */
package event

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Event

@Composable
fun EventRegistrationBottomSheet(
    event: Event,
    canAddGuests: Boolean,
    onManageRegistration: () -> Unit,
    onAddGuests: () -> Unit
) {
    // Clipping comes before padding, so the rounded top corners apply to the outer edge; spacedBy
    // puts 16dp between the rows.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(
                RoundedCornerShape(
                    topStart = 4.dp, topEnd = 4.dp
                )
            )
            .padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The clickable covers the whole row, so a tap anywhere across its width, on the icon or
        // the text, invokes onAddGuests.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { onAddGuests() }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.filled_like_icon),
                contentDescription = "manage submission",
                modifier = Modifier.align(Alignment.CenterVertically)
            )
            Text(
                text = stringResource(id = R.string.check_in_done),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body2,
                modifier = Modifier
                    .padding(start = 32.dp)
                    .align(
                        Alignment.CenterVertically
                    )
            )
        }
        // Both conditions must hold: for example, with isPresent true the row stays hidden even
        // when canAddGuests is true.
        if (event.isPresent.not() && canAddGuests) {
            // The top padding adds to the column's 16dp spacing, and because it comes before
            // clickable, the padded strip lies outside the tap area.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .clickable { onManageRegistration() }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.add_guests),
                    contentDescription = "add guests"
                )
                Text(
                    text = stringResource(id = R.string.manage_registration),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.body2,
                    modifier = Modifier
                        .padding(start = 32.dp)
                        .align(
                            Alignment.CenterVertically
                        )
                )

            }
        }

    }
}

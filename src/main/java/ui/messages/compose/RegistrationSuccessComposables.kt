/*
 * Builds a centred layout with a title, a filled button and a text button from composable lambdas
 * stored as values. showSuccess arranges the column and takes each button's content from the
 * object's RowScope lambdas. It wires each button's click to a callback supplied by the caller.
 * The object's title lambda in turn calls showSuccess, so it renders the whole column rather than
 * a title alone.
 */
package ui.messages.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.AppButton
import app.compose.AppTextButton
import com.ixretec.ixretec.R

object RegistrationSuccessComposables {
    /**
     * Passes the literal "Title" and two empty lambdas, so when shown through this value neither
     * button does anything on click.
     */
    val titleComposable: @Composable () -> Unit =
        {
            showSuccess("Title", {}, {})
        }

    /**
     * Both button lambdas take RowScope as receiver, so they can only run inside a RowScope scope; the 8 dp
     * end padding spaces the icon from its label.
     */
    val addToCalendarButtonComposable: @androidx.compose.runtime.Composable RowScope.() -> Unit =
        {
            Icon(
                painter = painterResource(id = R.drawable.ic_calendar),
                contentDescription = "Add to calendar",
                modifier = Modifier.padding(end = 8.dp),
            )
            Text(
                text = stringResource(id = R.string.add_to_calendar),
                textAlign = TextAlign.Center,
            )
        }

    /**
     * Label-only content for the dismiss text button, with no icon beside it.
     */
    val textButtonComposable: @androidx.compose.runtime.Composable RowScope.() -> Unit =
        {
            Text(stringResource(id = R.string.no_thanks))
        }
}

/** The success sheet's content: its title, a button that adds the event to the calendar and one that closes. */
@Composable
fun showSuccess(title: String, onAddToCalendar: () -> Unit, onDismiss: () -> Unit) {
    // fillMaxWidth comes before padding, so the 32 dp inset sits inside the full width. spacedBy
    // puts 16 dp between the title and each button.
    Column(
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
        // The content parameters of AppButton and AppTextButton accept these RowScope lambdas,
        // which supply their receiver.
        AppButton(onClick = onAddToCalendar, content = RegistrationSuccessComposables.addToCalendarButtonComposable)
        AppTextButton(onClick = onDismiss, content = RegistrationSuccessComposables.textButtonComposable)
    }
}

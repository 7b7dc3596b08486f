package ui.messages.compose

import androidx.compose.foundation.layout.RowScope
import P.l0_2
import P.p1_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

object RegistrationSuccessComposables {
    /**
     * Both lambda arguments are empty no-ops.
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
            l0_2.a(
                painter = painterResource(id = R.drawable.ic_calendar),
                contentDescription = "Add to calendar",
                modifier = Modifier.padding(end = 8.dp),
            )
            p1_2.c(
                text = stringResource(id = R.string.add_to_calendar),
                textAlign = TextAlign.Companion.a(),
            )
        }

    val textButtonComposable: @androidx.compose.runtime.Composable RowScope.() -> Unit =
        {
            p1_2.c(stringResource(id = R.string.no_thanks))
        }
}

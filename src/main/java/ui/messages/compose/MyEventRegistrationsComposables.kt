/*
 * Holds two composable lambdas stored as values so callers can pass them as slots: a title text
 * read from a string resource and a back-arrow icon.
 */
package ui.messages.compose

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.ixretec.ixretec.R
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object MyEventRegistrationsComposables {
    val titleComposable: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.my_event_registrations),
            )
        }
    /**
     * Only draws the icon and sets no click handler, so any back action must come from the
     * composable that hosts it.
     */
    val backIconComposable: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_back),
                contentDescription = "backIcon",
            )
        }
}

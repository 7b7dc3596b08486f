/*
 * Keeps three fixed composable lambdas in one object so callers can pass them as slot content: a
 * one-line title in the onSurface color, a close icon and an uppercased button label.
 */
package ui.messages.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R

object AddAttendeeRegistrationEventScreenSingletons {
    internal val titleContent: @Composable() (() -> Unit) = {
        Text(
            stringResource(R.string.txt_confirm_registration),
            color = MaterialTheme.colors.onSurface,
            maxLines = 1
        )
    }

    internal val backIconContent: @Composable() (() -> Unit) = {
        Icon(painter = painterResource(R.drawable.ic_baseline_close_24), contentDescription = "backIcon")
    }

    /**
     * Typed with a RowScope receiver so it fits button content slots, which call their content
     * inside a Row.
     */
    internal val textButtonContent: @Composable() RowScope.() -> Unit = {
        Text(text = stringResource(R.string.txt_accept).uppercase())
    }

}

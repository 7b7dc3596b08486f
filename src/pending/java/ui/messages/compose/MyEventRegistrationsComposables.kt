package ui.messages.compose

import P.l0_2
import P.p1_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * As composable lambdas, their string and drawable resources resolve at composition time,
 * following the current configuration.
 */
object MyEventRegistrationsComposables {
    val titleComposable: @Composable () -> Unit =
        {
            p1_2.c(
                text = stringResource(R.string.my_event_registrations),
            )
        }
    val backIconComposable: @Composable () -> Unit =
        {
            l0_2.a(
                painter = painterResource(R.drawable.ic_arrow_back),
                contentDescription = "backIcon",
            )
        }
}

/*
 * Holds fixed composable content blocks that show strings, an icon or a warning notice, or call
 * other screen composables with placeholder arguments. Each block is a val on a singleton object,
 * so callers reuse one instance instead of building a new lambda on each recomposition. The blocks
 * share no state, and resource IDs are resolved only while they are composed.
 */
package ui.messages.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.NoticeView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationForm
import com.ixretec.ixretec.view.NoticeView

/**
 * Being an object, it creates all thirteen lambdas once, on first access.
 */
internal object EventRegistrationLambdas {
    val lambda_1: @Composable () -> Unit = {
        showCheckoutSection()
    }

    val lambda_2: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(top = 24.dp, bottom = 12.dp)) {
            // The notice uses the WARNING color, and the padding adds 24dp above it and 12dp
            // below.
            NoticeView(
                color = NoticeView.NoticeColor.WARNING,
                text = stringResource(id = R.string.confirmation_correct_payment_needed_message)
            )
        }
    }

    /**
     * This renders nothing, so any slot given it stays empty.
     */
    val lambda_3: @Composable () -> Unit = {}

    /**
     * The content description is a fixed literal rather than a string resource, so it is not
     * localized.
     */
    val lambda_4: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "backIcon"
        )
    }

    /**
     * The RowScope receiver means this content fits only slots that supply that scope. lambda_8
     * renders the same text but is a separate instance.
     */
    val lambda_5: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.dialog_button_ok))
    }

    val lambda_6: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.dialog_button_cancel))
    }

    val lambda_7: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.car_number_placeholder_txt))
    }

    val lambda_8: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.dialog_button_ok))
    }

    val lambda_9: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.events_user_needs_to_complete_their_registration_description),
            style = MaterialTheme.typography.g()
        )
    }

    val lambda_10: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.events_escape_room_path_not_available_txt))
    }

    /**
     * Every argument is a placeholder: a default Event, an empty attendee set, a null
     * registration, no-op callbacks and fixed button states. The page count of 3 is passed as a
     * lambda, and rememberPagerState keeps the pager state across recompositions.
     */
    val lambda_11: @Composable () -> Unit = {
        showRegistrationForm(
            event = Event(),
            isAdditionalFieldsVisible = false,
            eventRegistrationFields = EventRegistrationForm(),
            carNumberPagerState = rememberPagerState(pageCount = {
                3
            }),
            selectedAttendees = setOf(),
            registration = null,
            onCheckout = {},
            onCloseForm = {},
            continueToCheckoutButtonState = false,
            confirmRegistrationButtonState = { true },
            onDoNotLimitCarNumber = {},
        )
    }

    /**
     * Both callbacks are no-ops, so neither dialog action changes anything.
     */
    val lambda_12: @Composable () -> Unit = {
        showDiscardChangesAlertDialog(onCloseForm = {}, onCancel = {})
    }

    /**
     * The trailing lambda supplies a no-op as the last parameter.
     */
    val lambda_13: @Composable () -> Unit = {
        showCheckoutCanceledAlertDialog {}
    }
}

package app.chat.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R

/**
 * The attachment icon draws the composer's attachment drawable, the send icon the send drawable.
 * Their content descriptions come from string resources, so the accessibility text follows the
 * device locale.
 */
object MessageListComposerSingletons {

    /**
     * Icon of the attachment button.
     */
    internal val attachComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.stream_compose_ic_attachment),
            contentDescription = stringResource(id = R.string.cd_attachment_button)
        )
    }

    /**
     * Icon of the send button.
     */
    internal val sendComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.icon_send),
            contentDescription = stringResource(id = R.string.stream_compose_cd_send_message_button)
        )
    }
}

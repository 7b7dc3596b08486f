package app.chat.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import io.getstream.chat.android.client.models.Channel

/**
 * Holds the screen's composable slots as object vals, so each lambda is created once and keeps one
 * instance across recompositions. channelComposable passes a default Channel() and ignores both
 * callbacks, so it only renders and any input goes nowhere.
 */
object EditNameGroupChatSingletons {

    /** Application resource corresponding to the screen title. */
    internal val titleComposable: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.new_group))
    }

    /** Application resource corresponding to the back icon. */
    internal val backIconComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.chevron_left),
            contentDescription = "backIcon",
        )
    }

    /** Application resource corresponding to the confirm button. */
    internal val confirmComposable: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.confirm)) }

    /** The group chat name editing screen with an empty channel and no-op callbacks. */
    internal val channelComposable: @Composable () -> Unit = {
        EditNameGroupChatScreen(
            Channel(),
            {},
            {},
        )
    }
}

/*
 * Stores composable lambdas as object fields so each piece of slot content is one shared instance.
 * They cover back icons (a left arrow, a close icon and a 14 dp close icon), the chat-type header,
 * and a column showing the channel top app bar in two fixed configurations. Every callback in that
 * column is a no-op, so it only draws.
 */
package app.chat.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import com.ixretec.ixretec.adapter.ProfileListItem

@Suppress("ktlint")
object CreateChatChannelSingletons {
    val backIconLambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_keyboard_arrow_left),
            contentDescription = "backIcon",
        )
    }

    val backIconLambda2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close_sharp),
            contentDescription = "backIcon",
        )
    }

    /**
     * Same close icon as backIconLambda2, but held at a fixed 14 dp size.
     */
    val backIconPaddingLambda3: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close_sharp),
            contentDescription = "backIcon",
            modifier = androidx.compose.ui.Modifier.size(14.dp),
        )
    }

    val lambda4: @Composable () -> Unit = {
        HeaderChatType()
    }

    /**
     * Stacks two top bars inside 16 dp of vertical padding. The first shows the DM page with its
     * next button disabled, not loading and a member cap of 0. The second shows the GROUP page
     * with the button enabled, loading and a cap of 7.
     */
    val lambda5: @Composable () -> Unit = {
        Column(modifier = androidx.compose.ui.Modifier.padding(vertical = 16.dp)) {
            CreateChatChannelTopAppBar(
                onTextButtonClick = {},
                onBackClick = {},
                nextButtonImages = emptyList(),
                nextButtonEnabled = false,
                isLoading = false,
                currentPage = ChatType.DM,
                maxChatMembers = 0,
                isDisabled = false,
                textButtonContent = {},
            )

            CreateChatChannelTopAppBar(
                onTextButtonClick = {},
                onBackClick = { },
                nextButtonImages = emptyList<ProfileListItem>(),
                nextButtonEnabled = true,
                isLoading = true,
                currentPage = ChatType.GROUP,
                maxChatMembers = 7,
                isDisabled = false,
                textButtonContent = {},
            )
        }
    }

    val lambda6: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close_sharp),
            contentDescription = "backIcon",
            modifier = androidx.compose.ui.Modifier.size(14.dp),
        )
    }
}

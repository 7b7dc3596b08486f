/*
 * Keeps the group chat members screen's icons as composable lambdas: a back icon from the left
 * chevron drawable and an add-user icon from the filled Add vector, whose RowScope receiver means
 * it can only be called from inside a Row.
 */
package app.chat.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ixretec.ixretec.R

/**
 * Because these are object vals, each lambda is built once and callers receive the same instance
 * on every recomposition.
 */
object GroupChatMembersSingletons {

    /** Application resource corresponding to the back icon. */
    internal val backIconComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.chevron_left),
            contentDescription = "backIcon",
        )
    }

    /** Application resource corresponding to the add user button. */
    internal val addUserComposable: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = "addUserIcon",
        )
    }
}

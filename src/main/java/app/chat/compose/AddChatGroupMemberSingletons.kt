/*
 * Holds shared composable slot content for adding group members: a left-arrow back icon and the
 * localized next label for a text button.
 */
package app.chat.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R

object AddChatGroupMemberSingletons {
    val backIconLambda: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_keyboard_arrow_left), contentDescription = "backIcon")
    }

    /**
     * The RowScope receiver lets this lambda fill a button's row-shaped content slot.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.next))
    }
}

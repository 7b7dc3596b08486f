/*
 * Holds one row-scoped composable lambda that renders the localized new-chat label, shared as a
 * single stored instance.
 */
package app.chat.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R

object ChannelListSingletons {
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.new_chat))
    }
}

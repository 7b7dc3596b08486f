/*
 * Supplies a title and a content composable, stored as lambdas, for the group-naming step. The
 * content draws GroupNameInput on the theme background with loading off. Every text change is
 * discarded, so nothing typed leaves this object.
 */
package app.chat.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R

object NamingGroupChatComposables {

    /**
     * Renders the naming_the_group string as the title.
     */
    val titleLambda: @Composable () -> Unit = {
        NamingGroupTitleText.renderTitle()
    }

    private object NamingGroupTitleText {
        @Composable
        fun renderTitle() {
            Text(text = stringResource(id = R.string.naming_the_group))
        }
    }

    val contentLambda: @Composable () -> Unit = {
        NamingGroupContentColumn.renderContent()
    }

    private object NamingGroupContentColumn {
        @Composable
        fun renderContent() {
            // wrapContentSize lets the box take only the input's own size.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .background(MaterialTheme.colorScheme.background)
            ) {
                GroupNameInput(
                    onChatNameChange = NamingGroupEmptyTextHandler::ignoreText,
                    isLoading = false
                )
            }
        }
    }

    private object NamingGroupEmptyTextHandler {
        fun ignoreText(text: String) {
        }
    }

}

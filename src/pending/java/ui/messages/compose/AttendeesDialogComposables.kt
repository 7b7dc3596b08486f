/*
 * Supplies fixed composable slots for an attendees dialog: two localized button labels and a
 * content body that renders an empty character list.
 */
package ui.messages.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R

object AttendeesDialogComposables {

    val firstButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.all_ok))
    }

    val secondButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.cancel))
    }

    /**
     * Passes an empty list and two no-op lambdas to CharacterList.
     */
    val contentLambda: @Composable (() -> Unit) = {
        CharacterList(listOf(), {}, {})
    }
}

/*
 * Supplies a ready-made button label that shows the localized cancel-registration menu text.
 */
package ui.messages.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R

object CancelRegistrationComposables {

    /**
     * Typed as a RowScope receiver lambda so it fits Compose button content slots.
     */
    val buttonLambda: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.session_detail_menu_cancel_registration))
    }
}

/*
 * Holds fixed composable lambdas for the ongoing-registration button contents, kept as
 * object-level values so the same lambda instances are reused wherever they are passed.
 */
package ui.registration.steps

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.AppTheme
import com.ixretec.ixretec.R

object OngoingRegistrationSingletons {
  val buttonIconContent: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.qr_code_scanner),
    )
  }

  /**
   * A lock icon tinted with the theme's primary color, followed by the label with 6dp of start
   * spacing.
   */
  val outlinedButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_lock),
      contentDescription = "icon lock",
      tint = AppTheme.colors.primary
    )
    Text(
      text = stringResource(R.string.enter_password),
      modifier = Modifier.padding(start = 6.dp)
    )
  }

  /**
   * Both callbacks are empty, so these buttons render but do nothing when pressed.
   */
  val buttonsContent: @Composable () -> Unit = {
    OngoingRegistrationButtons(
      enterPasswordFun = {},
      scanTicketFun = {}
    )
  }
}

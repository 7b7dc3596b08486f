/*
 * Renders the add-attendees step of the registration form: a titled Step holding a full-size
 * column, offset 24dp from the top, whose only child is the attendees box.
 */
package ui.registration.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.form.compose.Step
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import event.EventAttendeesBox

@Composable
fun AddAttendeesView(
  selectedAttendees: Set<ProfileListItem>,
  onShowAttendeesRegistrationScreen: () -> Unit,
) {
  Step(title = stringResource(id = R.string.add_attendees)) {
    Column(
      modifier = Modifier
        .fillMaxSize()
        .padding(top = 24.dp),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      // The selected set and the callback that opens the attendee registration screen are passed
      // straight through, so the caller owns both the selection and the navigation.
      EventAttendeesBox(
        selectedAttendees = selectedAttendees,
        onShowAttendeesRegistrationScreen = onShowAttendeesRegistrationScreen,
      )
    }
  }
}

/*
 * Shows a modal dialog that collects a name and an email address for an attendee who is not an
 * existing contact, and hands them to the caller as a ProfileListItem whose id is the email. The
 * name field's Next action moves focus to the email field through a shared FocusRequester. Every
 * edit of the email field re-runs isValidEmail and clears any error shown under it. The OK button
 * is enabled only while the name is non-empty and the email passes that check, and an email
 * already used as an id in selectedAttendees is rejected on click. The dialog never closes itself:
 * Cancel and dismissal call onClickBack, and success calls onAddExternalAttendee.
 */
package ui.messages.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import app.compose.OutlinedAppButton
import app.compose.AppTextButton
import app.compose.TextInput

/**
 * selectedAttendees is read only by the duplicate check in the OK handler; it is compared by id,
 * so entries from other sources count as duplicates only if their id equals the typed email
 * exactly.
 */
@Composable
fun AddExternalAttendeesDialog(
    selectedAttendees: Set<ProfileListItem>,
    onAddExternalAttendee: (ProfileListItem) -> Unit,
    onClickBack: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // The same requester is requested by the name field's Next action and attached to the email
    // field's modifier; without the attachment the request would have no target.
    val focusRequester = remember { FocusRequester() }
    val nameText = remember { mutableStateOf("") }
    val emailText = remember { mutableStateOf("") }
    // Holds whether the current email passed validation; it is also forced to false after a
    // duplicate rejection, so OK stays disabled until the email is edited again.
    val emailMatchesSearch = remember { mutableStateOf(false) }
    // Error text shown under the email field; null means no error is shown.
    val searchText: MutableState<String?> = remember { mutableStateOf(null) }
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the non-composable onClick lambda below.
    val invalidEmailTxt = stringResource(R.string.contacts_search_invalid_email)
    Dialog(
        onDismissRequest =
            onClickBack,
        properties =
            DialogProperties(
                usePlatformDefaultWidth = false,
            ),
    ) {
        // With the platform default width turned off in the dialog properties, this box spans the
        // window, and its 20dp horizontal padding sets the side margins.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
            contentAlignment = Alignment.Center,
        ) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                elevation = 8.dp,
            ) {
                Column(
                    modifier =
                        Modifier.padding(horizontal = 32.dp),
                ) {
                    Text(
                        stringResource(R.string.add_to_group_contacts_search_enter_details),
                        modifier = Modifier.padding(top = 24.dp),
                        style = MaterialTheme.typography.h6,
                    )
                    TextInput(
                        nameText.value,
                        { value: String ->
                            nameText.value = value
                        },
                        modifier = Modifier.padding(top = 16.dp),
                        errorText = null,
                        leadingIcon = null,
                        readOnly = false,
                        label = stringResource(R.string.contact_name),
                        keyboardOptions =
                            KeyboardOptions(
                                capitalization = KeyboardCapitalization.Words,
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Next,
                            ),
                        keyboardActions = KeyboardActions(onNext = { focusRequester.requestFocus() }),
                        singleLine = true,
                    )
                    TextInput(
                        emailText.value,
                        { value: String ->
                            emailMatchesSearch.value = value.isValidEmail()
                            searchText.value = null
                            emailText.value = value
                        },
                        modifier =
                            Modifier
                                .padding(top = 16.dp)
                                .focusRequester(focusRequester),
                        errorText = searchText.value,
                        leadingIcon = null,
                        readOnly = false,
                        label = stringResource(R.string.chat_hint),
                        keyboardOptions =
                            KeyboardOptions(
                                keyboardType = KeyboardType.Email,
                                imeAction = ImeAction.Done,
                            ),
                        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                        singleLine = true,
                    )
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = 24.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        AppTextButton(onClickBack) {
                            Text(stringResource(android.R.string.cancel))
                        }
                        val createButtonEnabled = nameText.value.isNotEmpty() && emailMatchesSearch.value
                        OutlinedAppButton(
                            onClick = {
                                // An address that is already among the selected attendees is rejected
                                if (selectedAttendees.any { it.id == emailText.value }) {
                                    // Together with the next line this shows the error and
                                    // disables OK; both are reset by the next edit of the email
                                    // field.
                                    searchText.value = invalidEmailTxt
                                    emailMatchesSearch.value = false
                                } else {
                                    // The email becomes the id, which is the value the duplicate
                                    // check above compares against.
                                    onAddExternalAttendee(
                                        ProfileListItem(
                                            id = emailText.value,
                                            title = nameText.value,
                                            subtitle = null,
                                            image = null,
                                            profileType = ProfileListItem.TYPE.ACCOUNT,
                                        ),
                                    )
                                }
                            },
                            enabled = createButtonEnabled,
                        ) {
                            Text(stringResource(android.R.string.ok))
                        }
                    }
                }
            }
        }
    }
}

fun String.isValidEmail(): Boolean {
    val regex =
        "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}\$".toRegex()
    return regex.containsMatchIn(this)
}

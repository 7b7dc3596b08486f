/*
 * Adapts each kind of message state to its writer view. Every form composable passes the shared
 * step of MessageFormState and the type's own form fields to one view. It wraps the caller's
 * onContentChange so that edited fields come back as a copy of the state type. The state goes up
 * through onContentChange and comes in again as type. Each view takes its arguments by position.
 */
package messageforms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.eventwrite.steps.EventWriteView
import app.eventwrite.steps.NewMessageWriteView
import app.eventwrite.steps.SupplyWriteView
import app.eventwrite.steps.SurveyWriteView
import app.eventwrite.steps.WarningWriteView
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.ui.message_write.compose.LocationSelection
import com.ixretec.ixretec.ui.message_write.compose.MessageFormState
import com.ixretec.ixretec.ui.message_write.compose.MessageStateType
import com.google.android.gms.maps.model.LatLng
import messagetypes.BasicStateType
import messagetypes.DetailedStateType
import messagetypes.EntityStateType
import messagetypes.ExtendedStateType
import messagetypes.IssueStateType

/** A message: the Compose writer's message view. */
@Composable
fun BasicMessageForm(
    form: MessageFormState,
    type: BasicStateType,
    isPrivate: Boolean,
    onSetValidationCheck: (() -> Boolean) -> Unit,
    showValidation: MutableState<Boolean>,
    onSubmit: () -> Unit,
    onContentChange: (MessageStateType) -> Unit,
    onClickSummaryLine: () -> Unit,
) {
    // Each writer view orders its arguments in its own way: here onSetValidationCheck comes before
    // the content callback, while the event, supply and survey views take the content callback
    // first. The lambda wraps the edited UpdateMsgFormFields in a new BasicStateType, so a changed
    // title gives type.copy(form = edited) and keeps every other property of type.
    NewMessageWriteView(
        form.step, type.form, false, onSetValidationCheck, remember { mutableStateOf(false) }, onSubmit,
        { onContentChange(type.copy(form = it)) }, onClickSummaryLine,
    )
}

/** An event of the community: the Compose writer's event view. */
@Composable
fun EntityMessageForm(
    form: MessageFormState,
    entity: CommunityEntity?,
    type: EntityStateType,
    isPrivate: Boolean,
    onContentChange: (MessageStateType) -> Unit,
    onSetValidationCheck: (() -> Boolean) -> Unit,
    showValidation: MutableState<Boolean>,
    onSubmit: () -> Unit,
    onClickSummaryLine: () -> Unit,
) {
    // Only the event view also takes the community entity, which may be null and is passed on as
    // given. The edited EventFormFields go up as a new EntityStateType.
    EventWriteView(
        form.step, entity, type.form, false, { onContentChange(type.copy(form = it)) }, onSetValidationCheck,
        remember { mutableStateOf(false) }, onSubmit, onClickSummaryLine,
    )
}

/** A supply: the Compose writer's supply view. */
@Composable
fun ExtendedMessageForm(
    form: MessageFormState,
    type: ExtendedStateType,
    isPrivate: Boolean,
    onContentChange: (MessageStateType) -> Unit,
    onSetValidationCheck: (() -> Boolean) -> Unit,
    showValidation: MutableState<Boolean>,
    onSubmit: () -> Unit,
    onClickSummaryLine: () -> Unit,
) {
    // The step and fields come first, as in the event view but without the entity, and the content
    // callback comes before the validation hookup.
    SupplyWriteView(
        form.step, type.form, false, { onContentChange(type.copy(form = it)) }, onSetValidationCheck,
        remember { mutableStateOf(false) }, onSubmit, onClickSummaryLine,
    )
}

/** A question, with the answers to vote on: the Compose writer's survey view. */
@Composable
fun DetailedMessageForm(
    form: MessageFormState,
    type: DetailedStateType,
    isPrivate: Boolean,
    onContentChange: (MessageStateType) -> Unit,
    onSetValidationCheck: (() -> Boolean) -> Unit,
    showValidation: MutableState<Boolean>,
    onSubmit: () -> Unit,
    onClickSummaryLine: () -> Unit,
) {
    // The edited SurveyFormFields come back wrapped in a new DetailedStateType, so the caller
    // always receives the same kind of type it passed in.
    SurveyWriteView(
        form.step, type.form, false, { onContentChange(type.copy(form = it)) }, onSetValidationCheck,
        remember { mutableStateOf(false) }, onSubmit, onClickSummaryLine,
    )
}

/** An issue, with its type and where it is (typed, or the device's current location): the Compose writer's warning view. */
@Composable
fun IssueMessageForm(
    form: MessageFormState,
    type: IssueStateType,
    issueTypes: List<IssueType>,
    isPrivate: Boolean,
    onContentChange: (MessageStateType) -> Unit,
    showValidation: MutableState<Boolean>,
    onSetValidationCheck: (() -> Boolean) -> Unit,
    onSubmit: () -> Unit,
    onClickSummaryLine: () -> Unit,
    locationState: LocationSelection,
    onRequestLocationEnabled: () -> Unit,
    onLocationStateChange: (LocationSelection) -> Unit,
    onLocationSelected: (LatLng) -> Unit,
    onLocationStringChange: (String) -> Unit,
) {
    // The warning view also gets the issue types to choose from and the location selection.
    // Location changes go to their own callbacks and are not folded into the IssueStateType here;
    // only edits of WarningFormFields are. In this view the remembered state comes before
    // onSetValidationCheck, unlike in the other views.
    WarningWriteView(
        form.step, type.form, issueTypes, true, { onContentChange(type.copy(form = it)) }, remember { mutableStateOf(false) },
        onSetValidationCheck, onSubmit, onClickSummaryLine, locationState, onRequestLocationEnabled, onLocationStateChange,
        onLocationSelected, onLocationStringChange,
    )
}

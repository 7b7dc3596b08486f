/*
 * Renders the event-write form inside a FormScope, binding each EventFormFields property to its
 * input with field calls in top-to-bottom order. On first composition it gives the host a lambda
 * that runs form.validate(); the schedule dialog calls the same lambda after a new time is picked.
 * The full-day, date-range, schedule and capacity MutableState holders come from the caller and
 * are read or written by the child fields and layout. Focus requesters are passed into several
 * fields. The last-minute notice and the scheduled-at dialog appear only while their flags are
 * set.
 */
package app.eventwrite.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.ui.message_write.compose.MessageWriteStep
import app.message.form.EventDateRange as DateRange
import app.message.form.EventFormFields
import com.ixretec.ixretec.view.NoticeView
import app.compose.MessageSummaryLine
import app.compose.NoticeView
import app.compose.AttachmentsInput
import androidx.compose.ui.focus.FocusManager
import validation.FormScope
import validation.field
import java.util.Currency
import java.util.Locale

/**
 * Content of the event-write form: one form field per event property, the
 * message summary with the event details, an optional last-minute notice and,
 * while scheduling is enabled, the scheduled-at field.
 */
internal class EventWriteContent(
    private val canSend: (() -> Boolean) -> Unit,
    private val lastMinuteNotice: Boolean,
    private val scheduleEnabled: MutableState<Boolean>,
    private val scheduleFocusRequester: FocusRequester,
    private val titleFocusRequester: FocusRequester,
    private val fullDay: MutableState<Boolean>,
    private val dateRange: MutableState<DateRange.SelectedRange>,
    private val dateFocusRequester: FocusRequester,
    private val dateRangeFocusRequester: FocusRequester,
    private val step: MessageWriteStep,
    private val onEditSelection: () -> Unit,
    private val isGoldTier: Boolean,
    private val locFocusRequester: FocusRequester,
    private val audienceShellContent: FocusManager,
    private val capacityEnabled: MutableState<Boolean>,
    private val capacityFocusRequester: FocusRequester,
    private val currency: Currency,
    private val locale: Locale,
    private val onScheduleToggled: () -> Unit,
) {

    @Composable
    internal fun EventWriteContent(form: FormScope<EventFormFields>) {
        // Captures the form, so each call runs the full validation again, not a cached result.
        val validate: () -> Boolean = { form.validate() }

        // Hands the host a way to validate the form once, on first composition.
        LaunchedEffect(Unit) {
            // LaunchedEffect keyed on Unit runs once when this content enters composition. The
            // host gets a function, not a result, so it can validate whenever it needs to.
            canSend(validate)
        }

        // The title field gets both the schedule and the title focus requesters.
        field(form, EventFormFields::title) { output ->
            output.TitleField(scheduleFocusRequester, titleFocusRequester)
        }

        // The message field gets the title focus requester.
        field(form, EventFormFields::message) { output ->
            output.ContentField(titleFocusRequester)
        }

        Column {
            // AttachmentsInput reports each change back through onValueChange, so the form's
            // attachments value stays the source of truth.
            field(form, EventFormFields::attachments) { output ->
                AttachmentsInput(output.value) { output.onValueChange(it) }
            }
        }

        field(form, EventFormFields::isFullDayEvent) { output ->
            output.FullDayToggle(fullDay)
        }

        // A new DateRangeField is built on each recomposition, but it shares the caller's fullDay
        // and dateRange state holders, so the selection persists.
        field(form, EventFormFields::dateRange) { output ->
            DateRangeField(fullDay, dateRange).Content(output)
        }

        field(form, EventFormFields::location) { output ->
            LocationField(dateFocusRequester, dateRangeFocusRequester).Content(output)
        }

        field(form, EventFormFields::videoCallLink) { output ->
            VideoCallLinkField(dateRangeFocusRequester).Content(output)
        }

        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {

            // The summary line shows the channel name and targets with the EVENT message type, and
            // calls onEditSelection when the user edits the selection.
            MessageSummaryLine(step.channel.name, step.config.targets, MsgTypeEnum.EVENT, false, onEditSelection)

            // The advanced section hosts EventWriteLayout, which gets the form plus tier, capacity
            // state, currency and locale.
            AdvancedSettings {
                EventWriteLayout(
                        form,
                        isGoldTier,
                        locFocusRequester,
                        audienceShellContent,
                        capacityEnabled,
                        capacityFocusRequester,
                        currency,
                        locale,
                )
            }

            // This spacer is added only when there is no notice. With a notice, the spacer follows
            // the notice instead, so the bottom gap is 16dp either way.
            if (!lastMinuteNotice) {
                Spacer(
                        modifier = Modifier.padding(bottom = 16.dp),
                )
            }
        }

        if (lastMinuteNotice) {
            NoticeView(
                    NoticeView.NoticeColor.NEGATIVE,
                    stringResource(R.string.create_last_minute_notice),
            )
            Spacer(
                    modifier = Modifier.padding(bottom = 16.dp),
            )
        }

        // The scheduled-at field and its dialog are composed only while scheduleEnabled is true.
        // Dismissing the dialog sets it to false, which removes both.
        if (scheduleEnabled.value) {
            field(form, EventFormFields::scheduledAt) { scheduledAt ->
                ScheduleMessageDialog(scheduledAt.value, { scheduleEnabled.value = false }) { time ->
                    scheduledAt.onValueChange(time)
                    // The new time is stored first. onScheduleToggled runs only if the whole form
                    // then validates, so an invalid form keeps the dialog's time without firing
                    // the callback.
                    if (validate()) onScheduleToggled()
                }
            }
        }
    }
}

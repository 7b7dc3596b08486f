/*
 * Compose UI for the event step of message writing, covering the date range, the time range and
 * the event form. EventWriteView resolves a currency and a sample price from the community's
 * locale settings. It builds a validator from eventRules, holds form state starting from
 * eventMessage, and reports each form change upward through onFormValueChanged. ReusableForm
 * receives focus references and the local UI flags (online checkbox, date dialog, selected range)
 * along with lambdas that set them. DateRangePicker and TimeRangePicker hold no state: they read
 * the current SelectedRange and pass an updated copy to their callback.
 */
package app.eventwrite.steps

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import validation.Form
import validation.rememberFormState
import validation.FieldError
import validation.validator
import app.message.form.EventDateRange
import app.message.form.EventFormFields
import app.compose.InputError
import app.compose.InputLabel
import app.compose.DatePicker
import app.ui.input.TimeInput
import app.form.compose.Step
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.ui.message_write.compose.MessageWriteStep
import java.text.NumberFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Shows the start and end date pickers in two stacked columns, and only the end column shows the
 * range's validation error. Each pick replaces just its own endpoint in a copy of the range and
 * leaves the other endpoint unchanged. Clearing a date sets only that endpoint to null.
 */
@Composable
fun DateRangePicker(
    dateRange: EventDateRange.SelectedRange,
    onDateRangeChange: (EventDateRange.SelectedRange) -> Unit,
    validation: FieldError
) {

    Column(
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        InputLabel(stringResource(R.string.start_date))
        DatePicker(
            dateRange.startDateTime,
            showTime = false,
            onDateChange = { localDateTime ->
                if (localDateTime == null) {
                    onDateRangeChange(dateRange.copy(startDateTime = null))
                } else {
                    // The picked value is moved to midnight, so a pick carrying 14:30 becomes
                    // 00:00 on the same day. TimeRangePicker later keeps this date and sets the
                    // time of day.
                    val incTime = localDateTime.with(LocalTime.MIN)
                    onDateRangeChange(dateRange.copy(startDateTime = incTime))
                }
            }
        )
    }
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        InputLabel(stringResource(R.string.end_date))
        DatePicker(
            dateRange.endDateTime,
            showTime = false,
            onDateChange = { localDateTime ->
                if (localDateTime == null) {
                    onDateRangeChange(dateRange.copy(endDateTime = null))
                } else {
                    val incTime = localDateTime.with(LocalTime.MIN)
                    onDateRangeChange(dateRange.copy(endDateTime = incTime))
                }
            }
        )

        // One error under the end date covers the whole range, and a null message is shown as
        // empty text.
        if (validation.isInvalid()) {
            InputError(validation.message() ?: "")
        }
    }

}

@Composable
fun EventWriteView(
    state: MessageWriteStep,
    entity: CommunityEntity?,
    eventMessage: EventFormFields,
    isDraft: Boolean,
    onFormValueChanged: (EventFormFields) -> Unit,
    onShowScheduleDialog: ((() -> Boolean) -> Unit)?,
    showScheduleMsgDialog: MutableState<Boolean>,
    onSubmit: () -> Unit,
    onClickSummaryLine: () -> Unit
) {

    val ctx = LocalContext.current

    val focusManager = LocalFocusManager.current

    // Six focus requesters are created once and destructured, then handed to ReusableForm so focus
    // can move between the date, time and address fields.
    val (dateField, startTimeField, endTimeField, cityField, venueField, streetField) =
        remember { FocusRequester.createRefs() }

    // Starts unchecked. Its current value feeds the validator rules, and each change re-runs the
    // effect that turns off date/time editing for online-only events.
    var digitalOnlineChecked by remember { mutableStateOf(false) }
    var isDateTimeEditing by remember { mutableStateOf(true)}

    var showDateDialog by remember { mutableStateOf(false) }
    var selectedDateRange by remember {
        mutableStateOf(EventDateRange.SelectedRange())
    }

    // The price field appears only if the entity's permissions contain this exact string, so a
    // null entity or null permissions gives false.
    val hasPriceField = entity?.permissions?.contains("message.event.price.create") == true
    val communityMetaData = entity?.communityMetaData

    val localeSettings = communityMetaData?.localeSettings
    val locale: Locale = Locale.getDefault()
    val getCurrency = localeSettings?.currency



    // The community's currency code wins when present; otherwise the device locale's currency is
    // used. Currency.getInstance throws IllegalArgumentException for a code it does not recognise.
    val currency = getCurrency?.let {
        Currency.getInstance(it)
    } ?: run {
        Currency.getInstance(locale)
    }
    // The sample price uses the locale's number format with the currency resolved above; in en_US
    // with USD, 2.0 formats as "$2.00".
    val formatter = NumberFormat.getCurrencyInstance(locale)
    // Overriding the currency makes the symbol follow the community while grouping and decimal
    // marks still follow the device locale.
    formatter.currency = currency
    val formattedPrice = formatter.format(2.0)

    // The rules receive the current online flag, the sample price and the date-dialog flag, so
    // they follow those values as they change.
    val validator = validator<EventFormFields> {
        eventRules(ctx, digitalOnlineChecked, formattedPrice, showDateDialog)
    }

    val formFieldState = rememberFormState(
        eventMessage
    )

    // Keyed on Unit, the collector starts once and runs until the view leaves composition.
    // snapshotFlow emits when formFieldState.value changes, and each emitted value is forwarded to
    // the caller.
    LaunchedEffect(Unit) {
        snapshotFlow {
            formFieldState.value
        }.onEach { formData ->

            onFormValueChanged(formData)
        }.launchIn(this)
    }

    // Re-runs on every toggle, so checking the online box sets isDateTimeEditing to false and
    // unchecking it sets it back to true.
    LaunchedEffect(digitalOnlineChecked) {
        isDateTimeEditing = !digitalOnlineChecked
    }


    // The step title comes from a string resource with its format arguments, and a missing title
    // falls back to an empty string.
    val summary = state.title
    val title = if (summary != null) {
        stringResource(summary.id, *summary.formatArgs)
    } else {
        null
    }

    Step(
        title = title ?: ""
    ) {
        // imePadding keeps the form above the soft keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp)
                .imePadding()
                // Tapping outside the inputs drops the focus
                .pointerInput(Unit) {
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                },
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {

            // Form ties the validator to formFieldState. The local flags are passed down as values
            // together with lambdas that write them back, so ReusableForm never holds its own
            // copy.
            Form(formFieldState, validator) {

                ReusableForm(
                    onShowScheduleDialog = onShowScheduleDialog,
                    isDraft = isDraft,
                    showScheduleMsgDialog = showScheduleMsgDialog,
                    dateField = dateField,
                    startTimeField = startTimeField,
                    digitalOnlineChecked = digitalOnlineChecked,
                    onDigitalOnlineCheckedChange = { digitalOnlineChecked = it },
                    selectedDateRange = selectedDateRange,
                    onSelectedDateRangeChange = { selectedDateRange = it },
                    endTimeField = endTimeField,
                    cityField = cityField,
                    state = state,
                    onClickSummaryLine = onClickSummaryLine,
                    hasPriceField = hasPriceField,
                    venueField = venueField,
                    focusManager = focusManager,
                    showDateDialog = showDateDialog,
                    onShowDateDialogChange = { showDateDialog = it },
                    streetField = streetField,
                    currency = currency,
                    locale = locale,
                    onSubmit = onSubmit
                )
            }
        }
    }

}

/**
 * Shows start and end time inputs side by side in equal-weight halves, with one error line beneath
 * both. Clearing either time resets the whole range to two nulls, which drops the dates as well.
 */
@Composable
fun TimeRangePicker(
    dateRange: EventDateRange.SelectedRange,
    onTimeRangeChange: (EventDateRange.SelectedRange) -> Unit,
    validation: FieldError
) {

    Column {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp)
            ) {
                Column {
                    InputLabel(stringResource(R.string.start_time))
                    TimeInput(
                        dateRange.startDateTime?.toLocalTime(),
                        onValueChange = { time ->
                            if (time == null) {
                                // Both endpoints are cleared here, not just the start, so any date
                                // chosen earlier is lost too.
                                onTimeRangeChange(EventDateRange.SelectedRange(null, null))
                            } else {
                                // The start keeps its existing date, or uses today if there is
                                // none. With a start of 00:00 from the date picker, choosing 18:00
                                // gives 18:00 that day, and with no end the end becomes 18:01.
                                val date = dateRange.startDateTime?.toLocalDate() ?: LocalDate.now()
                                val startDateTime = LocalDateTime.of(date, time)
                                // Without an end, the end defaults to one minute after the start
                                onTimeRangeChange(
                                    dateRange.copy(
                                        startDateTime = startDateTime,
                                        endDateTime = dateRange.endDateTime ?: startDateTime.plusMinutes(1L)
                                    )
                                )
                            }
                        }
                    )
                }
            }
            Box(
                modifier = Modifier.weight(1f)
            ) {
                Column {
                    InputLabel(stringResource(R.string.end_time))
                    TimeInput(
                        dateRange.endDateTime?.toLocalTime(),
                        onValueChange = { time ->
                            if (time == null) {
                                onTimeRangeChange(EventDateRange.SelectedRange(null, null))
                            } else {
                                // The date comes from the existing end, else from the existing
                                // start. Without either, today is used.
                                val date = dateRange.endDateTime?.toLocalDate()
                                    ?: dateRange.startDateTime?.toLocalDate() ?: LocalDate.now()
                                val endDateTime = LocalDateTime.of(date, time)
                                // Without a start, the start defaults to one minute before the end
                                val startDateTime = dateRange.startDateTime ?: endDateTime.minusMinutes(1L)
                                onTimeRangeChange(
                                    dateRange.copy(
                                        startDateTime = startDateTime,
                                        endDateTime = endDateTime
                                    )
                                )
                            }
                        }
                    )
                }
            }
        }

        // Shows one error for both times, and a null message is shown as empty text.
        if (validation.isInvalid()) {
            InputError(validation.message() ?: "")
        }
    }

}

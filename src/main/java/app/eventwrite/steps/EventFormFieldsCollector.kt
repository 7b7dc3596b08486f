package app.eventwrite.steps

import app.message.form.EventFormFields
import validation.FormState

// The emitted value is ignored; the current form state is reported instead.
internal suspend fun collectEventFormFields(
    @Suppress("UNUSED_PARAMETER") emitted: EventFormFields,
    onDataChange: (EventFormFields) -> Unit,
    formState: FormState<EventFormFields>,
) {
    // Reads state when called, so it may be newer than emitted.
    onDataChange(formState.value)
}

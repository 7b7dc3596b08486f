/*
 * Lays out the event form's fields in a fixed order, binding each EventFormFields property to a
 * composable through field. The order is attachments, max attendees, registration deadline,
 * optional pricing, then the three boolean settings. Fields that need no outside state use shared
 * lambdas from EventWriteSingletons. Fields that need focus, state, currency or locale build a
 * content object inside their lambda and call its content with the field scope.
 */
package app.eventwrite.steps

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import validation.FormScope
import validation.field
import app.message.form.EventFormFields
import java.util.Currency
import java.util.Locale

@Composable
internal fun EventWriteLayout(
  formScope: FormScope<EventFormFields>,
  showPricing: Boolean,
  maxAttendeesFocus: FocusRequester,
  focusManager: FocusManager,
  pricingState: MutableState<Boolean>,
  pricingFocus: FocusRequester,
  currency: Currency,
  locale: Locale) {
  field(formScope = formScope, property = EventFormFields::attachments, content = EventWriteSingletons.filesListLambda)
  // Max attendees, deadline and pricing each sit in their own Column, unlike the other fields.
  Column {
    field(formScope = formScope, property = EventFormFields::maxAttendees) {
      // A new content object is built from the given focus objects each time this lambda runs.
      MaxAttendeesFieldContent(
        maxAttendeesFocus,
        focusManager
      ).content(it)
    }
  }
  Column {
    field(
      formScope = formScope,
      property = EventFormFields::registrationDeadline,
      content = EventWriteSingletons.deadlineLambda
    )
  }
  // When showPricing is false, field is never called for pricing, so nothing for it is composed.
  if (showPricing) Column {
    field(formScope = formScope, property = EventFormFields::pricing) {
      PricingFieldContent(
        pricingState,
        pricingFocus,
        currency,
        locale,
        focusManager
      ).content(it)
    }
  }
  field(
    formScope = formScope,
    property = EventFormFields::calendarOnly,
    content = EventWriteSingletons.calendarOnlyLambda
  )
  field(
    formScope = formScope,
    property = EventFormFields::notificationDisabled,
    content = EventWriteSingletons.notificationDisabledLambda
  )
  field(
    formScope = formScope,
    property = EventFormFields::repliesDisabled,
    content = EventWriteSingletons.repliesDisabledLambda
  )
}

/*
 * Registers a validation rule for each event form property on a ValidatorScope of EventFormFields,
 * pairing a property reference with a rule method. The extension function eventRules wraps the
 * full-day and paid switch values in fresh MutableState holders and builds EventValidatorRules.
 * Its applyEventRules registers nine properties in a fixed order: six through field, and location,
 * video-call link and scheduled-at through optionalField. Each rule class resolves its error
 * messages from the Context when it is registered. The date-range and pricing rules get a provider
 * object that reads the switch state each time it is called, not a Boolean fixed at registration.
 */
package app.eventwrite.steps

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.ixretec.ixretec.R
import app.message.form.EventDateRange as DateRange
import app.message.form.EventFormFields
import app.message.form.CapacityChoice as MaxAttendees
import app.message.form.EventPricingChoice as Pricing
import app.message.form.DeadlineChoice as RegistrationDeadline
import app.message.form.addDateRangeValidator
import app.message.form.addMaxAttendeesValidator
import app.message.form.addPricingValidator
import app.message.form.addRegistrationDeadlineValidator
import app.message.form.addScheduleError
import java.time.LocalDateTime
import validation.maxLength
import validation.minLength
import validation.validUrl
import validation.FieldValidationScope
import validation.ValidatorScope
import validation.field
import validation.optionalField

/**
 * Registers the validation rules of every event form field.
 */
internal class EventValidatorRules(
    private val context: Context,
    private val dateRangeChecked: MutableState<Boolean>,
    private val currencySymbol: String,
    private val pricingChecked: MutableState<Boolean>,
) {
    /**
     * Builds a new rule object for each property on every call, so the error strings are looked up
     * from the Context once per call, not each time validation runs.
     */
    fun applyEventRules(validator: ValidatorScope<EventFormFields>) {
        validator.field(TitleAccessor.titleAccessor, TitleRule(context)::applyTitleRule)
        validator.field(MessageAccessor.messageAccessor, MessageRule(context)::applyMessageRule)
        validator.field(DateRangeAccessor.dateRangeAccessor, DateRangeRule(context, dateRangeChecked)::applyDateRangeRule)
        // LocationRule's method has an empty body, so this registration adds no check of its own
        // for location.
        validator.optionalField(LocationAccessor.locationAccessor, LocationRule::applyNoOpRule)
        validator.optionalField(VideoCallLinkAccessor.videoCallLinkAccessor, OptionalTextRule(context)::applyOptionalText)
        validator.field(MaxAttendeesAccessor.maxAttendeesAccessor, AttendeesCountRule(context)::applyAttendeesRule)
        validator.field(RegistrationDeadlineAccessor.registrationDeadlineAccessor, RegistrationDeadlineRule(context)::applyDeadlineRule)
        // The scheduled-at value is a nullable LocalDateTime and is registered as optional, so
        // addScheduleError is the only check applied to it.
        validator.optionalField(ScheduledAtAccessor.scheduledAtAccessor, ScheduledAtRule(context)::applyScheduledRule)
        validator.field(PricingAccessor.pricingAccessor, PricingRule(context, currencySymbol, pricingChecked)::applyPricingRule)
    }
}

/**
 * Each accessor object holds one EventFormFields property reference. applyEventRules passes it as
 * the key that ties a rule to its property.
 */
internal object TitleAccessor {
    val titleAccessor = EventFormFields::title
}

internal class TitleRule(private val context: Context) {
    /**
     * minLength(1) rejects only the empty title. A single character is enough to pass.
     */
    fun applyTitleRule(field: FieldValidationScope<EventFormFields, String>) {
        field.minLength(1, context.getString(R.string.error_date_required))
    }
}

internal object MessageAccessor {
    val messageAccessor = EventFormFields::message
}

internal class MessageRule(private val context: Context) {
    fun applyMessageRule(field: FieldValidationScope<EventFormFields, String>) {
        field.minLength(1, context.getString(R.string.error_date_required))
        // The message has both bounds: it must be non-empty, and maxLength caps it at 10000
        // characters with its own error string.
        field.maxLength(10000, context.getString(R.string.error_message_too_long))
    }
}

internal object DateRangeAccessor {
    val dateRangeAccessor = EventFormFields::dateRange
}

/**
 * Reads checked.value on every invoke, so the validator sees the switch value at the moment it
 * checks, not the value from registration.
 */
internal class DateRangeCheckedProvider(private val checked: MutableState<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean = this.checked.value
}

internal class DateRangeRule(private val context: Context, private val checked: MutableState<Boolean>) {
    fun applyDateRangeRule(field: FieldValidationScope<EventFormFields, DateRange>) {
        // Passes the checked provider and three resolved messages. addDateRangeValidator decides
        // which message applies to which case.
        field.addDateRangeValidator(
            DateRangeCheckedProvider(this.checked),
            context.getString(R.string.error_date_required),
            context.getString(R.string.error_date_range_weekly_recurrence),
            context.getString(R.string.error_date_range_no_recurrence)
        )
    }
}

internal object LocationAccessor {
    val locationAccessor = EventFormFields::location
}

internal object LocationRule {
    fun applyNoOpRule(field: FieldValidationScope<EventFormFields, String>) {
    }
}

internal object VideoCallLinkAccessor {
    val videoCallLinkAccessor = EventFormFields::videoCallLink
}

internal class OptionalTextRule(private val context: Context) {
    fun applyOptionalText(field: FieldValidationScope<EventFormFields, String>) {
        // The video-call link is registered optional, and its only constraint is validUrl with the
        // invalid-URL message.
        field.validUrl(context.getString(R.string.error_invalid_url))
    }
}

internal object MaxAttendeesAccessor {
    val maxAttendeesAccessor = EventFormFields::maxAttendees
}

internal class AttendeesCountRule(private val context: Context) {
    fun applyAttendeesRule(field: FieldValidationScope<EventFormFields, MaxAttendees>) {
        // The attendee limit's rule is delegated to addMaxAttendeesValidator with a single error
        // message.
        field.addMaxAttendeesValidator(context.getString(R.string.error_max_attendees_invalid))
    }
}

internal object RegistrationDeadlineAccessor {
    val registrationDeadlineAccessor = EventFormFields::registrationDeadline
}

internal class RegistrationDeadlineRule(private val context: Context) {
    fun applyDeadlineRule(field: FieldValidationScope<EventFormFields, RegistrationDeadline>) {
        // The registration deadline gets one required-style message passed to
        // addRegistrationDeadlineValidator.
        field.addRegistrationDeadlineValidator(context.getString(R.string.error_date_required))
    }
}

internal object ScheduledAtAccessor {
    val scheduledAtAccessor = EventFormFields::scheduledAt
}

internal class ScheduledAtRule(private val context: Context) {
    fun applyScheduledRule(field: FieldValidationScope<EventFormFields, LocalDateTime?>) {
        field.addScheduleError(context.getString(R.string.error_scheduled_at_invalid))
    }
}

internal object PricingAccessor {
    val pricingAccessor = EventFormFields::pricing
}

/**
 * Works like DateRangeCheckedProvider: every invoke reads the current value of the pricing switch
 * state.
 */
internal class PricingCheckedProvider(private val checked: MutableState<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean = this.checked.value
}

internal class PricingRule(
    private val context: Context,
    private val currencySymbol: String,
    private val checked: MutableState<Boolean>,
) {
    /**
     * currencySymbol is passed as the format argument of error_amount_invalid, so the amount error
     * shows that symbol.
     */
    fun applyPricingRule(field: FieldValidationScope<EventFormFields, Pricing>) {
        field.addPricingValidator(
            PricingCheckedProvider(this.checked),
            context.getString(R.string.error_date_required),
            context.getString(R.string.error_amount_invalid, currencySymbol)
        )
    }
}

/** The event rules for the current full-day and paid switches, whose values the validator's rebuild takes up. */
fun ValidatorScope<EventFormFields>.eventRules(context: Context, fullDay: Boolean, formattedPrice: String, paid: Boolean) =
    EventValidatorRules(context, mutableStateOf(fullDay), formattedPrice, mutableStateOf(paid)).applyEventRules(this)

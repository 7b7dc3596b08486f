package app.eventwrite.steps

import android.content.Context
import app.message.form.validator.ValidatorScope
import app.message.form.validator.field

internal class ScheduleValidatorConfig(
    private val context: Context
) {
    /**
     * Only the date field gets rules. The other fields are not validated.
     */
    fun configure(scope: ValidatorScope<ScheduledDateFormFields>) {
        scope.field(
            ScheduledDateFormFields::date,
            DateFieldConfig(context)::configureField
        )
    }
}

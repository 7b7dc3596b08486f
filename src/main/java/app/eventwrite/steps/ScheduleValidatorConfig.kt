/*
 * Links the date property of ScheduledDateFormFields to the checks in DateFieldConfig, creating a
 * fresh DateFieldConfig with the same context on each configure call.
 */
package app.eventwrite.steps

import android.content.Context
import validation.ValidatorScope
import validation.field

internal class ScheduleValidatorConfig(
    private val context: Context
) {
    fun configure(scope: ValidatorScope<ScheduledDateFormFields>) {
        scope.field(
            ScheduledDateFormFields::date,
            DateFieldConfig(context)::configureField
        )
    }
}

/*
 * Carries a single date answer, which is null when unset.
 */
package survey.adapter

import java.util.Date

data class DateInput(val date: Date?)

/*
 * Checks a TextInputLayout's text together with the text of a second layout set through
 * withInputLayout, passing only when the Calendar built from both lies after the current time.
 */
package survey.adapter

import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import validator.ValidationRule

class DateInPastValidator : ValidationRule<TextInputLayout, DateInPastValidator>() {

    override fun errorMessage(): String {
        return "Date is in the past."
    }

    private var dateCreator: ((String, String) -> Calendar)? = null

    // Valid only when the date built from both fields lies after the current time.
    override fun validate(view: TextInputLayout): Boolean {
        val startDateString = inputLayout?.editText?.text.toString()
        val endDateString = view.editText?.text.toString()

        // The validated view's text goes first and the linked layout's second; with no date
        // creator the fallback is the current time, which is not later than the instant read
        // below, so the rule fails.
        val startCal = dateCreator?.invoke(endDateString, startDateString) ?: Calendar.getInstance()

        return startCal.timeInMillis > Calendar.getInstance().timeInMillis
    }

    fun withDateCreator(dateCreator: ((String, String) -> Calendar)) = apply {
        this@DateInPastValidator.dateCreator = dateCreator
    }

    private var inputLayout: TextInputLayout? = null

    fun withInputLayout(view: TextInputLayout) = apply {
        this@DateInPastValidator.inputLayout = view
    }
}

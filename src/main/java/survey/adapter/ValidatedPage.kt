/*
 * Contract for a form page that validates itself. validateWith points results at the given
 * listener and then runs the validator. errorFormatter and turnoverFields default to null unless a
 * page overrides them.
 */
package survey.adapter

import android.content.Context
import androidx.lifecycle.LiveData
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel
import com.mobsandgeeks.saripaar.Validator

interface ValidatedPage : Validator.ValidationListener {
    val pageIndex: Int
    val validator: Validator

    fun clearErrors()

    fun validateWith(listener: Validator.ValidationListener) {
        validator.setValidationListener(listener)
        validator.validate()
    }

    val errorFormatter: ((Context) -> CharSequence)? get() = null
    val turnoverFields: LiveData<TurnoverReportingViewModel.FormattedText>? get() = null
}

package steps

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel
import com.mobsandgeeks.saripaar.Validator

/**
 * One page of a MultiStepFormLayoutV2. The title comes from the first of dynamicTitle,
 * summaryText and messageText that is set, else from titleRes.
 */
interface FormStep {
    fun validate(listener: Validator.ValidationListener)

    fun titleRes(): Int

    fun onShown() = Unit

    fun createHeader(parent: ViewGroup): View? = null

    fun dynamicTitle(): ((Context) -> CharSequence)? = null

    fun summaryText(): LiveData<TurnoverReportingViewModel.FormattedText>? = null

    fun messageText(): LiveData<out CharSequence>? = null
}

/*
 * Base fragment for a form page that shares its view model with its parent fragment and checks its
 * fields with Saripaar. The view model is resolved lazily from the parent fragment's
 * ViewModelProvider, using the class each subclass supplies, so sibling pages get the same
 * instance. onCreate builds the validator in burst mode, so every failing field is reported in one
 * pass. onValidationFailed then shows each message on its field, and the validated-view action
 * clears a field's error once it passes.
 */
package survey.adapter

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixretec.ixretec.ui.form.MultiStepFormLayout
import com.ixretec.ixretec.util.validation.TextInputLayoutAdapter
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import javax.inject.Inject

/**
 * Provides access to the parent fragment's view model, which this fragment shares.
 */
abstract class FormFragment<VM : ViewModel> : Fragment(), ValidatedPage {

    /** This fragment's parent fragment view model. */
    private val viewModelLazy: kotlin.Lazy<VM> = lazy {
        // Scoping to the parent rather than this fragment is what makes pages share one instance.
        // requireParentFragment throws if there is no parent, so the first read of viewModel must
        // come after attachment.
        ViewModelProvider(requireParentFragment(), requireParentFragment().defaultViewModelProviderFactory)
            .get(viewModelClass)
    }

    val viewModel: VM get() = viewModelLazy.value

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var validator : Validator
    @Inject
    lateinit var analytics: FirebaseAnalytics
    /**
     * Used by this fragment to retrieve its parent view model.
     */
    protected abstract val viewModelClass: Class<VM>

    /**
     * Only TextInputLayout errors are cleared here; other view types are left as they are.
     */
    private fun clearFieldError(view: View) {
        when (view) {
            is TextInputLayout -> {
                view.error = null
            }
        }
    }

    /**
     * Finds the parent's pager layout by the tag "form" and asks it to confirm or advance. Nothing
     * happens if the parent, its view or the tagged view is missing.
     */
    open fun requestNextStep() {
        parentFragment?.view?.findViewWithTag<MultiStepFormLayout>("form")?.confirmOrNext()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        validator = Validator(this)
        // Registered so the validator can take values from TextInputLayout fields through this
        // adapter.
        validator.registerAdapter(TextInputLayout::class.java, TextInputLayoutAdapter())
        validator.setViewValidatedAction {
            clearFieldError(it)
        }
        // Burst mode runs every rule before reporting, so all errors arrive in one
        // onValidationFailed call.
        validator.setValidationMode(Validator.Mode.BURST)
    }

    /**
     * Shows each error on its field, or in a snackbar for views without an error field.
     */
    override fun onValidationFailed(errors: MutableList<ValidationError>) {
        var firstInvalidField : View? = null
        errors.forEach { err ->
            val invalidField = err.view
            if (firstInvalidField == null) {
                firstInvalidField = invalidField
            }
            // The collated message joins all the failed rules for that field into one string.
            val message = err.getCollatedErrorMessage(context)
            when (invalidField) {
                is TextInputLayout -> {
                    invalidField.error = message
                }
                is TextInputEditText -> {
                    invalidField.error = message
                }
                is EditText -> {
                    invalidField.error = message
                }
                is Spinner -> {
                    (invalidField.selectedView as TextView).error = message
                }
                else -> {
                    // Any other view type gets a short snackbar anchored to that view, one for
                    // each error.
                    Snackbar.make(invalidField, message, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }
}

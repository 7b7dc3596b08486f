/*
 * Shows a dialog for editing an account's name and two visibility switches, seeded from an Account
 * passed in the fragment arguments. The stored name is split across the two text layouts, and the
 * privacy entries set the switches. On submit, the Saripaar validator checks both layouts for
 * emptiness. Failures put messages on the failing views. Success hands the texts and switch states
 * to the shared AccountViewModel, and the dialog is dismissed only when that call reports SUCCESS.
 * Create instances through newInstance so the account argument exists when onCreateDialog runs.
 */
package app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import account.viewmodel.AccountViewModel
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import app.ui.binding.FormScreenBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.validation.TextInputLayoutAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.NotEmpty

class EditAccountDialog : AppCompatDialogFragment() {
    /**
     * Scoped to the host activity, so the dialog and its activity share one AccountViewModel
     * instance.
     */
    private val viewModel: AccountViewModel by activityViewModels()

    /**
     * Validator(this) reads these annotated fields, so they must be assigned before validate()
     * runs; an empty layout gets the generic error string.
     */
    @NotEmpty(messageResId = R.string.auth_error_generic)
    lateinit var inputFirstName: TextInputLayout

    @NotEmpty(messageResId = R.string.auth_error_generic)
    lateinit var inputLastName: TextInputLayout

    private lateinit var account: Account

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment was created without arguments; newInstance is what supplies this
        // key.
        account = requireArguments().getSerializable(EXTRA_ACCOUNT) as Account

        val wrapper = ContextThemeWrapper(context, R.style.AppTheme_Dialog_Alert)
        val builder = MaterialAlertDialogBuilder(wrapper)
        val binding = FormScreenBinding.inflate(LayoutInflater.from(wrapper))
        inputFirstName = binding.emailLayout
        inputLastName = binding.passwordLayout
        // The first space-separated token becomes the first name, and the rest, rejoined with
        // single spaces, becomes the last name: "Ana Maria Silva" gives "Ana" and "Maria Silva",
        // while "Ana" leaves the last name empty.
        val nameArr = account.name.split(" ").toMutableList()
        inputFirstName.editText!!.setText(nameArr[0])
        nameArr.removeAt(0)
        inputLastName.editText!!.setText(nameArr.joinToString(" "))

        // A field that is not hidden shows as a checked switch; entries other than email and phone
        // are ignored, and a null list leaves both switches untouched.
        account.privacy?.forEach {
            if(it.field == "email"){
                binding.rememberSwitch.isChecked = !it.isHidden
            }
            if(it.field == "phone"){
                binding.notifySwitch.isChecked = !it.isHidden
            }
        }
        val validator = Validator(this)
        validator.registerAdapter(TextInputLayout::class.java, TextInputLayoutAdapter())
        validator.setViewValidatedAction { view ->
            // Clear the previous error once a layout passes validation
            if (view is TextInputLayout) {
                view.error = null
            }
        }
        // BURST mode reports every failing rule in one callback instead of stopping at the first.
        validator.validationMode = Validator.Mode.BURST
        validator.setValidationListener(object : Validator.ValidationListener {
            override fun onValidationFailed(errors: List<ValidationError>) {
                var firstView: View? = null

                for (error in errors) {
                    val view = error.view
                    if (firstView == null) {
                        firstView = view
                    }

                    // Show the message on the view that failed
                    val message = error.getCollatedErrorMessage(context)
                    when (view) {
                        is TextInputLayout -> {
                            view.error = message
                        }
                        is TextInputEditText -> {
                            view.error = message
                        }
                        is EditText -> {
                            view.error = message
                        }
                    }
                }

            }

            override fun onValidationSucceeded() {
                // Each successful validation starts a new call with an observer bound to this
                // fragment's lifecycle; any status other than SUCCESS leaves the dialog open.
                viewModel.migrateName(
                        binding.emailLayout.editText!!.text.toString(),
                        binding.passwordLayout.editText!!.text.toString(),
                        binding.rememberSwitch.isChecked,
                        binding.notifySwitch.isChecked
                ).observe(this@EditAccountDialog, Observer { resource: Resource<*> ->
                    if (resource.status == Resource.Status.SUCCESS) {
                        dismiss()
                    }
                })
            }
        })
        // The click only runs validation; the outcome arrives through the listener set above.
        binding.submit.setOnClickListener { v: View -> validator.validate() }

        builder
                .setTitle(getString(R.string.settings_dialog_account_update_title, account.name))
                .setView(binding.root)
                .setCancelable(false)

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    companion object {
        private const val EXTRA_ACCOUNT = "account"

        /**
         * Account travels as a Serializable argument, which onCreateDialog casts back.
         */
        fun newInstance(account: Account) = EditAccountDialog().apply {
            arguments = bundleOf(EXTRA_ACCOUNT to account)
        }
    }
}

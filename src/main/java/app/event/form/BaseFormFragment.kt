/*
 * Issue-form counterpart of the event base. It maps MessageWriteFragment's hooks onto getter-style
 * abstract methods and exposes the binding, view model and current message through public getters.
 * When a draft loads, the superclass handles it first and initDefaultDateTime runs second.
 */
package app.event.form

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.ui.binding.SettingsFormBinding
import app.ui.binding.SummaryLineBinding
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.ui.message_write.MessageWriteFragment
import com.ixretec.ixretec.ui.message_write.MessageWriteViewModel2
import com.mobsandgeeks.saripaar.Validator

/**
 * The issue form's base: populateMessage copies the fields into the draft, validateForm checks
 * them, and initDefaultDateTime fills the form when a draft arrives.
 */
abstract class BaseFormFragment<V : ViewBinding>(layoutRes: Int) : MessageWriteFragment<V>(layoutRes) {

    abstract fun getAdvancedSettingsLayout(): SettingsFormBinding

    abstract fun getSummaryView(): SummaryLineBinding

    abstract fun validateForm(listener: Validator.ValidationListener)

    /**
     * By default this copies fields through the superclass updateMessage. An override that skips
     * super must copy every field itself, and calling updateMessage from here would recurse.
     */
    protected open fun populateMessage() = super.updateMessage()

    protected open fun initDefaultDateTime(msg: Message, savedInstanceState: Bundle?) {}

    fun getFormBinding(): V = binding

    fun getFormViewModel(): MessageWriteViewModel2 = viewModel

    fun getFormMessage(): Message = message

    override val settingsBinding: SettingsFormBinding get() = getAdvancedSettingsLayout()

    override val headerBinding: SummaryLineBinding get() = getSummaryView()

    override fun updateMessage() = populateMessage()

    /**
     * The superclass handling runs before initDefaultDateTime, whose default does nothing.
     * savedInstanceState is passed on so a subclass can tell a restore from a fresh load.
     */
    override fun onMessageLoaded(msg: Message, savedInstanceState: Bundle?) {
        super.onMessageLoaded(msg, savedInstanceState)
        initDefaultDateTime(msg, savedInstanceState)
    }

    /**
     * !! throws on a null listener before validateForm runs.
     */
    override fun addValidationListener(listener: Validator.ValidationListener?) = validateForm(listener!!)
}

/*
 * Shows the message-type step. A child fragment in R.id.messageTypeFragment holds the editor for
 * the draft's message type. On each draft update, the child is replaced only when it is missing or
 * its msgType differs, so edits within the same type keep the current child. Validation is
 * delegated: the step's listener is handed to that child, which reports success itself.
 */
package app.event.form

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.ui.message_write.MessageWriteFragment
import com.ixretec.ixretec.ui.message_write.MessageWriteViewModel2
import com.ixretec.ixretec.util.MsgTypeFormatter
import com.mobsandgeeks.saripaar.Validator

class MessageTypeStepFragment : BaseMessageStepFragment<MessageWriteViewModel2>() {

    companion object {
        fun newInstance(arguments: Bundle?) = MessageTypeStepFragment().apply {
            this.arguments = arguments
        }
    }

    override val viewModelClass: Class<MessageWriteViewModel2>
        get() = MessageWriteViewModel2::class.java

    override val titleResId: Int = R.string.message_type_step_title

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_event_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the observer is bound to the view lifecycle, the child is checked again each
        // time a view is built and the draft is delivered.
        viewModel.messageDraft.observe(viewLifecycleOwner, Observer {
            updateTypeFragment(it)
        })
    }

    private fun updateTypeFragment (message: Message?) {
        if (message != null) {
            // The nullable cast turns an empty container into null instead of an exception.
            val fragment = childFragmentManager.findFragmentById(R.id.messageTypeFragment) as MessageWriteFragment<*>?
            if (fragment == null || fragment.msgType != message.msgType) {
                fragment.let {
                    childFragmentManager.beginTransaction()
                            .replace(R.id.messageTypeFragment, MessageWriteFragment.create(message.msgType, arguments, null))
                            .commit()
                }
            }
        }
    }

    override val subtitleProvider: ((Context) -> CharSequence)
        get() = { it.getString(R.string.subtitle_type, MsgTypeFormatter.getLabel(it, viewModel.messageDraft.value!!.msgType)) }

    override fun clearState() {
        // Not needed for this fragment
    }

    override fun onValidationSucceeded() {
        // do nothing handled by the Child Fragment
    }

    /**
     * This cast is not nullable, so the call throws if no child has been added to the container
     * yet.
     */
    override fun validateChildren(listener: Validator.ValidationListener) {
        (childFragmentManager.findFragmentById(R.id.messageTypeFragment) as MessageWriteFragment<*>).setValidationListener(listener)
    }

}

/*
 * A pager step with two single-choice lists built by hand in LinearLayouts: message types from the
 * channel flow, and quick lists from the view model's resource. Each list is rebuilt whenever its
 * source emits. Picking a new type prepares a fresh draft in the shared MessageWriteViewModel2,
 * and picking a group calls selectQuickList. Every tap then asks the parent form to refresh its
 * title.
 */
package app.event.form

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.lifecycle.asLiveData
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.ui.message_write.MessageWriteViewModel2
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.MsgTypeFormatter
import com.mobsandgeeks.saripaar.QuickRule

/**
 * The writer's second step: the message type (one the channel takes; a plain message where it
 * names none) and, optionally, the channel's group the message goes to. Valid once a type is chosen.
 */
class GroupSelectStep : BaseBindingStepFragment<MessageWriteViewModel2>() {

    companion object {
        /**
         * The caller's bundle is set as the fragment arguments unchanged.
         */
        fun create(arguments: Bundle?) = GroupSelectStep().apply {
            this.arguments = arguments
        }
    }

    override val viewModelClass: Class<MessageWriteViewModel2>
        get() = MessageWriteViewModel2::class.java

    /**
     * Through BaseMessageStepFragment, this resource id also serves as the page index.
     */
    override val titleResId: Int = R.string.group_step_title

    /**
     * The step's label is always the title string, whatever is chosen.
     */
    override val subtitleProvider: (Context) -> CharSequence = { it.getString(R.string.group_step_title) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.create_message_step_group, container, false)
    }

    /**
     * There is nothing to clear, because the choices live in the view model.
     */
    override fun clearState() = Unit

    override fun onValidationSucceeded() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val types = view.findViewById<LinearLayout>(R.id.types)
        val groups = view.findViewById<LinearLayout>(R.id.groups)
        // The rule only checks that messageDraft holds a value, not which row is checked. A draft
        // created elsewhere therefore already makes the step valid.
        validator.put(types, object : QuickRule<LinearLayout>() {
            override fun isValid(view: LinearLayout) = viewModel.messageDraft.value != null

            override fun getMessage(context: Context) = getString(R.string.form_field_required)
        })
        // A null channel offers just MESSAGE, while an empty type list shows no rows. The checked
        // row is the one matching the draft's current type, so it survives rebuilds.
        viewModel.channelFlow.asLiveData().observe(viewLifecycleOwner) { channel ->
            val choices = channel?.messageTypes ?: listOf(MsgTypeEnum.MESSAGE)
            fill(types, choices, { MsgTypeFormatter.getLabel(requireContext(), it) }, { it == viewModel.messageDraft.value?.msgType }) {
                // A new type starts a new draft; the same type keeps what was typed.
                if (viewModel.messageDraft.value?.msgType != it) viewModel.prepareMessage(it)
            }
        }
        // Rows are rebuilt only when the resource carries data. A resource without data leaves the
        // previous rows in place, and a null list name shows as empty text.
        viewModel.quickListsResource.observe(viewLifecycleOwner) { resource ->
            resource?.data?.let { lists ->
                fill(groups, lists, { HtmlUtils.fromHtml(it.name ?: "") }, { it.id == viewModel.selectedQuickList.value?.id }) {
                    // The choice is stored in the view model, and on rebuild the checked row is
                    // matched to selectedQuickList by id.
                    viewModel.selectQuickList(it)
                }
            }
        }
    }

    /** One checkable row per item; a tap selects it and unchecks the others. */
    private fun <T> fill(list: LinearLayout, items: List<T>, label: (T) -> CharSequence, selected: (T) -> Boolean, select: (T) -> Unit) {
        // Old rows are dropped first, so each emission replaces the list rather than appending to
        // it.
        list.removeAllViews()
        items.forEach { item ->
            val row = layoutInflater.inflate(android.R.layout.simple_list_item_single_choice, list, false) as CheckedTextView
            row.text = label(item)
            row.isChecked = selected(item)
            row.setOnClickListener {
                select(item)
                // After the callback, only the tapped row stays checked, compared by identity.
                // This runs even when select did nothing, for example when the current type is
                // tapped again.
                for (i in 0 until list.childCount) (list.getChildAt(i) as CheckedTextView).isChecked = list.getChildAt(i) === row
                // The refresh comes after select, so the form title sees the new draft.
                updateValidity()
            }
            list.addView(row)
        }
    }
}

/*
 * Connects a paged reply list and a reply input box to a ReplyViewModel for as long as the view
 * lifecycle owner lives. All wiring happens in the constructor. Paging data flows from the view
 * model into the adapter, LiveData flags show or hide the Compose header, the profile image and
 * the input box, and adapter load states decide the footer. Submitting may first ask for
 * confirmation, then validates and sends the text. The returned LiveData drives the progress bar,
 * the snackbars and the selected reply id, which a data observer uses to scroll once to the new
 * reply.
 */
package replies

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.AppTheme
import app.compose.EmptyState
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchBarBinding
import app.ui.binding.TabbedListBinding
import app.ui.hide
import app.ui.show
import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.ReplyAdapter
import com.ixretec.ixretec.util.Profile
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * When non-null, emptyState and disabledState replace the default Compose contents. onReplySave
 * runs only after validation passes, just before the reply is submitted.
 */
class ReplyViewHandler(
    private val viewModel: ReplyViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    replyAdapter: ReplyAdapter,
    private val replyListBinding: TabbedListBinding,
    private val replyBoxBinding: SearchBarBinding,
    private val scrollView: NestedScrollView,
    private val onReplySave: (() -> Unit)? = null,
    emptyState: (@Composable () -> Unit)? = null,
    disabledState: (@Composable () -> Unit)? = null,
) {
    val lifecycle: Lifecycle get() = viewLifecycleOwner.lifecycle
    /**
     * Taken from the input box root; the form extension builds its Form with this context.
     */
    val context: Context get() = replyBoxBinding.root.context

    init {
        replyListBinding.list.apply {
            adapter = replyAdapter
        }
        // Scroll state restoration waits until the adapter holds items, so a restored position is
        // not applied to an empty first load.
        replyAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        // collectLatest drops an unfinished submitData when newer PagingData arrives, and the
        // lifecycle scope ends collection with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.replyResults
                .collectLatest {
                    replyAdapter.submitData(it)
                }
        }


        replyListBinding.composeHeader.setContent(disabledState ?: defaultDisabledState())
        // When disabled, the footer is forced hidden so the disabled and empty messages never show
        // together; when enabled, only the header is hidden and the load-state collector decides
        // the footer.
        viewModel.isReplyListDisabled().observe(viewLifecycleOwner) { isDisabled ->
            if (isDisabled) {
                replyListBinding.composeHeader.show()
                replyListBinding.composeFooter.hide()
            } else {
                replyListBinding.composeHeader.hide()
            }
        }

        replyListBinding.composeFooter.setContent(emptyState ?: defaultEmptyState())
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            replyAdapter.loadStateFlow.collectLatest {
                // The footer shows only when the list is explicitly not disabled. With itemCount 0
                // and disabled false it shows; with disabled true, or null before any value, it
                // stays hidden.
                if (replyAdapter.itemCount < 1 && viewModel.isReplyListDisabled().value == false) {
                    replyListBinding.composeFooter.show()
                } else {
                    replyListBinding.composeFooter.hide()
                }
            }
        }

        viewModel.account.observe(viewLifecycleOwner) { account ->
            if (account != null) {
                replyBoxBinding.imageViewProfile.root.show()
                // The profile image is bound with the account and the company the account reports
                // as active.
                val company = account.getCompany(account.activeCompany)!!
                Profile.bindEntityAndAccount(replyBoxBinding.imageViewProfile, account, company, Profile.Size.SMALL)
            } else {
                replyBoxBinding.imageViewProfile.root.hide()
            }
        }

        viewModel.isReplyListEmpty().observe(viewLifecycleOwner) { isDisabled ->
            replyBoxBinding.root.apply { if (isDisabled) this.show() else this.hide() }
        }

        viewModel.hasUnsavedText().observe(viewLifecycleOwner) {

        }

        replyBoxBinding.replySubmitBtn.setOnClickListener { showSendConfirmation(it.context) }
        viewModel.selectedReplyId.observe(viewLifecycleOwner) {

        }
        // Fires only for single-item inserts while a sent reply's id is pending, so page loads of
        // several items never scroll. The id is then cleared, so the scroll happens once per send.
        replyAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                if (itemCount == 1 && viewModel.selectedReplyId.value != null) {
                    // post defers the scroll until after layout, so the new row's height is
                    // included.
                    scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
                    viewModel.selectedReplyId.value = null
                }
            }
        })
    }

    /**
     * Defaults wrap EmptyState in AppTheme with an info icon and a message subtitle; they differ
     * only in the string used.
     */
    private fun defaultDisabledState(): @Composable () -> Unit = {
        AppTheme { EmptyState(R.drawable.ic_info, title = null, subtitle = stringResource(R.string.reply_list_disabled_message)) }
    }

    private fun defaultEmptyState(): @Composable () -> Unit = {
        AppTheme { EmptyState(R.drawable.ic_info, title = null, subtitle = stringResource(R.string.reply_list_empty_message)) }
    }

    private fun showSendConfirmation(context: Context) {
        // The dialog appears only when the flag is true; false or null sends right away. OK
        // dismisses and sends, while Cancel or back only dismisses.
        if (viewModel.hasUnsavedText().value == true) {
            MaterialAlertDialogBuilder(context)
                .setMessage(viewModel.replyMaxLength)
                .setPositiveButton(R.string.zxing_button_ok) { dialog, _ ->
                    dialog.dismiss()
                    sendReply()
                }
                .setCancelable(true)
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .show()
        } else {
            sendReply()
        }
    }

    private fun sendReply() {
        val inputMethodManager =
            replyBoxBinding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //hide the keyboard
        inputMethodManager.hideSoftInputFromWindow(replyBoxBinding.root.windowToken, 0)
        // Read before validation, and this same string is the one submitted.
        val text = replyBoxBinding.editTextReply.text.toString()

        // success() is true only when the text is non-empty and at most 1000 characters; 1001
        // characters fails and nothing is sent.
        val isValid: Boolean = form {
            input(replyBoxBinding.editTextReply) {
                isNotEmpty()
                    .description(R.string.field_can_not_be_empty)
                length()
                    .atMost(1000)
                    .description(R.string.message_max_char)
            }
        }.validate().success()
        if(isValid){
            onReplySave?.invoke()
            // Each send observes a fresh LiveData with the view lifecycle, so every status change
            // of this request reaches the block below.
            viewModel.submitReply(text)
                .observe(viewLifecycleOwner) { res ->
                    if (res.status == Resource.Status.SUCCESS) {
                        replyBoxBinding.editTextReply.setText("")
                        replyBoxBinding.editTextReply.clearFocus()
                        Snackbar.make(
                            replyBoxBinding.root,
                            R.string.reply_sent_status_text,
                            Snackbar.LENGTH_SHORT
                        ).show()
                        // Storing the new id arms the insertion observer to scroll to this reply.
                        viewModel.selectedReplyId.value = res.data!!.id
                    }
                    if (res.status == Resource.Status.ERROR) {
                        Snackbar.make(replyBoxBinding.root, R.string.reply_error_text, Snackbar.LENGTH_SHORT).show()
                    }
                    // Loading swaps the button for the progress bar; success or error swaps it
                    // back.
                    if (res.status == Resource.Status.LOADING) {
                        replyBoxBinding.progressBarSendReply.show()
                        replyBoxBinding.replySubmitBtn.hide()
                    } else {
                        replyBoxBinding.progressBarSendReply.hide()
                        replyBoxBinding.replySubmitBtn.show()
                    }
                }
        }
    }
}

/*
 * Bottom sheet that deletes a reply after confirmation: a tap on the text view opens a dialog, and
 * confirming calls deleteReply and observes the resource it returns. Success logs an analytics
 * event, shows loading through the activity-scoped progress ViewModel, dismisses the dialog and
 * navigates up; errors dismiss the dialog and show a snackbar.
 */
package com.ixretec.ixretec.ui.messages

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.util.showErrorSnackbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.TextBinding
import javax.inject.Inject

class ReplyActionsBottomSheetDialog : HiltReplyActionsBottomSheet() {
    /**
     * NONE skips locking, so this must only be read from one thread.
     */
    private val owner = lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * Keeps the delete ViewModel in this sheet's own store, so it is cleared along with the sheet.
     */
    private val replyActionsViewModel: ReplyDeleteViewModel by createViewModelLazy(
        viewModelClass = ReplyDeleteViewModel::class,
        storeProducer = { owner.value.viewModelStore },
        extrasProducer = {
            val owner = owner.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        },
        factoryProducer = {
            val owner = owner.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                this.defaultViewModelProviderFactory
            }
        },
    )

    /**
     * Activity-scoped, so the loading state set on success outlives this sheet.
     */
    private val fragmentViewModel: ProgressViewModel by activityViewModels()
    private var _binding: TextBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException.
     */
    private val binding: TextBinding get() = _binding!!

    @Inject
    lateinit var analytics: FirebaseAnalytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = TextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not retained.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to viewLifecycleOwner and stops when the view is destroyed.
        replyActionsViewModel.replyState.asLiveData().observe(viewLifecycleOwner, ReplyNoOpConsumer)
        binding.textView.setOnClickListener { onDeleteClicked(it) }
    }

    private fun showDeleteConfirmation() {
        // A null reply or a null company leaves name null, which the message below falls back
        // from.
        val reply = replyActionsViewModel.replyState.value
        val name = reply?.company?.name
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.delete_reply_dialog_description, name ?: ""))
            .setPositiveButton(R.string.delete_btn_label, ::onDeleteConfirmed)
            .setCancelable(true)
            .setNegativeButton(2131951783, ::onDeleteCancelled)
            .show()
    }

    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        // Observed with viewLifecycleOwner, so results arriving after the view is destroyed are
        // not delivered.
        replyActionsViewModel.deleteReply().observe(
            viewLifecycleOwner,
            object : ResourceObserver<Resource<*>>() {
                override fun onLoading(state: Resource<*>) {
                    // Ignore
                }

                override fun onError(state: Resource<*>) {
                    // Only the dialog closes on error; the sheet stays open because navigation
                    // happens only on success.
                    dialog.dismiss()
                    showErrorSnackbar(requireActivity(), state)
                }

                override fun onSuccess(state: Resource<*>) {
                    // Reads the id before navigating away; a null reply logs a null item_id.
                    analytics.logEvent(
                        "delete_reply",
                        bundleOf("item_id" to replyActionsViewModel.replyState.value?.id)
                    )
                    fragmentViewModel.showLoading()
                    dialog.dismiss()
                    findNavController().navigateUp()
                }
            }
        )
    }

    private fun onDeleteCancelled(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onDeleteClicked(view: View) {
        // Each click builds and shows a new confirmation dialog.
        showDeleteConfirmation()
    }
}

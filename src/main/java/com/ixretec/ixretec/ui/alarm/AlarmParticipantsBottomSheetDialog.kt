/*
 * Shows a bottom sheet listing the profiles held by AlarmChatViewModel, which is owned by the
 * fragment_chat_list back stack entry, so the sheet reads the same view model instance as that
 * destination. onCreateDialog builds the adapter and makes the sheet open fully expanded once
 * shown. onCreateView inflates the list layout, and onViewCreated attaches the adapter and
 * observes profileItems. Each emitted list replaces the adapter contents and refreshes the plural
 * count text.
 */
package com.ixretec.ixretec.ui.alarm

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.binding.ListBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileItemListener
import com.ixretec.ixretec.adapter.ProfileListAdapter
import com.ixretec.ixretec.adapter.ProfileListItem
import com.google.android.material.bottomsheet.BottomSheetBehavior

class AlarmParticipantsBottomSheetDialog : AlarmParticipantsBottomSheetDialogBase(),
    Observer<List<ProfileListItem>> {
    /**
     * Resolved lazily because the NavController is only reachable once the fragment is attached;
     * getBackStackEntry throws if fragment_chat_list is not on the back stack.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.fragment_chat_list)
    }
    /**
     * Owner, creation extras and Hilt factory all come from the same back stack entry, so the view
     * model lives as long as that destination rather than this dialog.
     */
    private val viewModel: AlarmChatViewModel by viewModels(
        ownerProducer = { backStackEntry },
        extrasProducer = { backStackEntry.defaultViewModelCreationExtras },
        factoryProducer = {
            HiltViewModelFactory(requireActivity(), backStackEntry.defaultViewModelProviderFactory)
        }
    )

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var bindingOrNull: ListBinding? = null
    private val binding get() = bindingOrNull!!

    /**
     * Assigned in onCreateDialog and read by onViewCreated and onChanged.
     */
    lateinit var adapter: ProfileListAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val context = requireContext()

        // Row taps are handled by a listener built from this fragment's NavController.
        val listener: ProfileItemListener = ProfileItemListener.create(findNavController())
        adapter = ProfileListAdapter(context, listener)

        // The sheet container can only be looked up once the dialog is showing, so expansion waits
        // for the show callback.
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            expandBottomSheet(
                dialog,
                dialogInterface
            )
        }

        return dialog
    }

    // Opens the sheet fully once the dialog is shown
    private fun expandBottomSheet(
        dialog: Dialog,
        dialogInterface: DialogInterface?
    ) {
        // design_bottom_sheet is the Material container that holds the sheet content; the non-null
        // assertion below throws if it is absent.
        val frameLayout =
            dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(frameLayout!!)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // With skipCollapsed set, hiding the expanded sheet does not stop at the collapsed height.
        bottomSheetBehavior.setSkipCollapsed(true)
    }

    /**
     * Runs for every list the view model emits. The count serves both as the plural selector and
     * as the format argument, so three items pick the plural form for three and insert 3 into it.
     */
    override fun onChanged(items: List<ProfileListItem>) {
        adapter.replaceItems(items)
        val count = items.size
        binding.emptyText.text =
            getResources().getQuantityString(R.plurals.zzz_empty_participants_message, count, count)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingOrNull = ListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingOrNull = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ends delivery at onDestroyView, before bindingOrNull
        // is cleared, so onChanged never reads a cleared binding.
        viewModel.profileItems.observe(viewLifecycleOwner, this)
        binding.recyclerView.setAdapter(adapter)
    }
}

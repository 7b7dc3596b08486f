/*
 * Shows a turnover report's revisions in a bottom sheet, each as the editing account's profile row
 * with the revision time appended. The RevisionsViewModel is scoped to the nav_turnover_report
 * navigation graph, so every destination in that graph gets the same instance. onCreateDialog
 * builds the list adapter and makes the sheet open fully expanded. onViewCreated then observes the
 * revisions LiveData with the fragment itself as observer and attaches the adapter. Each emission
 * is mapped to profile items in onChanged and submitted.
 */
package com.ixretec.ixretec.ui.turnover.report

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.binding.RecyclerListBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileItemListener
import com.ixretec.ixretec.adapter.ProfileListAdapter
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Revision
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import common.RevisionsViewModel
import dagger.hilt.android.AndroidEntryPoint
import datetime.DateTimeHelper

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class RevisionsBottomSheetDialog : Hilt_RevisionsBottomSheetDialog(), Observer<List<Revision>> {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; reading binding outside
     * that window throws.
     */
    private var _binding: RecyclerListBinding? = null
    private val binding: RecyclerListBinding get() = _binding!!


    // Share main ViewModel instance with NavGraph
    val viewModel by navGraphViewModels<RevisionsViewModel>(R.id.nav_turnover_report) {
        defaultViewModelProviderFactory
    }

    /**
     * DialogFragment runs onCreateDialog before onCreateView, so this is initialised by the time
     * onViewCreated attaches it.
     */
    lateinit var adapter: ProfileListAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val context = requireContext()

        // Clicks on profile rows navigate through this fragment's NavController.
        adapter = ProfileListAdapter(context, ProfileItemListener.create(findNavController()))

        dialog.setOnShowListener {
            // If the Material sheet container is not found, the sheet keeps its default behaviour.
            val sheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return@setOnShowListener
            BottomSheetBehavior.from(sheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                // Skipping the collapsed state means dragging the sheet down dismisses it instead
                // of leaving it half-open.
                skipCollapsed = true
            }
        }

        return dialog
    }

    override fun onChanged(revisions: List<Revision>) {

        // Presized to the revision count, since exactly one item is produced per revision.
        val revisionProfiles = ArrayList<ProfileListItem>(revisions.size)
        for (revision in revisions) {
            val profile = ProfileListItem.createFromAccount(revision.account, revision.company)
            val revisionTime = DateTimeHelper.getBestDateFormat("MMM dd HH:mm").format(revision.revisionTime)
            // The item is copied with its subtitle extended by " - " and the formatted time, so
            // the item built from the account is left unchanged.
            revisionProfiles.add(profile.copy(subtitle = "${profile.subtitle} - $revisionTime"))
        }

        // Each emission replaces the whole displayed list.
        adapter.submitList(revisionProfiles)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecyclerListBinding.inflate(inflater, container, false)

        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view reference so the destroyed view hierarchy is not kept alive.
        _binding = null
    }

    // Observe ViewModel live data
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.countView.text = getString(R.string.turnover_report_revisions_title)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, and a
        // recreated view receives the latest list again.
        viewModel.revisions.observe(viewLifecycleOwner, this)
        binding.recyclerView.adapter = adapter
    }
}

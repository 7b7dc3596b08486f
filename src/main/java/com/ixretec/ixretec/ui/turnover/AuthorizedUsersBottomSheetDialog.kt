/*
 * Shows the members who can report turnover for a company in a bottom sheet: a list built from the
 * accounts in the view model's reporters, under a header naming the company. Both values come from
 * a view model shared across the turnover navigation graph and are observed for the lifetime of
 * the dialog's view. The adapter is created in onCreateDialog, which runs before the view exists,
 * so it is ready when onViewCreated attaches it to the recycler.
 */
package com.ixretec.ixretec.ui.turnover

import com.ixretec.ixretec.util.fromHtml

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileItemListener
import com.ixretec.ixretec.adapter.ProfileListAdapter
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.TurnoverReporters
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RecyclerListBinding

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class AuthorizedUsersBottomSheetDialog: Hilt_AuthorizedUsersBottomSheetDialog(), Observer<TurnoverReporters> {

    /**
     * Holds a value only between onCreateView and onDestroyView; requireBinding throws outside
     * that window.
     */
    private var binding: RecyclerListBinding? = null

    /**
     * Scoped to the turnover_nav graph, so other screens in that graph share this same instance
     * and its reporters and company data.
     */
    val viewModel: TurnoverListViewmodel by hiltNavGraphViewModels(R.id.turnover_nav)

    /**
     * Assigned in onCreateDialog, which runs before onViewCreated reads it.
     */
    lateinit var adapter: ProfileListAdapter

    private fun requireBinding() = binding!!

    /**
     * Opens the sheet fully as soon as it is shown; with skipCollapsed, dragging it down hides it
     * instead of stopping at the peek height.
     */
    private fun expandBottomSheet(dialog: Dialog, di: DialogInterface) {
        val sheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behaviour = BottomSheetBehavior.from(sheet)
        behaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
        behaviour.setSkipCollapsed(true)
    }

    /**
     * Converts the company name from HTML to plain text, then inserts it into the localized header
     * string.
     */
    private fun showCompanyName(company: Company?) = requireBinding().headerLabel.apply {
        text = getString(R.string.information_reporters_users_description, company!!.name.fromHtml().toString())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        adapter = ProfileListAdapter(requireContext(), ProfileItemListener.create(findNavController()))
        // The sheet container is looked up only on show, once the dialog has laid out its bottom
        // sheet.
        dialog.setOnShowListener { di -> expandBottomSheet(dialog, di) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerListBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying both observers to viewLifecycleOwner stops updates at onDestroyView, before the
        // binding is cleared.
        viewModel.reporters.observe(viewLifecycleOwner, this)
        viewModel.company.observe(viewLifecycleOwner, ::showCompanyName)
        requireBinding().recyclerView.adapter = adapter

    }

    /**
     * Maps each reporter account to a profile row with no extra value, replacing the whole list on
     * every emission.
     */
    override fun onChanged(reporters: TurnoverReporters) =
        adapter.submitList(reporters.accounts.map { member ->
            ProfileListItem.createFromMemberAccount(member, null)
        })


}

/*
 * Lists the approval steps of a request submission in a bottom sheet. Its own
 * ApprovalFlowStatusViewModel supplies the steps, and each emitted list replaces the adapter's
 * items. The adapter is created once in onCreate and reattached to every new view, while the
 * binding is dropped in onDestroyView.
 */
package com.ixretec.ixretec.ui.forms.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.binding.RecyclerEmptyBinding

class RequestSubmissionApprovalStatusBottomSheet: RequestSubmissionApprovalStatusBottomSheetBase() {

    private var binding: RecyclerEmptyBinding? = null
    private fun requireBinding() = binding!!

    /**
     * The view model is scoped to this fragment, so it and its submission lookup survive
     * configuration changes but not the sheet's removal.
     */
    val viewModel: ApprovalFlowStatusViewModel by viewModels()

    lateinit var adapter: ApprovalStepAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        adapter = ApprovalStepAdapter(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerEmptyBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().recyclerView.adapter = adapter

        viewModel.approvalFlow.observe(viewLifecycleOwner) { flow ->
            adapter.replaceItems(flow)
        }
    }
}

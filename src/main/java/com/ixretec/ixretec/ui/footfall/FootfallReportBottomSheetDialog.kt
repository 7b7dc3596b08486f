/*
 * A bottom sheet that loads one footfall report by the ID in its arguments and shows the report's
 * title and body as HTML-rendered text. newInstance stores the ID under "reportId". onViewCreated
 * reads that ID, suspends on the view model's loadReport, and fills the scroll text binding only
 * when a report comes back.
 */
package com.ixretec.ixretec.ui.footfall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixretec.ixretec.util.HtmlUtils
import app.ui.binding.ScrollTextBinding
import kotlinx.coroutines.launch

class FootfallReportBottomSheetDialog : HiltFootfallBottomSheet() {
    private var binding: ScrollTextBinding? = null
    /**
     * Throws if used before onCreateView assigns the binding.
     */
    private val requireBinding get() = binding!!
    private val viewModel: FootfallReportViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScrollTextBinding.inflate(layoutInflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the load to the view lifecycle cancels it when the view is destroyed, so the
        // result is never written into a view that is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            // Both requireArguments and !! throw when the sheet has no reportId, so create it
            // through newInstance. A null report leaves the text views as they were inflated.
            viewModel.loadReport(requireArguments().getString("reportId")!!)?.let { report ->
                requireBinding.bodyView.text = HtmlUtils.fromHtml(report.description)
                requireBinding.titleView.text = HtmlUtils.fromHtml(report.title)
            }
        }
    }

    companion object {
        fun newInstance(reportId: String): FootfallReportBottomSheetDialog {
            return FootfallReportBottomSheetDialog().apply {
                arguments = bundleOf("reportId" to reportId)
            }
        }
    }
}

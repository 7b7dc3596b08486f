/*
 * Shows a bottom sheet with a summary line and a tab pager, both fed by the view model's
 * queryResult flow. onCreateView inflates the binding, onViewCreated starts two coroutines tied to
 * the view lifecycle, and onDestroyView clears the binding. One keeps the summary line's group in
 * step with each non-null result while the view is started. The other builds the pager and tab
 * titles once, from the first result only.
 */
package recipients

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.TabPagerBinding
import com.ixretec.ixretec.ui.group.GroupFragment
import com.ixretec.ixretec.ui.targeting.QuickListPagerAdapter
import com.ixretec.ixretec.ui.targeting.TargetingViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecipientsBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Scoped to the host activity rather than this fragment, so its state outlives the sheet and
     * is shared across the activity.
     */
    private val viewModel: TargetingViewModel by activityViewModels()

    private var _binding: TabPagerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; throws if read outside that window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = TabPagerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.summaryLine.onlyShowGroup = true

        // Update the summary line whenever the query result changes while started
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED, and a fresh collect
            // starts each time it is started again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.queryResult.collect { list ->
                    if (list != null) {
                        binding.summaryLine.group = list
                    }
                }
            }
        }

        // Set up the list tabs
        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until the first emission; if that value is null, no tabs are set up, and
            // later results never build them.
            val list = viewModel.queryResult.first()
            withContext(Dispatchers.Main) {
                if (list != null) {
                    binding.pager.adapter = QuickListPagerAdapter(this@RecipientsBottomSheetDialog, list)
                    TabLayoutMediator(
                        binding.tabLayout,
                        binding.pager
                    ) { tab, position -> tab.text = getString(GroupFragment.resolve(list, position)) }.attach()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, which outlives neither this call nor the binding's use.
        _binding = null
    }

}

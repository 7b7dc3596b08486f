/*
 * Bottom sheet for editing an issue's assignees. The issue loaded through the base class seeds the
 * view model's selection, and a paged adapter lists profiles and marks the selected ones. Row taps
 * and long clicks go to the view model, and its selectedAssignees flow redraws the list. The
 * reload button saves the selection and forwards save progress to resultCallback when one is set.
 */
package app.assignees

import dagger.hilt.android.AndroidEntryPoint
import app.adapter.ProfileItemListener
import app.ui.viewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.databinding.DialogIssueEditAssigneesBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import kotlinx.coroutines.flow.collectLatest

/**
 * Checking a row (a tap toggles its box) adds that person to the assignees and unchecking removes
 * them; a row's details click does nothing here.
 */
@AndroidEntryPoint(BaseIssueBottomSheet::class)
class EditAssigneesDialog : Hilt_EditAssigneesDialog() {
	companion object {
		/**
		 * Only the issue id is put in the arguments, so the inherited isInternal reads false.
		 */
		fun newInstance(issueId: String): EditAssigneesDialog {
			val args = Bundle()
			args.putString(ARG_ISSUE_ID, issueId)
			val fragment = EditAssigneesDialog()
			fragment.arguments = args
			return fragment
		}
	}

	private val binding by viewBinding(DialogIssueEditAssigneesBinding::bind)
	lateinit var adapter: ProfileListAdapter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The adapter is made once per fragment and attached to each new view in onViewCreated.
		adapter = ProfileListAdapter(requireContext(), object : ProfileItemListener {
			// A tap removes the item from the selection and a long click adds it; both changes go
			// through the view model.
			override fun onItemClick(item: ProfileListItem) {
				viewModel.removeAssignee(item)
			}

			override fun onItemDetailsClick(item: ProfileListItem, sharedElement: View) {
				// Nothing to do in this dialog
			}

			override fun onItemLongClick(item: ProfileListItem) {
				viewModel.addAssignee(item)
			}
		})
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// The activity is wrapped in the bottom sheet theme so the cloned inflater styles this
		// layout with it.
		val dialogThemeContext = ContextThemeWrapper(activity, R.style.Theme_Ixretec_BottomSheetDialog)
		val localInflater = inflater.cloneInContext(dialogThemeContext)

		// attachToRoot is false because the fragment adds the returned view itself.
		return localInflater.inflate(R.layout.dialog_issue_edit_assignees, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.itemList.layoutManager = LinearLayoutManager(context)
		binding.itemList.adapter = adapter
		binding.reloadButton.setOnClickListener {
			onEditClick(it)
		}

		// The base class already observes issue with its empty onChanged; this second observer
		// copies the loaded assignees into the selection.
		viewModel.issue.observe(viewLifecycleOwner, ::onAssigneesLoaded)

		// Each collector runs only while the view is started, and collectLatest drops an
		// unfinished update when a newer value arrives.
		viewLifecycleOwner.lifecycleScope.launchWhenStarted {
			// Every row is rebound so its checked state follows the new selection map.
			viewModel.selectedAssignees.collectLatest { assignees ->
				adapter.setAssignees(assignees.values.toList())
				// deferred to the next pass of the list's message queue
				binding.itemList.post { adapter.notifyDataSetChanged() }
			}
		}

		viewLifecycleOwner.lifecycleScope.launchWhenStarted {
			viewModel.assignees.collectLatest {
				adapter.submitData(it)
			}
		}

		viewLifecycleOwner.lifecycleScope.launchWhenStarted {
			adapter.loadStateFlow.collectLatest {
				// Only the refresh state drives the indicator, so loading further pages shows no
				// progress.
				val state = it.refresh
				if (state is LoadState.Loading) {
					binding.progressIndicator.show()
				} else {
					binding.progressIndicator.hide()
				}
			}
		}
	}

	private fun onEditClick(it: View) {
		// Each click starts a new save and attaches a new observer for it.
		viewModel.saveAssignees().observe(viewLifecycleOwner, object : ResourceObserver<Resource<Void>>() {
			override fun onSuccess(resource: Resource<Void>) {
				resultCallback?.onSuccess(resource)
			}

			// A failure re-enables the button for another try; on success the button stays
			// disabled and this code leaves the indicator as it is.
			override fun onError(resource: Resource<Void>) {
				resultCallback?.onError(resource)
				binding.reloadButton.isEnabled = true
				binding.progressIndicator.hide()
			}

			override fun onLoading(resource: Resource<Void>) {
				resultCallback?.onLoading(resource)
				binding.progressIndicator.show()
				binding.reloadButton.isEnabled = false
			}
		})
	}

	private fun onAssigneesLoaded(resource: Resource<IssueV2>?) {
		// A null resource, or one with no data yet, is ignored; null assignees become an empty
		// list.
		val issue = resource?.data ?: return

		viewModel.setAssignees(issue.assignees ?: listOf())
	}
}

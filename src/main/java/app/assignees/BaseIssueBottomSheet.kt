/*
 * Reads an issue id from the arguments in onCreate, hands it to the IssueActionViewModel in
 * onViewCreated, then observes that model's issue with this sheet as observer. Subclasses override
 * onChanged or add their own observers.
 */
package app.assignees

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseIssueBottomSheet : BottomSheetDialogFragment(), Observer<Resource<IssueV2>> {
	companion object {
		const val ARG_ISSUE_ID = "issueId"
		private const val ARG_INTERNAL = "isInternal"
	}

	lateinit var issueId: String
	var isInternal: Boolean? = null
		private set
	var resultCallback: ResourceObserver<Resource<Void>>? = null

	protected val viewModel by viewModels<IssueActionViewModel>()

	override fun onChanged(resource: Resource<IssueV2>) {}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val issueId = arguments?.getString(ARG_ISSUE_ID)
		// Throws if the arguments lack ARG_ISSUE_ID, so every instance must be created with that
		// key set.
		this.issueId = issueId!!
		// getBoolean gives false for a missing key, so this stays null only when there are no
		// arguments at all.
		isInternal = arguments?.getBoolean(ARG_INTERNAL)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		viewModel.setIssueId(issueId)
		viewModel.issue.observe(viewLifecycleOwner, this)
	}
}

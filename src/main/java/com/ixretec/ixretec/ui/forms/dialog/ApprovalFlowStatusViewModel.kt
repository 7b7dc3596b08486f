/*
 * Exposes the approval steps of one request submission as LiveData for a dialog to observe. The
 * submission is looked up in the forms repository by the "submissionId" saved-state value, null
 * emissions are dropped, each submission is mapped to its approval flow, and null flows are
 * skipped before collection in the view model's scope.
 */
package com.ixretec.ixretec.ui.forms.dialog

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.api.model.WorkflowSubjectApprovalStep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repositories.RequestFormsRepository
import kotlinx.coroutines.flow.filterNotNull

@HiltViewModel
class ApprovalFlowStatusViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val formsRepository: RequestFormsRepository
) : ViewModel() {
    /**
     * The !! throws while the view model is being built if the saved state holds no submissionId.
     */
    private val submissions: Flow<RequestSubmission> =
        formsRepository.getSubmission(savedStateHandle.get<String>("submissionId")!!).filterNotNull()

    val approvalFlow: LiveData<List<WorkflowSubjectApprovalStep>> =
        submissions.map { it.approvalFlow }.filterNotNull().asLiveData(viewModelScope.coroutineContext)

}

/*
 * Passes a workflow status update straight to IssueRepository, wrapping the transition id and note
 * in UpdateWorkflowStatus, and returns the repository's LiveData of the request state unchanged.
 */
package app.assignees

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.UpdateWorkflowStatus
import com.ixretec.ixretec.mvp.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repositories.IssueRepository

@HiltViewModel
class WorkflowViewModel @Inject constructor(
    private val formsRepo: IssueRepository
) : ViewModel() {

    fun updateStatus(submissionId: String, transition: String, note: String?): LiveData<Resource<Void>> =
        formsRepo.updateWorkflowStatus(submissionId, UpdateWorkflowStatus(transition, note))

}

/*
 * Wraps the repository's workflow status update as observable state. Each `updateStatus` call
 * builds a new `LiveData` that first emits a loading resource and then emits the repository's
 * result for the submission.
 */
package com.ixretec.ixretec.ui.forms.dialog

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.api.model.UpdateWorkflowStatus
import com.ixretec.ixretec.mvp.Resource
import repositories.RequestFormsRepository

@HiltViewModel
class ConfirmWorkflowViewModel @Inject constructor(
    private val formsRepo: RequestFormsRepository
): ViewModel() {

    fun updateStatus(submissionId: String, transition: String, note: String?): LiveData<Resource<RequestSubmission>> {
        // The builder block runs once this `LiveData` gains an active observer, so the request is
        // sent on observation rather than at call time.
        return liveData<Resource<RequestSubmission>> {
            emit(Resource.loadingResource(null))
            val updateModel = UpdateWorkflowStatus(transition, note)
            emit(formsRepo.updateWorkflowStatus(submissionId, updateModel))
        }
    }

}

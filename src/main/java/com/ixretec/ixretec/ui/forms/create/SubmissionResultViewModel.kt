/*
 * Holds a submission result in a StateFlow. submit stores a submission and sets the flag to true,
 * and clear resets only isSuccess.
 */
package com.ixretec.ixretec.ui.forms.create

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.util.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class SubmissionResultViewModel @Inject constructor() : ViewModel() {

    private val mutableState = MutableStateFlow(ApiResult<RequestSubmission>())
    val state = mutableState.asStateFlow()

    /**
     * update applies the copy atomically, and the submission and true fill the first two
     * positional parameters of ApiResult's copy.
     */
    fun submit(submission: RequestSubmission) = mutableState.update { value ->
        value.copy(submission, true)
    }

    /**
     * The last submission stays in state; only isSuccess goes back to false.
     */
    fun clear() = mutableState.update { value ->
        value.copy(isSuccess = false)
    }

}

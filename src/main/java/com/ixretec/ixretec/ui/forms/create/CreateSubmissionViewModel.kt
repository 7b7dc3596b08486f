/*
 * Backs a form screen that either creates a new request submission or edits an existing one,
 * depending on whether a submission id was saved in state. The form id, taken from saved state or
 * set through setFormId, drives loading the form, and its name, description, questions and
 * policies are mapped from it. The policies are joined with the checked ids to build
 * additionalTerms. When editing, init loads the stored answers into the form. createSubmission
 * then fetches the account, uploads the answers for its active company, and sends them with either
 * an edit call or a create call.
 */
package com.ixretec.ixretec.ui.forms.create

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.download.FileUploaderV2
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.AdditionalTerms
import com.ixretec.ixretec.api.model.CreateRequestSubmission
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.SurveySubmissionRequest
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import repositories.AccountRepository
import repositories.RequestFormsRepository
import survey.adapter.FormQuestion
import survey.adapter.FormViewModel
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CreateSubmissionViewModel @Inject constructor(
    fileUploader: FileUploaderV2,
    private val accountRepository: AccountRepository,
    private val formsRepository: RequestFormsRepository,
    savedStateHandle: SavedStateHandle
) : FormViewModel(fileUploader) {

    val account: Flow<Account> = accountRepository.accountFlow.filterNotNull()
    /**
     * Holds null until a form id arrives from saved state or from setFormId, and the form flows
     * below emit nothing while it is null.
     */
    private val formIdState = MutableStateFlow(savedStateHandle.get<String>("formId"))

    private val submissionId = savedStateHandle.get<String>("submissionId")

    private val formIdFlow = formIdState
        .filterNotNull()

    /**
     * flatMapLatest drops the previous form's collection when the id changes, so only the latest
     * form feeds name, description, questions and policies.
     */
    private val requestForm = formIdFlow
        .flatMapLatest { formId ->
            formsRepository.getForm(formId)
        }
        .filterNotNull()

    val name: Flow<CharSequence?> = requestForm.map { form -> form.name }

    val description: Flow<String?> = requestForm.map { form -> form.description }

    override val questions: Flow<List<SurveyQuestion>>
        get() = requestForm
            .map { form ->
                form.questions ?: emptyList()
            }

    private val questionItems: LiveData<List<FormQuestion>> =
        formQuestions.asLiveData(viewModelScope.coroutineContext)

    val isEditing = submissionId != null

    private val policies = requestForm
        .map { form ->
            form.policies
        }

    private val selectedPolicyIds = MutableStateFlow<Set<String>>(emptySet())

    /**
     * Builds a new set instead of changing the current one, so the StateFlow sees a new value.
     * Checking an id that is already checked gives an equal set, and nothing is emitted.
     */
    fun setPolicyChecked(id: String, isChecked: Boolean) {
        val current = selectedPolicyIds.value.toMutableSet()
        if (isChecked) {
            current.add(id)
        } else {
            current.remove(id)
        }
        selectedPolicyIds.value = current
    }

    private val termsAcceptedState = MutableStateFlow(false)
    val termsAccepted: StateFlow<Boolean>
        get() = termsAcceptedState
    /**
     * Policy ids are list positions written as strings. For example, policies ["A", "B"] with
     * {"1"} checked give ("0", "A", false) and ("1", "B", true). Eager sharing keeps value current
     * for validateTerms, and it starts as an empty list.
     */
    val additionalTerms = policies.combine(selectedPolicyIds) { policies, selectedPolicyIds ->
        policies.mapIndexed { index: Int, policy: String ->
            val id = index.toString()
            val isChecked = selectedPolicyIds.contains(id)
            AdditionalTerms(id, policy, isChecked)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private var submissionLoadFailed = false

    init {
        // Runs only when editing. A null result leaves the answers untouched and does not mark the
        // load as failed.
        savedStateHandle.get<String>("submissionId")?.let { id ->
            viewModelScope.launch {
                // Loading an existing submission is best effort; failures leave the form empty and
                // block saving over that submission
                try {
                    val submission = formsRepository.getSubmissionSuspend(id)
                    if (submission != null) {
                        val answers = submission.submissionAnswers ?: emptyList()
                        setAnswers(answers)
                    }
                } catch (e: Throwable) {
                    submissionLoadFailed = true
                }
            }
        }
    }

    /**
     * Emits loading first, then either one network error or the repository's result. Only an
     * IOException from the upload is turned into an error here, and other exceptions are not
     * caught.
     */
    fun createSubmission(): LiveData<Resource<RequestSubmission>> = liveData(viewModelScope.coroutineContext) {
        emit(Resource.loadingResource(null))

        // A failed load of the submission being edited, like a missing account, ends the save here.
        val accountResource = (if (submissionLoadFailed) null else accountRepository.fetchAccount()) ?: run {
            emit(
                Resource.errorResource(
                    ApiError(Resource.ErrorType.NETWORK_ERROR, null),
                    null
                )
            )
            return@liveData
        }
        val activeCompany = accountResource.activeCompany

        try {
            uploadAnswers(activeCompany)
        } catch (e: IOException) {
            emit(
                Resource.errorResource(
                    ApiError(Resource.ErrorType.NETWORK_ERROR, null),
                    null
                )
            )
            return@liveData
        }

        // Edits when a submission id was saved, and otherwise creates under the current form id,
        // which must be set by then or the !! throws.
        val newSubmission = if (submissionId != null) {
            formsRepository.editSubmission(
                submissionId, CreateRequestSubmission(
                    SurveySubmissionRequest(
                        answers.value.values.toList()
                    )
                )
            )
        } else {
            formsRepository.createSubmission(
                formIdState.value!!,
                CreateRequestSubmission(
                    SurveySubmissionRequest(
                        answers.value.values.toList()
                    )
                )
            )
        }

        emit(newSubmission)
    }

    private var isDirty = true

    fun setDirty(dirty: Boolean) {
        isDirty = dirty
    }

    // Only answers given since the form was opened count as changes to discard.
    fun hasUnsavedChanges(): Boolean = isDirty && answers.value.isNotEmpty()

    fun setFormId(formId: String) {
        formIdState.value = formId
        reset()
    }

    fun validateTerms() : Boolean {
        termsAcceptedState.value = false
        // True when no term is unchecked, which includes an empty list, such as a form without
        // policies or one that has not loaded yet.
        val allTermsAccepted = !additionalTerms.value.any {
            !it.isChecked
        }
        termsAcceptedState.value = !allTermsAccepted
        return allTermsAccepted
    }

}

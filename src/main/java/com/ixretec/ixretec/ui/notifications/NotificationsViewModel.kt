/*
 * Backs the notifications screen with two lists and the actions on signup requests. One
 * reloadTrigger feeds both lists: notifications switch straight on it, while signup requests
 * switch on a merged query that also follows the active company. The query is a MediatorLiveData
 * holding the latest reload flag and company id, so a change to either reruns the repository call.
 * Completing or rejecting a request, fetching roles or a single request, and marking notifications
 * read are all forwarded to the repositories.
 */
package com.ixretec.ixretec.ui.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.AssignRole
import com.ixretec.ixretec.api.model.EditSignupRequest
import com.ixretec.ixretec.api.model.Role
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.api.model.SignupRequestStatus
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ValueLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import repositories.AccountRepository
import repositories.NotificationsRepository
import repositories.SignupRepository

@HiltViewModel
class NotificationsViewModel @Inject constructor(
    private val repository: NotificationsRepository,
    private val accountRepository: AccountRepository,
    private val signUpRepository: SignupRepository,
) : ViewModel() {

    /**
     * It has no initial value, so nothing loads from it until triggerReload is first called.
     */
    private var reloadTrigger = MutableLiveData<Boolean>()

    /**
     * Only stored here and read back by callers; the view model never acts on it.
     */
    private var reloadPending = false

    fun isReloadPending() = reloadPending

    fun setReloadPending(pending: Boolean) {
        reloadPending = pending
    }

    /**
     * Each new trigger value calls loadNotifications with that flag, and switchMap drops the
     * previous source.
     */
    val notifications = reloadTrigger.switchMap(repository::loadNotifications)

    data class SignupRequestQuery(val reload: Boolean, val companyId: String?)

    private val query = MediatorLiveData<SignupRequestQuery>()

    val signupRequests: LiveData<Resource<List<SignupRequest>>>

    init {
        // The seed value is required, because both addSource callbacks copy query.value with !!
        // and would throw on null.
        query.value = SignupRequestQuery(false, null)
        query.addSource(reloadTrigger) { reload ->
            query.value = query.value!!.copy(reload = reload)
        }
        // The flow is collected only while signupRequests has an active observer, since the
        // mediator activates its sources only then.
        val companyLiveData = accountRepository.activeCompanyFlow.asLiveData(viewModelScope.coroutineContext)
        query.addSource(companyLiveData) { company ->
            query.value = query.value!!.copy(companyId = company?.id)
        }

        // When there is no active company, ValueLiveData.empty() is returned and the repository
        // is not called.
        signupRequests = query.switchMap {
            // For a query of (reload = false, companyId = "c1") this calls
            // loadOpenSignupRequests("c1", false); a null company id yields an empty list.
            if (it.companyId != null) {
                signUpRepository.loadOpenSignupRequests(it.companyId, it.reload)
            } else {
                ValueLiveData.empty()
            }
        }

    }

    /**
     * Sets the value with setValue, so this must be called on the main thread.
     */
    fun triggerReload(reload: Boolean) {
        reloadTrigger.value = reload
    }

    /**
     * The delay runs in viewModelScope, so if the view model is cleared first, nothing is marked
     * read.
     */
    fun markNotificationsRead(delayMilis: Long) {
        viewModelScope.launch {
            delay(delayMilis)
            repository.markNotificationsRead()
        }
    }

    /**
     * The request is sent with SIGNUP_COMPLETED and the chosen rights and roles, and the
     * repository's LiveData is returned unobserved.
     */
    fun completeSignup(request: SignupRequest, roles: List<AssignRole>, rights: Account.RightsEnum): LiveData<Resource<Void>> {
        return signUpRepository.editSignupRequest(request,
            EditSignupRequest(
                status = SignupRequestStatus.SIGNUP_COMPLETED,
                rights = rights,
                roles = roles))
    }

    fun rejectSignup(request: SignupRequest): LiveData<Resource<Void>> {
        return signUpRepository.editSignupRequest(request,
            EditSignupRequest(
                status = SignupRequestStatus.SIGNUP_REJECTED))
    }

    suspend fun fetchRoles(request: SignupRequest) : List<Role> {
        // Roles are looked up by the id of the community the request is addressed to.
        return signUpRepository.getRoles(request.toCommunity.id)
    }

    suspend fun fetchSignupRequest(id: String) : SignupRequest {
        return signUpRepository.getSignupRequest(id)
    }

}

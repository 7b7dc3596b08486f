/*
 * Keeps a short-lived service authentication as a timestamp in the preferences DataStore.
 * authenticate stores the current time, and the authentication state comes from checking each
 * preferences emission against the clock. Credentials are checked through the account repository.
 */
package com.ixretec.ixretec.ui.common

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.app.Application
import androidx.datastore.core.DataStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.VerifyCredentials
import com.ixretec.ixretec.api.model.VerifyResult
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.storage.UserPreferences
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import repositories.AccountRepository

@HiltViewModel
class ServiceAuthenticationViewModel @Inject constructor(
    context: Application,
    private val accountRepository: AccountRepository,
    private val dataStore: DataStore<UserPreferences>
) :
    AndroidViewModel(context) {

    enum class AuthenticationState {
        UNAUTHENTICATED, AUTHENTICATED, INVALID_AUTHENTICATION
    }

    /** The job completes once the time is stored, when a screen opened after it reads AUTHENTICATED. */
    fun authenticate() = viewModelScope.launch {
            // updateData rewrites the stored preferences atomically, and copy keeps every other
            // field unchanged.
            dataStore.updateData {
                it.copy(serviceAuthTime = System.currentTimeMillis())
            }
        }

    // Authenticated for 15 minutes after the last successful authentication
    private val authenticationState = dataStore.data.map { userPreferences ->
        val currentTime = now()
        val serviceAuthTime = userPreferences.serviceAuthTime
        // The window is 900,000 ms. A time stored at 1,000,000 and read at 1,899,999 gives
        // AUTHENTICATED, and read at 1,900,000 gives UNAUTHENTICATED. The clock is read only when
        // the preferences emit, so a delivered state does not expire by itself.
        if (currentTime - serviceAuthTime < (15 * 60 * 1000L)) {
            AuthenticationState.AUTHENTICATED
        } else {
            AuthenticationState.UNAUTHENTICATED
        }
    }

    /**
     * Each call returns a new LiveData that collects the flow while it is observed.
     */
    fun getAuthenticationState(): LiveData<AuthenticationState> = authenticationState.asLiveData()

    fun verifyCredentials(
        email: String, password: String
    ): LiveData<Resource<VerifyResult>> = accountRepository.verifyCredentials(
        VerifyCredentials(email, password)
    )

    private fun now(): Long = System.currentTimeMillis()
}

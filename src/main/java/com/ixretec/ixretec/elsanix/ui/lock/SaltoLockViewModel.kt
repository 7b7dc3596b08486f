/*
 * Drives a mobile-key unlock and publishes its progress as a SaltoLockState in a state flow that
 * the screen observes. openLock reads the current digital key from the repository, checks whether
 * it has expired, and then asks the repository to unlock. The listener's callbacks move the state
 * through Opening and Connected to a final Unlocked, KeyExpired or Failure. SDK errors, whether
 * reported through the listener or thrown, become Failure states carrying a string resource via
 * toErrorState, and showFailure lets the screen post its own failure.
 */
package com.ixretec.ixretec.elsanix.ui.lock

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.R
import com.myclay.claysdk.api.error.ClayException
import com.myclay.claysdk.api.error.ErrorCode
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import elsanix.repositories.SaltoRepository
import com.myclay.claysdk.api.ActionResult
import com.myclay.claysdk.api.UnlockListener
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SaltoLockViewModel @Inject constructor(private val repository: SaltoRepository) : ViewModel() {

    private val isLoggedIn: Flow<Boolean> = repository.authState.map { it.isAuthorized }.distinctUntilChanged()

    private val state: MutableStateFlow<SaltoLockState> = MutableStateFlow(SaltoLockState.Idle)

    private var unlockJob: Job? = null

    /**
     * Returns the same mutable flow instance, so observers see every update made here.
     */
    val getState: MutableStateFlow<SaltoLockState>
        get() = state

    private fun toErrorState(exception: ClayException): SaltoLockState.Failure {
        // Matches the exception's numeric code against SDK error codes and two raw codes. For
        // example, a DIGITAL_KEY_DECRYPT_FAILED code yields access_error_title, and any unlisted
        // code yields unable_to_unlock_door.
        val errorMessageTitle = when (exception.errorCode) {
            ErrorCode.DIGITAL_KEY_DECRYPT_FAILED.code -> R.string.access_error_title
            ErrorCode.BLUETOOTH_FEATURE_NOT_INITIALIZED.code -> R.string.access_bluetooth_error_title
            410 -> R.string.unable_to_open_lock
            ErrorCode.COARSE_LOCATION_PERMISSION_DENIED.code -> R.string.access_permission_error_title
            ErrorCode.COARSE_LOCATION_NOT_ENABLED.code, 505 -> R.string.access_location_error_title

            else -> R.string.unable_to_unlock_door
        }

        return SaltoLockState.Failure(errorMessageTitle)
    }

    fun openLock() {
        // Only start a new attempt when no unlock is in progress
        if (unlockJob?.isActive == true) return
        // Only Idle, Failure and KeyExpired start an attempt, so a retry is possible after an
        // error but not while Opening, Connected or Finishing, nor after Unlocked.
        when (state.value) {
            is SaltoLockState.Failure, SaltoLockState.Idle, is SaltoLockState.KeyExpired -> unlockJob = viewModelScope.launch {
                // Takes only the first key the flow emits. If the flow completes without one, or
                // the key is null, the block is skipped and the state stays unchanged.
                repository.digitalKey.firstOrNull()?.run {
                    val isExpired = device.mKey.isExpired
                    // An expired key is reported without contacting the lock.
                    if (isExpired) {
                        state.value = SaltoLockState.KeyExpired
                    } else {
                        try {
                            state.value = SaltoLockState.Opening

                            repository.unlockWithMobileKey(
                                key = this@run,
                                listener = object : UnlockListener {
                                    override fun onFinish(
                                        actionResult: ActionResult,
                                        syncErrorMessage: String?
                                    ) {
                                        // A cancelled unlock is shown as KeyExpired and skips the
                                        // Finishing step.
                                        if (actionResult == ActionResult.CANCELLED) {
                                            state.value = SaltoLockState.KeyExpired
                                            return
                                        }

                                        // Finishing is overwritten straight away below, so a
                                        // conflating StateFlow collector may never see it.
                                        state.value = SaltoLockState.Finishing

                                        when (actionResult) {
                                            ActionResult.SUCCESS -> {
                                                state.value = SaltoLockState.Unlocked
                                            }

                                            else -> {
                                                state.value =
                                                    SaltoLockState.Failure(R.string.unable_to_unlock_door)
                                            }
                                        }
                                    }

                                    override fun onConnected() {
                                        state.value = SaltoLockState.Connected
                                    }

                                    override fun onError(exception: ClayException) {
                                        state.value = toErrorState(exception)
                                    }
                                }
                            )
                        } catch (exception: ClayException) {
                            // Catches a ClayException thrown by the unlock call itself rather than
                            // delivered through onError, and maps it the same way.
                            state.value = toErrorState(exception)
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Posts a failure chosen by the caller. Because Failure is one of the states that let openLock
     * start, the user can retry afterwards.
     */
    fun showFailure(@StringRes permission: Int) {
        state.value = SaltoLockState.Failure(permission)
    }
}

/*
 * Drives TOTP enrollment by creating a new TOTP factor on the first collection of enrollment, then
 * confirming it with a code the user enters. verifyFactor relies on enrollment having already
 * produced its factor, so callers must wait for enrollment data before verifying.
 */
package com.ixretec.ixretec.ui.mfa

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.ixretec.ixretec.api.model.AuthFactor
import com.ixretec.ixretec.api.model.AuthFactorEnrollment
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import repositories.MultiFactorRepository

@HiltViewModel
class MfaEnrollmentViewModel @Inject constructor(private val mfaRepository: MultiFactorRepository) : ViewModel() {

    val enrollment: StateFlow<Resource<AuthFactorEnrollment>> = flow {
        emitAll(mfaRepository.createTOTPFactor())
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        Resource.loadingResource(null)
    )

    /**
     * Each call starts its own verification request once the returned LiveData becomes active.
     */
    fun verifyFactor(code: String): LiveData<Resource<AuthFactor>> = flow {
        // Read at collection time; while enrollment is still loading or lacks data, the !! throws.
        val factorId = enrollment.value.data!!.id
        emitAll(
            mfaRepository.verifyAuthFactor(factorId, code)
        )
    }.asLiveData(viewModelScope.coroutineContext)
}

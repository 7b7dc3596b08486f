/*
 * Loads the user's multi-factor authentication factors once and submits codes for verification. A
 * single shared state flow, started when the view model is built, feeds the status LiveData and
 * the flows derived for the verified TOTP factor and the recovery factor. Each createChallenge
 * call starts its own repository flow.
 */
package com.ixretec.ixretec.ui.mfa

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.ixretec.ixretec.api.model.AuthChallenge
import com.ixretec.ixretec.api.model.AuthFactor
import com.ixretec.ixretec.api.model.FactorType
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import repositories.MultiFactorRepository

@HiltViewModel
class MFAViewModel @Inject constructor(private val mfaRepository: MultiFactorRepository) : ViewModel() {

    /**
     * Eager sharing runs getFactors once for every derived flow; observers first see loading with
     * an empty list.
     */
    private val factorsResource: Flow<Resource<List<AuthFactor>>> =
        flow { emitAll(mfaRepository.getFactors()) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, Resource.loadingResource(emptyList()))

    /**
     * Null data becomes an empty list, so the filters below never see null.
     */
    private val factors = factorsResource.map { it.data.orEmpty() }

    val status = factorsResource.map { it.status }.asLiveData(viewModelScope.coroutineContext)

    // Verified factors, excluding the recovery factor
    private val verifiedFactors = factors
            .map { it.filter { it.factorType != FactorType.RECOVERY && it.status == AuthFactor.Status.VERIFIED } }

    /**
     * Emits null while no verified TOTP factor exists.
     */
    val totpFactor =
        verifiedFactors.map { it.find { it.factorType == FactorType.TOTP } }

    /**
     * Emits nothing until a recovery factor appears, whatever its status.
     */
    val recoveryFactor: Flow<AuthFactor> =
        factors
            .map { it.find { it.factorType == FactorType.RECOVERY } }
            .filterNotNull()

    fun createChallenge(factor: AuthFactor, code: String): LiveData<Resource<AuthChallenge>> =
        flow { emitAll(mfaRepository.createChallenge(factor, code)) }.asLiveData(viewModelScope.coroutineContext)

}

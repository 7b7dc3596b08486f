/*
 * Fetches the user's authentication factors once and exposes their load status and recovery codes
 * for the screen shown after enrollment. Both outputs derive from one shared StateFlow, so every
 * observer reuses a single repository query.
 */
package com.ixretec.ixretec.ui.mfa

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.ixretec.ixretec.api.model.AuthFactor
import com.ixretec.ixretec.api.model.FactorType
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import repositories.MultiFactorRepository

@HiltViewModel
class EnrollmentSuccessViewModel @Inject constructor(private val mfaRepository: MultiFactorRepository) : ViewModel() {

    /**
     * Lazily defers getFactors until first collection, then shares it for the ViewModel's
     * lifetime; before results arrive, collectors see loading with an empty list.
     */
    private val factorsResource: StateFlow<Resource<List<AuthFactor>>> = flow {
        emitAll(
            mfaRepository.getFactors()
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        Resource.loadingResource(emptyList())
    )

    val status = factorsResource.map { it.status }.asLiveData(viewModelScope.coroutineContext)

    private val factors: Flow<List<AuthFactor>> = factorsResource.map { it.data ?: emptyList() }
    /**
     * Yields null when there is no RECOVERY factor, including when the resource data is null and
     * has been mapped to an empty list.
     */
    val recoveryCodes = factors.map {
        it.firstOrNull { it.factorType == FactorType.RECOVERY }?.recoveryCodes
    }
}

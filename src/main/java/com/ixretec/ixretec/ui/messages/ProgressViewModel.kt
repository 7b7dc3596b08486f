/*
 * Holds a loading flag inside an ApiResult state so collectors of uiState can show and hide a
 * progress indicator.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.util.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Exposes a loading flag as a StateFlow.
 */
class ProgressViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(ApiResult<Void>())
    val uiState: StateFlow<ApiResult<Void>> = _uiState.asStateFlow()

    fun showLoading() {
        // update applies the copy atomically, so overlapping show and hide calls do not overwrite
        // each other's state.
        _uiState.update { it.copy(loading = true) }
    }

    fun hideLoading() {
        _uiState.update { it.copy(loading = false) }
    }
}

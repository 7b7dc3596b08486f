/*
 * Holds the issue being written as a StateFlow of ResultState, starting with null data. Both reset
 * and setData copy the current state and replace only its data, so any other ResultState fields
 * are kept, and update applies each change atomically.
 */
package com.ixretec.ixretec.ui.issuereporting.write

import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.IssueV2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The [IssueDataViewModel] holds the [IssueV2] of the issue being written
 */
class IssueDataViewModel : ViewModel() {

    private val mutableState: MutableStateFlow<ResultState<IssueV2?>> = MutableStateFlow(ResultState(null))

    val state: StateFlow<ResultState<IssueV2?>> = mutableState

    fun reset() {
        mutableState.update { currentState ->
            currentState.copy(
                    data = null
            )
        }
    }

    /**
     * Replaces the held issue data
     */
    fun setData(data: IssueV2) {
        mutableState.update { currentState ->
            currentState.copy(
                    data = data
            )
        }
    }
}

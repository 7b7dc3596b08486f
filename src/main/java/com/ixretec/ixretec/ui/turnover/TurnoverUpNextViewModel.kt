/*
 * Holds a single report result in a StateFlow. openReport stores the report and sets isSuccess,
 * and clearReport only resets isSuccess, so collectors can tell a new report from one already
 * handled.
 */
package com.ixretec.ixretec.ui.turnover

import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.util.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class TurnoverUpNextViewModel : ViewModel() {
    private val uiStateFlow =
        MutableStateFlow(ApiResult<TurnoverReport>())

    val uiState: StateFlow<ApiResult<TurnoverReport>> = uiStateFlow.asStateFlow()

    fun openReport(report: TurnoverReport) {
        uiStateFlow.update { it.copy(data = report, isSuccess = true) }
    }

    fun clearReport() {
        // The report data is kept and only the flag is cleared, so a collector that checks
        // isSuccess skips this state.
        uiStateFlow.update { it.copy(isSuccess = false) }
    }
}

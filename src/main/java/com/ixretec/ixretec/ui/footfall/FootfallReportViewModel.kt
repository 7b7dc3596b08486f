/*
 * A view model that passes a report ID straight to the injected footfall repository and returns
 * its possibly null result, suspending until the fetch completes.
 */
package com.ixretec.ixretec.ui.footfall

import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.FootfallReport
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repositories.FootfallRepository

@HiltViewModel
class FootfallReportViewModel @Inject constructor(
    private val footfallRepository: FootfallRepository,
) : ViewModel() {
    suspend fun loadReport(reportId: String): FootfallReport? {
        return footfallRepository.fetchReport(reportId)
    }
}

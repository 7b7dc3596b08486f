package turnover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.mvp.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repositories.TurnoverRepository

/**
 * Holds the submitted report the sheet shows, fetched again from the server on each load.
 */
@HiltViewModel
class TurnoverReportViewModel @Inject constructor(
    private val turnoverRepository: TurnoverRepository
) : ViewModel() {

    private val reportId = MutableLiveData<String>()

    val report: LiveData<Resource<TurnoverReport>> = reportId.switchMap {
        turnoverRepository.getReport(it, true)
    }

    /**
     * A null id loads nothing; the same id again does not fetch twice.
     */
    fun load(reportId: String?) {
        if (reportId != null && reportId != this.reportId.value) {
            this.reportId.value = reportId
        }
    }
}

package common

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.ixretec.ixretec.api.model.Revision
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repositories.TurnoverRepository

/**
 * The revisions of the report whose id the turnover report graph was opened with, latest first as
 * the server lists them.
 */
@HiltViewModel
class RevisionsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    turnoverRepository: TurnoverRepository
) : ViewModel() {

    val revisions: LiveData<List<Revision>> =
        turnoverRepository.getReport(savedStateHandle.get<String>("reportId")!!, false).map {
            it.data?.revisions.orEmpty()
        }
}

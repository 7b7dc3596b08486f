/*
 * Click handler for one issue-type entry in a bottom sheet. It reports the choice, launches a
 * coroutine that hides the sheet, and when that job ends it clears the visibility state if the
 * sheet is no longer shown.
 */
package app.eventwrite.steps

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.ixretec.ixretec.api.model.IssueType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class IssueTypeSelectAction(
    private val onSelect: (IssueType) -> Unit,
    private val issueType: IssueType,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The selection is reported before hiding starts, so it stands even if the hide is
        // cancelled.
        onSelect(issueType)
        // invokeOnCompletion runs after success, failure or cancellation alike.
        scope.launch(block = IssueTypeSelectCoroutine(sheetState))
            .invokeOnCompletion(
                IssueTypeSelectErrorHandler(sheetState, visible)
            )
    }
}

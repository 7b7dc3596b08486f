/*
 * Job completion handler that brings the caller's visibility state in line with the sheet after a
 * hide attempt.
 */
package app.eventwrite.steps

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
class IssueTypeSelectErrorHandler(
    private val sheetState: SheetState,
    private val visible: MutableState<Boolean>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // The cause is ignored; visible is cleared only if the sheet really ended up hidden.
        if (!sheetState.isVisible) {
            visible.value = false
        }
    }
}

/*
 * Completion handler that clears the visibility state once the sheet is hidden; its logic matches
 * IssueTypeSelectErrorHandler.
 */
package app.eventwrite.steps

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
class SheetDismissHandler(
    private val sheetState: SheetState,
    private val visible: MutableState<Boolean>
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        // The throwable is not inspected, so success and cancellation are handled alike.
        if (!sheetState.isVisible) {
            visible.value = false
        }
    }
}

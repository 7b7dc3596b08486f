/*
 * Coroutine block that suspends while the bottom sheet animates hidden, with the same body as
 * IssueTypeSelectCoroutine.
 */
package app.eventwrite.steps

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class IssueTypeSheetCoroutine(
    private val sheetState: SheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}

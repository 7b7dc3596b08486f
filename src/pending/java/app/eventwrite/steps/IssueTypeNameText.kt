/*
 * Composable content that shows the issue type's name as text, following the Compose
 * changed-bitmask convention so that the call can be skipped.
 */
package app.eventwrite.steps

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.ixretec.ixretec.api.model.IssueType

class IssueTypeNameText(
    private val issueType: IssueType
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        drawIssueTypeName(composer, changed)
    }
    fun drawIssueTypeName(
        composer: Composer,
        changed: Int
    ) {
        // changed and 0b1011 equals 2 only when bit 1 is set and bits 0 and 3 are clear. For
        // example, changed=2 with a skipping composer jumps to skipToGroupEnd, while changed=0
        // gives 0, so the text is drawn.
        if (changed and 0b1011 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1287830239, changed, -1, "com.ixretec.ixretec.ui.message_write.compose.steps.IssueTypeBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WarningWriteView.kt:439)")
            }
            Text(
                text = issueType.name,
                style = MaterialTheme.typography.c()
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // The text emitted earlier is kept without being drawn again.
            composer.skipToGroupEnd()
        }
    }
}

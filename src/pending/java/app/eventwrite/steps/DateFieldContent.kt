/*
 * Composable content for the schedule-date step. It reads the field's current value, remembers a
 * callback that resets the flag, and shows ScheduleMessageDialog with that callback and a
 * DateSelectAction. It follows the Compose runtime calling convention, using the changed bitmask
 * to decide whether the whole body can be skipped.
 */
package app.eventwrite.steps

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import validation.FieldScope
import app.message.form.WarningFormFields
import java.time.LocalDateTime

class DateFieldContent(
    private val flag: MutableState<Boolean>,
    private val isFlagged: () -> Boolean,
    private val onDone: () -> Unit
) : (FieldScope<WarningFormFields, LocalDateTime?>, Composer, Int) -> Unit {
    override fun invoke(field: FieldScope<WarningFormFields, LocalDateTime?>, composer: Composer, changed: Int) {
        drawDateField(field, composer, changed)
    }
    fun drawDateField(field: FieldScope<WarningFormFields, LocalDateTime?>, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 1 to 3 describe the field argument, and 0 means unknown, so the composer is asked
        // and 4 (changed) or 2 (unchanged) is set.
        if (dirty and 0b1110 == 0) {
            dirty = dirty or if (composer.changed(field)) 4 else 2
        }
        // The body is skipped only when the masked bits equal 0b0001_0010 and the composer is
        // skipping. For example, changed=0 with an unchanged field gives dirty=2, and 2 and 0x5B
        // is 2, not 0x12, so the body runs.
        if (dirty and 0b0101_1011 != 0b0001_0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(904822731, dirty, -1, "com.ixretec.ixretec.ui.message_write.compose.steps.WarningWriteView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WarningWriteView.kt:338)")
            }
            // dirty and 0b1110 passes on only the field's change bits.
            val scheduledAt = field.valueAsState(composer, dirty and 0b1110).value as LocalDateTime?
            composer.V(-1066102878)
            val flagChanged = composer.changed(flag)
            var rememberedValue = composer.rememberedValue()
            // A new reset callback is built on first composition or when flag changes; otherwise
            // the remembered instance is reused, so the dialog gets the same lambda.
            if (flagChanged || rememberedValue == Composer.Empty) {
                rememberedValue = ResetFlagAction(flag)
                composer.updateRememberedValue(rememberedValue)
            }
            val resetFlag = rememberedValue as () -> Unit
            composer.N()
            ScheduleMessageDialog(
                scheduledAt,
                resetFlag,
                DateSelectAction(field, isFlagged, onDone),
                composer,
                8
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing changed, so the UI emitted earlier is kept as it is.
            composer.skipToGroupEnd()
        }
    }
}

/*
 * Reports null, clearing the whole date-time, not only its time.
 */
package app.compose

import java.time.LocalDateTime

class ClearTimeClickHandler(
    private val onDateChange: (LocalDateTime?) -> Unit
) {
    fun onClear() {
        onDateChange(null)
    }
}

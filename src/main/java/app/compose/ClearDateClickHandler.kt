/*
 * Clears the bound date by reporting null to the callback.
 */
package app.compose

import java.time.LocalDateTime

class ClearDateClickHandler(
    private val onDateChange: (LocalDateTime?) -> Unit
) {
    fun onClear() {
        onDateChange(null)
    }
}

/*
 * Capacity choice: none, or selected with a possibly missing maximum.
 */
package app.message.form

sealed class CapacityChoice {
    object NoCapacity : CapacityChoice()
    data class SelectedCapacity(val maxCapacity: Int? = null) : CapacityChoice()
}

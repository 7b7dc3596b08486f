/*
 * Read-only view of a text selection layout: handles, bounds, offsets and selection, with
 * per-handle iteration and layout comparison.
 */
package app.text

internal interface SelectionLayout {

    val startHandle: TextHandle?
    val endHandle: TextHandle
    val isCollapsed: Boolean
    val previousOffset: Int
    val firstHandle: TextHandle
    val lastHandle: TextHandle
    val bounds: SelectionBounds
    val handleOffset: Int
    val length: Int
    val selection: MessageWriteNavArgs?

    fun forEachHandle(block: (TextHandle) -> Unit)

    fun isSameLayoutAs(other: SelectionLayout): Boolean
}

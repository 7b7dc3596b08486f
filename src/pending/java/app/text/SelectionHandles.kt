package app.text

import P0.K_2

/**
 * Public entry point that delegates to the private resolver, so createSelectionLayout applies the
 * same rule.
 */
internal fun K_2.getHandlePosition(offset: Int): a1.i_2 {
    return resolveHandlePosition(offset)
}

/**
 * Resolves the value for [offset], handling an offset that is alone on its line separately.
 */
private fun K_2.resolveHandlePosition(offset: Int): a1.i_2 {
    return if (isAtLineBoundary(offset)) {
        y(offset)
    } else {
        c(offset)
    }
}

// True when the text is empty or no neighbouring offset shares the line of [offset].
private fun K_2.isAtLineBoundary(offset: Int): Boolean {
    // Empty text counts as a boundary, so neither neighbour is looked up.
    if (l().j().isEmpty()) return true
    val lineForOffset = q(offset)
    // Offset 0 has no left neighbour, so this check is skipped rather than querying offset -1.
    if (offset != 0 && lineForOffset == q(offset - 1)) return false
    // At the end of the text there is no right neighbour, so this skips querying length + 1.
    if (offset != l().j().length && lineForOffset == q(offset + 1)) return false

    return true
}

internal fun createSelectionLayout(
    layoutResult: K_2,
    rawStartHandleOffset: Int,
    rawEndHandleOffset: Int,
    rawPreviousHandleOffset: Int,
    previousSelectionRange: Long,
    isStartOfSelection: Boolean,
    isStartHandle: Boolean,
): SelectionLayout {
    // Both anchors are unpacked from the single packed previousSelectionRange value.
    val start = P0.N_2.n(previousSelectionRange)
    val end = P0.N_2.i(previousSelectionRange)
    return SelectionLayoutImpl(
        isStartHandle,
        1,
        1,
        if (isStartOfSelection) {
            null
        } else {
            MessageWriteNavArgs(
                MessageWriteNavArgs.Anchor(
                    layoutResult.resolveHandlePosition(start),
                    start,
                    1L
                ),
                MessageWriteNavArgs.Anchor(
                    layoutResult.resolveHandlePosition(end),
                    end,
                    1L
                ),
                P0.N_2.m(previousSelectionRange)
            )
        },
        TextHandle(
            1L,
            1,
            rawStartHandleOffset,
            rawEndHandleOffset,
            rawPreviousHandleOffset,
            layoutResult
        ),
    )
}

/**
 * Returns true when there is no selection or layout, when a single-selectable selection is
 * collapsed, or when the selection spans from the start of one selectable to the end handle
 * offset of the layout and every handle has empty text.
 */
internal fun MessageWriteNavArgs?.isSelectionVisible(layout: SelectionLayout?): Boolean {
    // A missing selection or a missing layout both count as visible.
    if (this == null) return true
    if (layout == null) return true

    val start = startAnchor
    val end = endAnchor

    if (start.selectableId == end.selectableId) return start.offset == end.offset

    // Anchors are swapped when reversed, so the earlier anchor is picked before it is checked
    // against offset 0.
    val first = if (isReversed) start else end
    if (first.offset != 0) return false

    val second = if (isReversed) end else start
    if (layout.endHandle.offset != second.offset) return false

    // With no handles the loop never runs and the result stays true.
    var isAllAtStart = true
    layout.forEachHandle { handle ->
        if (handle.text.isNotEmpty()) isAllAtStart = false
    }
    return isAllAtStart
}

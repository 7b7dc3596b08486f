package lanrevan

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.roundToIntRect

/**
 * Needs both a ScrollByOffset action and a vertical range whose maxValue is above 0. A range with
 * maxValue 0 has nothing to scroll.
 */
private fun SemanticsNode.canScrollVertically(): Boolean
{
    val scrollByAction = this.lanreVanScrollByAction
    val containerSize = this.unmergedConfig.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
    return scrollByAction != null && containerSize != null && containerSize.maxValue() > 0f
}

private fun SemanticsNode.childrenForSearch() = getChildren(false, false, false)


internal val SemanticsNode.lanreVanScrollByAction get() = this.unmergedConfig.getOrNull(SemanticsActions.ScrollByOffset)

@OptIn(ExperimentalComposeUiApi::class)
private fun SemanticsNode.isVisible(): Boolean {
    // Transparent nodes and nodes marked InvisibleToUser both count as not visible.
    return !isTransparent && !unmergedConfig.contains(SemanticsProperties.InvisibleToUser)
}

internal fun collectCandidates(
    fromNode: SemanticsNode,
    depth: Int = 0,
    onCandidate: (LanreVanCandidate) -> Unit)
{
    // Traverse and mark candidates
    val children = fromNode.childrenForSearch().toMutableList()

    // This is an explicit stack for non-scrollable nodes. Recursion happens only at candidates, so
    // depth grows only per scrollable ancestor.
    while (children.isNotEmpty())
    {
        // Take the last node, so the search runs depth-first.
        val node = children.removeAt(children.lastIndex)

        // Skip invisible or disabled nodes together with their descendants
        if (!node.isVisible() || node.unmergedConfig.contains(SemanticsProperties.Disabled))
        {
            // The node's children are never pushed, so its whole subtree is skipped.
            continue
        }

        // Every visible, enabled node reached here must have a coordinator, or the search throws.
        val co = node.findCoordinatorToGetBounds() ?: throwIllegalStateException("Expected semantics node to have a coordinator.")
        val coordinates = co.coordinates

        // These are window-space bounds, rounded to whole pixels.
        val localBounds = coordinates.boundsInWindow().roundToIntRect()

        // Skip nodes with empty bounds in the window
        if (localBounds.isEmpty) {
            continue
        }

        if (!node.canScrollVertically())
        {
            // Children of a non-scrollable node stay at the current depth.
            children.addAll(node.childrenForSearch())
            continue
        }

        // Found a vertically scrollable node
        val c = LanreVanCandidate(
            node = node,
            depth = depth + 1,
            viewportBoundsInWindow = localBounds,
            coordinates = coordinates
        )

        // A candidate is reported before its descendants. The caller sorts afterwards, so report
        // order does not matter.
        onCandidate(
            c
        )

        // Search inside this candidate as well, so the deepest scrollable node can be found
        collectCandidates(c.node, c.depth, onCandidate)
    }
}

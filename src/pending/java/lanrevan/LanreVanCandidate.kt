/*
 * Pairs a vertically scrollable semantics node with its search depth, rounded window bounds and
 * layout coordinates, the data used to rank candidates and build a capture target.
 */
package lanrevan

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.unit.IntRect

internal class LanreVanCandidate(
    val node: SemanticsNode,
    val depth: Int,
    val viewportBoundsInWindow: IntRect,
    val coordinates: LayoutCoordinates
) {
    override fun toString(): String =
        "LanreVanCandidate(node=$node, depth=$depth, viewportBoundsInWindow=$viewportBoundsInWindow, coordinates=$coordinates)"
}

/*
 * Lets a component claim leftover nested scroll on chosen axes after its children have scrolled.
 * onPostScroll acts only on drag input and returns Offset.Zero for other sources. onPostFling
 * takes leftover velocity for every fling. Both delegate to file-level helpers that, for each
 * axis, either copy the available amount or substitute zero.
 */
package app.ui.nestedscroll

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

// consumes the remaining drag scroll and fling on the configured axes
internal class ConsumingNestedScrollConnection(
    private val consumeHorizontal: Boolean,
    private val consumeVertical: Boolean,
) : NestedScrollConnection {

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ) =
        when (source == NestedScrollSource.Drag) {
            true -> consumeOffset(
                available = available,
                horizontal = consumeHorizontal,
                vertical = consumeVertical,
            )

            else -> Offset.Zero
        }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity) =
        consumeVelocity(
            available = available,
            horizontal = consumeHorizontal,
            vertical = consumeVertical,
        )
}

/**
 * For example, with available (12, -30) and only vertical set, the result is (0, -30): the x part
 * is left unconsumed and the y part is consumed.
 */
private fun consumeOffset(available: Offset, horizontal: Boolean, vertical: Boolean): Offset =
    Offset(x = if (horizontal) available.x else 0f, y = if (vertical) available.y else 0f)

private fun consumeVelocity(available: Velocity, horizontal: Boolean, vertical: Boolean): Velocity =
    Velocity(x = if (horizontal) available.x else 0f, y = if (vertical) available.y else 0f)

package app.swiperefresh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

@Composable
fun rememberSlingshot(distance: Float, maxDistance: Float, offset: Int): SlingshotState {
    // Fraction of the max drag which is currently applied, capped at 1
    val tension = min(1f, distance / maxDistance)
    // Tension below 0.4 adds nothing, and 0.4 to 1 maps to 0 to 1. For example, 0.7 gives 0.5.
    val extraTension = max(tension - 0.4f, 0f) * 5 / 3
    // Drag past maxDistance is capped at twice it, then quartered, giving 0 to 0.5. A distance of
    // 1.5 × max gives 0.125.
    val slingshotDistance = max(0f, min(distance.absoluteValue - maxDistance, 2f * maxDistance) / maxDistance) / 4

    // This parabola peaks at 0.5 when slingshotDistance is 0.5, and 0.125 gives about 0.22.
    val overExtend = 2f * (slingshotDistance - slingshotDistance.pow(2f))

    val endTrim = (extraTension * 0.8f).coerceAtMost(0.8f)

    // Extra rotation to apply to the spinner
    val rotation = ((-0.25f + 0.4f * (extraTension) + (overExtend * 2f)) * 0.5f)

    // Convert the extra tension into a scale value
    val scale = min(1f, extraTension)

    val offsetPixel = (maxDistance * tension + maxDistance * overExtend * 2f)
        .toInt() + offset

    with(remember { SlingshotState() }) {
        setOffsetPosition(offsetPixel)
        setTrimStart(0f)
        setTrimEnd(endTrim)
        setRotation(rotation)
        setScale(scale)

        return this
    }
}

/*
 * Holds the spinner values set by rememberSlingshot: offset, trim start and end, rotation and
 * scale, each in its own Compose MutableState. Getters read and setters write that state, so code
 * that reads a getter during composition or drawing is updated when a setter stores a different
 * value.
 */
package app.swiperefresh

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class SlingshotState {
    private val offsetPosition: MutableState<Int> = mutableStateOf(0)
    private val trimStart: MutableState<Float> = mutableStateOf(0f)
    private val trimEnd: MutableState<Float> = mutableStateOf(0f)
    private val rotation: MutableState<Float> = mutableStateOf(0f)
    /**
     * Scale starts at 0f, so a fresh state reports zero scale until setScale runs.
     */
    private val scale: MutableState<Float> = mutableStateOf(0f)

    fun getScale(): Float {
        return scale.value
    }

    fun getTrimEnd(): Float {
        return trimEnd.value
    }

    fun getOffsetPosition(): Int {
        return offsetPosition.value
    }

    fun getRotation(): Float {
        return rotation.value
    }

    fun getTrimStart(): Float {
        return trimStart.value
    }

    fun setScale(value: Float) {
        scale.value = value
    }

    fun setTrimEnd(value: Float) {
        trimEnd.value = value
    }

    fun setOffsetPosition(value: Int) {
        offsetPosition.value = value
    }

    fun setRotation(value: Float) {
        rotation.value = value
    }

    fun setTrimStart(value: Float) {
        trimStart.value = value
    }
}

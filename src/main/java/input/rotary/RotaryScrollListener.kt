package input.rotary

import input.BaseInputListener

/**
 * Both callbacks take the same event type and report back through their Boolean result.
 */
interface RotaryScrollListener : BaseInputListener {
    /**
     * Called when the user scrolls with a rotary input device.
     */
    fun onRotaryScroll(event: RotaryScrollEvent): Boolean

    /**
     * Called after the user finished scrolling with a rotary input device.
     */
    fun onRotaryScrollFinished(event: RotaryScrollEvent): Boolean
}

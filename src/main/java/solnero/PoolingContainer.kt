package solnero

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children
import com.ixretec.ixretec.R

/**
 * Adds a [PoolingContainerListener] to this view.
 *
 * @param listener [PoolingContainerListener] to add.
 */
@SuppressLint("ExecutorRegistration")
public fun View.addPoolingContainerListener(listener: PoolingContainerListener) {
    getOrCreateHolder().addListener(listener)
}
/**
 * Notifies the listeners of this [View] and of all its descendants that they are released.
 */
public fun View.releaseDescendants() {
    // allViews covers this view as well as every descendant. A view with no listeners gets an
    // empty holder.
    allViews.forEach { it.getOrCreateHolder().onRelease() }
}
/**
 * Notifies the listeners of the direct children of this [ViewGroup] that they are released.
 */
public fun ViewGroup.releaseChildren() {
    // Only direct children are released, not this view or deeper descendants.
    children.forEach { it.getOrCreateHolder().onRelease() }
}
private val holderTagKey: Int = R.id.holderTag
/**
 * The holder is created on first use and kept in the view's tag, so every call on one view shares
 * one listener list.
 */
private fun View.getOrCreateHolder(): PoolingContainerListenerHolder = getTag(holderTagKey)
    as PoolingContainerListenerHolder? ?: PoolingContainerListenerHolder().also {
    setTag(holderTagKey, it)
}
private val poolingTagKey: Int = R.id.poolingTag
/**
 * Whether this [View] is marked as a pooling container.
 */
public var View.isPoolingContainer: Boolean
    get() = (getTag(poolingTagKey) as? Boolean) ?: false
    set(value) {
        setTag(poolingTagKey, value)
    }
/**
 * Determines whether one of the ancestors of this [View] is a pooling container. For more detail,
 * see [isPoolingContainer].
 */
public val View.isWithinPoolingContainer: Boolean
    get() = ancestors.any { it is View && it.isPoolingContainer }
/**
 * Unsubscribe a [PoolingContainerListener] from receiving callbacks.
 *
 * @param listener [PoolingContainerListener] to remove.
 */
@SuppressLint("ExecutorRegistration")
public fun View.removePoolingContainerListener(listener: PoolingContainerListener) {
    // Removing a listener that was never added does nothing.
    getOrCreateHolder().removeListener(listener)
}

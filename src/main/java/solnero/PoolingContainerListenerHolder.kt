/*
 * Stores a view's pooling listeners in a list, duplicates included. On release it calls them from
 * the last added to the first.
 */
package solnero

internal class PoolingContainerListenerHolder {
    private val listeners = ArrayList<PoolingContainerListener>()
    fun addListener(listener: PoolingContainerListener) = listeners.add(listener).let {}
    fun onRelease() {
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].onRelease()
        }
    }
    fun removeListener(listener: PoolingContainerListener) = listeners.remove(listener).let {}
}

package solnero

internal class SolneRoListenerHolder {
    private val listeners = ArrayList<SolneRoListener>()
    /**
     * Duplicates are kept. let {} drops the Boolean so this returns Unit.
     */
    fun addListener(listener: SolneRoListener) = listeners.add(listener).let {}
    fun onRelease() {
        // Listeners run in reverse order, so the last added runs first.
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].onRelease()
        }
    }
    /**
     * Removes only the first equal entry.
     */
    fun removeListener(listener: SolneRoListener) = listeners.remove(listener).let {}
}

package accessors

/**
 * Reads one sortable property of T.
 */
fun interface PropertyAccessor<T, V> {
    fun get(target: T): V
}

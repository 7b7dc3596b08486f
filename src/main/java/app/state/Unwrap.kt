package app.state

/**
 * The value of a lazily found object (a navigation back stack entry), found on first use.
 */
fun <T> unwrap(lazy: Lazy<T>): T = lazy.value

package app.state

import b2.l_2

fun unwrap(lazy: Lazy<l_2>) = lazy.unwrapValue()

/**
 * Reading value runs the initializer on the first call only; later calls return the stored result.
 */
private fun Lazy<l_2>.unwrapValue(): l_2 = value

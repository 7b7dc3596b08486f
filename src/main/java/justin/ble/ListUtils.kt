/*
 * Compares two lists as sets, ignoring order and duplicate elements.
 */
package justin.ble

object ListUtils {
    fun <E> containsSameElements(l1: List<E>, l2: List<E>): Boolean {
        return (HashSet(l1) == HashSet(l2))
    }
}

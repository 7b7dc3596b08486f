/*
 * Gives index-based access to items; an item may be null.
 */
package app.ui

interface ItemSource {
    fun getItem(index: Int): Any?
}

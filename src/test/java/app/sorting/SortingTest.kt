/*
 * Checks how compareNullable orders nulls in each direction, and how CompositeComparator falls
 * through from one comparator to the next.
 */
package app.sorting

import ordering.SortDirection
import org.junit.Assert.assertEquals
import org.junit.Test

class SortingTest {

    /**
     * The casts let Int? pass as Comparable<Any>?, and signum reduces any result to -1, 0 or 1 so
     * exact values can be asserted.
     */
    @Suppress("UNCHECKED_CAST")
    private fun compare(first: Int?, second: Int?, direction: SortDirection) =
        Integer.signum(compareNullable(first as Comparable<Any>?, second as Comparable<Any>?, direction))

    @Test
    fun nullsSortFirstAscendingAndLastDescending() {
        assertEquals(0, compare(null, null, SortDirection.ASCENDING))
        assertEquals(-1, compare(null, 3, SortDirection.ASCENDING))
        assertEquals(1, compare(null, 3, SortDirection.DESCENDING))
        assertEquals(-1, compare(1, 3, SortDirection.ASCENDING))
        assertEquals(1, compare(1, 3, SortDirection.DESCENDING))
    }

    @Test
    fun firstComparatorThatTellsApartDecides() {
        val byLength = compareBy<String> { it.length }
        val comparator = CompositeComparator(listOf(byLength, naturalOrder()))
        // Length ties only "ab" and "ba", and natural order breaks that tie. An empty comparator
        // list treats any two values as equal.
        assertEquals(listOf("b", "ab", "ba", "abc"), listOf("abc", "ba", "b", "ab").sortedWith(comparator))
        assertEquals(0, CompositeComparator<String>(emptyList()).compare("a", "b"))
    }
}

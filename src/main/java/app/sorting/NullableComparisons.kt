@file:JvmName("NullableComparisons")

package app.sorting

import ordering.SortDirection

// A null value counts as smaller than any non-null one; the result is scaled by the direction's sign.
fun compareNullable(first: Comparable<Any>?, second: Comparable<Any>?, sortDirection: SortDirection): Int {
    return when {
        first == null && second == null -> 0
        // With a negative sign() every result flips, so nulls then sort after non-null values.
        first == null && second != null -> sortDirection.sign() * -1
        first != null && second == null -> sortDirection.sign()
        first != null && second != null -> first.compareTo(second) * sortDirection.sign()
        else -> throw IllegalStateException("Impossible case!")
    }
}

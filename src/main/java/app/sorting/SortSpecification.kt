/*
 * Pairs a sort attribute with a direction. The pair is compared by value over both parts.
 */
package app.sorting

import ordering.SortDirection

class SortSpecification<T>(
    private val sortAttribute: SortAttribute<T>,
    private val sortDirection: SortDirection
) {

    fun getSortAttribute(): SortAttribute<T> {
        return sortAttribute
    }

    fun getSortDirection(): SortDirection {
        return sortDirection
    }

    /**
     * Delegates to the attribute's own equality. For example, two specs built from
     * FieldNameSortAttribute("x") and the same direction are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SortSpecification<*>) return false

        if (sortAttribute != other.sortAttribute) return false
        if (sortDirection != other.sortDirection) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sortAttribute.hashCode()
        result = 31 * result + sortDirection.hashCode()
        return result
    }

    override fun toString(): String {
        return "SortSpecification(sortAttribute=$sortAttribute, sortDirection=$sortDirection)"
    }

}

/*
 * Names the attribute a sort is ordered by. The attribute is either a property accessor with a
 * name, or a bare field name. The private constructor limits subclasses to the two nested ones.
 * Both subclasses define value equality, which SortSpecification relies on in its own equals and
 * hashCode.
 */
package app.sorting

import accessors.PropertyAccessor

sealed class SortAttribute<T> private constructor() {

    abstract fun getName(): String

    /**
     * Two instances are equal only when both the accessor and the name match. Calling getName
     * before name is set throws UninitializedPropertyAccessException.
     */
    class FieldSortAttribute<T> protected constructor() : SortAttribute<T>() {

        private lateinit var name: String
        private lateinit var field: PropertyAccessor<T, Comparable<*>>

        override fun getName(): String = name

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FieldSortAttribute<*>) return false

            if (field != other.field) return false
            if (getName() != other.getName()) return false

            return true
        }

        override fun hashCode(): Int {
            var result = field.hashCode()
            result = 31 * result + getName().hashCode()
            return result
        }

        override fun toString(): String {
            return "FieldSortAttribute(field=$field, name=${getName()})"
        }

    }

    /**
     * Equality and hash depend on the name alone, so two instances with the same name are equal
     * whatever T is.
     */
    class FieldNameSortAttribute<T>(
        private val name: String
    ) : SortAttribute<T>() {

        override fun getName(): String = name

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FieldNameSortAttribute<*>) return false

            if (getName() != other.getName()) return false

            return true
        }

        override fun hashCode(): Int {
            return getName().hashCode()
        }

        override fun toString(): String {
            return "FieldNameSortAttribute(name=${getName()})"
        }

    }

}

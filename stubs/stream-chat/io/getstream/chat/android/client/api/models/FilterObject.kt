// Stand-in for io.getstream.chat.android.client.api.models.FilterObject and its kinds (Stream Chat
// Android v5, not served here). A filter is checked against an object's fields by name; a field
// holding a list matches when one of its items matches.
package io.getstream.chat.android.client.api.models

sealed class FilterObject {
    /** Whether the object whose field values [field] gives passes this filter. */
    abstract fun matches(field: (String) -> Any?): Boolean

    protected fun values(field: (String) -> Any?, name: String): List<Any?> =
        when (val value = field(name)) {
            is Collection<*> -> value.toList()
            else -> listOf(value)
        }
}

object NeutralFilterObject : FilterObject() {
    override fun matches(field: (String) -> Any?): Boolean = true
}

data class AndFilterObject(val filterObjects: Set<FilterObject>) : FilterObject() {
    override fun matches(field: (String) -> Any?): Boolean = filterObjects.all { it.matches(field) }
}

data class EqualsFilterObject(val fieldName: String, val value: Any) : FilterObject() {
    override fun matches(field: (String) -> Any?): Boolean = values(field, fieldName).any { it == value }
}

data class InFilterObject(val fieldName: String, val values: Set<Any>) : FilterObject() {
    override fun matches(field: (String) -> Any?): Boolean = values(field, fieldName).any { it in values }
}

/** Matches when a word of the field's text starts with [value], ignoring case. */
data class AutocompleteFilterObject(val fieldName: String, val value: String) : FilterObject() {
    override fun matches(field: (String) -> Any?): Boolean = values(field, fieldName).any { fieldValue ->
        fieldValue is String && fieldValue.split(Regex("\\s+")).any { it.startsWith(value, ignoreCase = true) }
    }
}

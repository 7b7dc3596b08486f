// Stand-in for io.getstream.chat.android.client.api.models.QuerySort and QuerySorter (Stream Chat
// Android v5, not served here): the order query results come in, by field names.
package io.getstream.chat.android.client.api.models

/** Orders objects whose field values [field] gives. */
interface QuerySorter<T : Any> {
    fun comparator(field: (T, String) -> Any?): Comparator<T>
}

/** Sorts by each added field in turn; with no fields the order is left as it is. */
class QuerySort<T : Any> : QuerySorter<T> {
    private val fields = mutableListOf<Pair<String, Boolean>>()

    fun asc(fieldName: String): QuerySort<T> = apply { fields.add(fieldName to true) }

    fun desc(fieldName: String): QuerySort<T> = apply { fields.add(fieldName to false) }

    override fun comparator(field: (T, String) -> Any?): Comparator<T> = Comparator { a, b ->
        for ((name, ascending) in fields) {
            val order = compareValues(field(a, name) as? Comparable<Any>, field(b, name) as? Comparable<Any>)
            if (order != 0) return@Comparator if (ascending) order else -order
        }
        0
    }
}

// Stand-in for io.getstream.chat.android.client.api.models.querysort.QuerySortByField (Stream Chat
// Android v5, not served here): a sort on one field.
package io.getstream.chat.android.client.api.models.querysort

import io.getstream.chat.android.client.api.models.QuerySort
import io.getstream.chat.android.client.api.models.QuerySorter

class QuerySortByField<T : Any> private constructor(private val sort: QuerySort<T>) : QuerySorter<T> by sort {
    companion object {
        @JvmStatic
        fun <T : Any> ascending(fieldName: String): QuerySortByField<T> = QuerySortByField(QuerySort<T>().asc(fieldName))

        @JvmStatic
        fun <T : Any> descending(fieldName: String): QuerySortByField<T> = QuerySortByField(QuerySort<T>().desc(fieldName))
    }
}

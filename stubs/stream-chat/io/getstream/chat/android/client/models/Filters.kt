// Stand-in for io.getstream.chat.android.client.models.Filters (Stream Chat Android v5, not served
// here): builds the filters of channel and member queries.
package io.getstream.chat.android.client.models

import io.getstream.chat.android.client.api.models.AndFilterObject
import io.getstream.chat.android.client.api.models.AutocompleteFilterObject
import io.getstream.chat.android.client.api.models.EqualsFilterObject
import io.getstream.chat.android.client.api.models.FilterObject
import io.getstream.chat.android.client.api.models.InFilterObject
import io.getstream.chat.android.client.api.models.NeutralFilterObject

/**
 * Offers only some of the library's builders; its Filters also has ne, greaterThan, lessThan,
 * exists, or and nor.
 */
object Filters {
    @JvmStatic
    fun neutral(): FilterObject = NeutralFilterObject

    @JvmStatic
    fun and(vararg filters: FilterObject): FilterObject = AndFilterObject(filters.toSet())

    @JvmStatic
    fun eq(fieldName: String, value: Any): FilterObject = EqualsFilterObject(fieldName, value)

    @JvmStatic
    fun `in`(fieldName: String, vararg values: String): FilterObject = InFilterObject(fieldName, values.toSet())

    @JvmStatic
    fun `in`(fieldName: String, values: List<Any>): FilterObject = InFilterObject(fieldName, values.toSet())

    @JvmStatic
    fun autocomplete(fieldName: String, value: String): FilterObject = AutocompleteFilterObject(fieldName, value)
}

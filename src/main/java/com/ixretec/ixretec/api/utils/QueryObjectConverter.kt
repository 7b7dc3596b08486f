package com.ixretec.ixretec.api.utils

import com.google.gson.Gson
import com.google.gson.JsonElement
import gsonconfig.GsonBuilderConfigurator
import com.google.gson.GsonBuilder

/**
 * Flattens an object into query parameters with bracketed keys, using the JSON names:
 * mapOf("filter" to IssueFilters(myIssues = true, status = setOf(OPEN, CLOSED))) gives
 * filter[my_issues]=true and filter[status]=open,closed. Nulls and empty lists are left out.
 */
class QueryObjectConverter {

    private val gson: Gson = GsonBuilderConfigurator.configure(GsonBuilder()).create()

    fun convert(value: Any): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        flatten(null, gson.toJsonTree(value), result)
        return result
    }

    private fun flatten(key: String?, element: JsonElement, result: MutableMap<String, String>) {
        when {
            element.isJsonObject -> element.asJsonObject.entrySet().forEach { (name, child) ->
                flatten(if (key == null) name else "$key[$name]", child, result)
            }
            element.isJsonArray -> if (element.asJsonArray.size() > 0 && key != null) {
                result[key] = element.asJsonArray.joinToString(",") { if (it.isJsonPrimitive) it.asString else it.toString() }
            }
            element.isJsonPrimitive && key != null -> result[key] = element.asString
        }
    }
}

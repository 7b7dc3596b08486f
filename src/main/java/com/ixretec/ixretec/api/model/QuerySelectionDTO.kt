/*
 * Flat selection form; Gson writes categoryId under the JSON key category_id.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class QuerySelectionDTO (
        @SerializedName("category_id")
        val categoryId: String,

        val selected: List<String>
)

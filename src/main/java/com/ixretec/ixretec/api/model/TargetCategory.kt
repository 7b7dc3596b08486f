/*
 * Describes a target category as Gson reads it: snake_case keys map through annotations, other
 * keys match the property names, and the nested DataSource enum turns local and remote strings
 * into constants.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TargetCategory(
    val id: String,
    val name: String,
    @SerializedName("data_source")
    val dataSource: DataSource,
    @SerializedName("data_url")
    val dataUrl: String?,
    val targets: List<TargetCategoryDataItem>?,
    @SerializedName("selected_excluded_targets")
    val selectedExcludedTargets: List<TargetCategoryDataItem>,
    @SerializedName("selected_included_targets")
    val selectedIncludedTargets: List<TargetCategoryDataItem>,
    @SerializedName("prefix_default")
    val prefixDefault: String,
    @SerializedName("prefix_start")
    val prefixStart: String,
    val placeholder: String
) {
    /**
     * Gson parses by the annotations; value repeats the same string for use in code, so LOCAL
     * carries "local".
     */
    enum class DataSource(val value: String) : Serializable {
        @SerializedName("local") LOCAL("local"),
        @SerializedName("remote") REMOTE("remote")
    }
}

package com.ixretec.ixretec.api.model

import j9.c_2

import java.io.Serializable

/**
 * Not Serializable, though DataSource is. targets and dataUrl may be null, but both selected lists
 * are non-null.
 */
data class TargetCategory(
    val id: String,
    val name: String,
    @c_2("data_source")
    val dataSource: DataSource,
    @c_2("data_url")
    val dataUrl: String?,
    val targets: List<TargetCategoryDataItem>?,
    @c_2("selected_excluded_targets")
    val selectedExcludedTargets: List<TargetCategoryDataItem>,
    @c_2("selected_included_targets")
    val selectedIncludedTargets: List<TargetCategoryDataItem>,
    @c_2("prefix_default")
    val prefixDefault: String,
    @c_2("prefix_start")
    val prefixStart: String,
    val placeholder: String
) {
    /**
     * Each value repeats its constant's annotation string.
     */
    enum class DataSource(val value: String) : Serializable {
        @c_2("local") LOCAL("local"),
        @c_2("remote") REMOTE("remote")
    }
}

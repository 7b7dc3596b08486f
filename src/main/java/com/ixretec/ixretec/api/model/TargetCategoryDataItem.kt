/*
 * Named target entry; image is null when the item has no image.
 */
package com.ixretec.ixretec.api.model

data class TargetCategoryDataItem(val id: String, val name: String, val image: File?)

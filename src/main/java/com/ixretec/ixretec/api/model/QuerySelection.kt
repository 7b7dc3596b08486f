/*
 * Category selection holding full target objects; toDTO reduces it to the category id plus the
 * selected targets' ids, keeping their order.
 */
package com.ixretec.ixretec.api.model

data class QuerySelection (
        val categoryId: String,
        val selected: List<SelectedTarget>
) {
    fun toDTO(): QuerySelectionDTO {
        return QuerySelectionDTO(
                categoryId = this.categoryId,
                selected = this.selected.map { it.id }
        )
    }
}

/*
 * Immutable filter state for bans, holding the chosen ban types, where an empty set means no type
 * filter.
 */
package app.garvara

import com.ixretec.ixretec.api.model.BanType

data class StorebanFilters(
    val banType: Set<BanType> = emptySet(),
) {
    fun hasTypes() = banType.isNotEmpty()
    fun withBanStatus(
        banType: Set<BanType>
    ): StorebanFilters = StorebanFilters(banType)

    // 1 when any ban type is selected, otherwise 0
    fun hasBanTypesAsInt(): Int {
        return if (banType.isNotEmpty()) 1 else 0
    }
}

/*
 * Bundles a community id, reload flag and filters into one query value.
 */
package repositories

data class WarningsQuery(
    val communityId: String,
    val reload: Boolean,
    val filters: WarningsFilters,
)

/*
 * Value object pairing a service id with optional text and filters.
 */
package repositories

import app.garvara.StorebanFilters

data class BanQuery(
    val serviceId: String,
    val textQuery: String?,
    val filters: StorebanFilters?
)

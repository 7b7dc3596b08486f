package com.ixretec.ixretec.api.model

/**
 * A search result that knows its position in the paged response it came in.
 */
interface PagedSearchResult {
    var indexInResponse: Int
}

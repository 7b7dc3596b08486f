package com.ixretec.ixretec.api.utils

/**
 * The page links of a paged response's Link header, e.g.
 * `<https://host/api/v2/items?page=3>; rel="next", <https://host/api/v2/items?page=9>; rel="last"`.
 * A link the header does not hold, or a missing header, is null.
 */
class PageLinks(linkHeader: String?) {

    private val links: Map<String, String> = linkHeader?.let { header ->
        ApiResponse.LINK_PATTERN.matcher(header).let { matcher ->
            buildMap { while (matcher.find()) put(matcher.group(2)!!, matcher.group(1)!!) }
        }
    } ?: emptyMap()

    val next: String? get() = links["next"]
    val prev: String? get() = links["prev"]
    val last: String? get() = links["last"]
}

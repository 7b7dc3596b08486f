/*
 * Community and company pair with an id built from both.
 */
package com.ixretec.ixretec.api.model

data class EnvironmentDTO (
    val community: CommunityEntity?,
    val company: FullCompany,
) {
    /**
     * Recomputed on each read; a null community gives an id like null-c1.
     */
    val id: String get () = "${community?.id}-${company.id}"
}

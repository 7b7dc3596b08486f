/*
 * Links one community and one company; the community may be null, the company may not.
 */
package com.ixretec.ixretec.api.model

data class Environment (
    val id: String,
    val communityId: String,
    val companyId: String,
    val community: CommunityEntity?,
    val company: FullCompany,
    val isActive: Boolean,
)

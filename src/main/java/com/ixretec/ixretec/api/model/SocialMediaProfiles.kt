/*
 * Holds one optional profile for each of four social networks, and is Serializable so it can be
 * passed whole.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class SocialMediaProfiles(
    val facebook: SocialMediaProfile?,
    val twitter: SocialMediaProfile?,
    val instagram: SocialMediaProfile?,
    val linkedin: SocialMediaProfile?
) : Serializable

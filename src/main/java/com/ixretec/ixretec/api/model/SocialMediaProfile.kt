/*
 * Serializable holder for the URL of one social media profile.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class SocialMediaProfile(val url: String) : Serializable

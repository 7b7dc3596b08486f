/*
 * Holds a user's stored settings and auth state as one immutable snapshot. Every field has a
 * default, so UserPreferences() is an empty state. It is marked Serializable for Java
 * serialization, and @Keep keeps it from being removed or renamed during shrinking.
 */
package com.ixretec.ixretec.storage

import androidx.annotation.Keep
import com.ixretec.ixretec.api.model.IssueFilters
import com.ixretec.ixretec.elsanix.api.DeviceWithMobileKey
import java.io.Serializable
import net.openid.appauth.AuthState

@Keep
data class UserPreferences(
    val mfaLastVerificationTime: Long = 0L,
    val serviceAuthTime: Long = 0L,
    val wrongBrandNoticeTime: Long = 0L,
    val openAlarmId: String? = null,
    val issueFilters: IssueFilters = IssueFilters(),
    val activeCommunityId: String? = null,
    val elsaNixAuthState: AuthState? = null,
    val elsaNixDigitalKey: DeviceWithMobileKey? = null,
    val authState: AuthState? = null
) : Serializable

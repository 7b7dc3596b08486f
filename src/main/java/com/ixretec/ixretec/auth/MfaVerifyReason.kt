/*
 * Lists the reasons an MFA verification can be requested.
 */
package com.ixretec.ixretec.auth

enum class MfaVerifyReason {
    AFTER_LOGIN,

    COMMUNITY_REQUIRES_MFA,

    PRE_ENVIRONMENT_SWITCH,
}

package com.ixretec.ixretec.util

import android.util.Patterns

/**
 * Attendee ids are community user ids, except for external attendees, who are known by their
 * e-mail address.
 */
fun isCompanyUser(id: String): Boolean = !Patterns.EMAIL_ADDRESS.matcher(id).matches()

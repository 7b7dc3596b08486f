package com.ixretec.ixretec.ui.messages

import androidx.fragment.app.Fragment

/**
 * The message detail screen (destination messageFragment). Origin tells where it was opened from.
 */
class MessageFragment : Fragment() {

    enum class Origin {
        UNDEFINED,
        DIRECT_LINK,
        PUSH_NOTIFICATION,
        NOTIFICATIONS,
        WARNING,
        ISSUES,
        CALENDAR
    }
}

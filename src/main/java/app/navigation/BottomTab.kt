/*
 * Describes one bottom navigation tab by resource ids for its destination, label and icon, plus a
 * badge count that defaults to zero. The companion holds the fixed tabs that BottomTabs puts into
 * lists.
 */
package app.navigation

import com.ixretec.ixretec.R

data class BottomTab(val id: Int, val name: Int, val icon: Int, val badgeCount: Int = 0) {

    companion object {
        val overview = BottomTab(R.id.turnover_nav_entry, R.string.magazine_overview, R.drawable.ic_magazine_2)
        val calendar = BottomTab(R.id.calendar, R.string.calendar, R.drawable.ic_calendar)
        val files = BottomTab(R.id.files, R.string.files, R.drawable.ic_file)
        val members = BottomTab(R.id.members, R.string.members, R.drawable.ic_members)
        val services = BottomTab(R.id.services, R.string.services, R.drawable.ic_service)
        /**
         * This is also the template for unreadChat, which replaces all four of its fields.
         */
        val chat = BottomTab(R.id.chats, R.string.chats, R.drawable.ic_message)

        // Community chat tab with the unread count as badge.
        fun unreadChat(unreadCount: Int): BottomTab = chat.copy(id = R.id.community_chat, name = R.string.community_chat, icon = R.drawable.ic_message_bubble, badgeCount = unreadCount)
    }
}

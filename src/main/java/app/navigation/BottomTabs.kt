/*
 * Picks the primary tab and the bottom tab list for the active account and community. primaryTab
 * and tabsFor test the same conditions in the same order, so a change to one branch must be
 * matched in the other. The fixed company id and the prelaunch state give no tabs. Storeban-only
 * communities get an overview-first list, and every other account gets a chat-first list.
 */
package app.navigation

import com.ixretec.ixretec.R
import repositories.ActiveEnvironment

object BottomTabs {
    val tabIds = setOf(
        R.id.journal,
        R.id.members,
        R.id.services,
        R.id.files,
        R.id.calendar,
        R.id.prelaunch_FR,
        R.id.accountless_FR,
        R.id.signLocationsList,
        R.id.chain_list_FR
    )

    fun primaryTab(activeEnvironment: ActiveEnvironment) : PrimaryTab {
        val community = activeEnvironment.environment?.community
        return when {
            // The first matching branch wins, so the fixed company check overrides every community
            // condition.
            activeEnvironment.account.activeCompany == "110000000000000001" -> PrimaryTab(R.id.accountless_FR)
            community?.shouldShowPrelaunch(activeEnvironment.account) == true -> PrimaryTab(R.id.prelaunch_FR)
            community?.communityMetaData?.storebanOnly == true -> PrimaryTab(R.id.turnover_nav_entry)
            activeEnvironment.account.hasChatEnabled -> PrimaryTab(R.id.chats)
            else -> PrimaryTab(R.id.chats)
        }
    }

    fun tabsFor(activeEnvironment: ActiveEnvironment, unreadChatCount: Int): List<BottomTab> {
        val community = activeEnvironment.environment?.community

        return when {
            activeEnvironment.account.activeCompany == "110000000000000001" -> emptyList()
            community?.shouldShowPrelaunch(activeEnvironment.account) == true -> emptyList()
            community?.communityMetaData?.storebanOnly == true -> listOf(BottomTab.overview, BottomTab.members, BottomTab.services, BottomTab.files)
            // This list has five tabs: files is left out, and the community chat tab shows
            // unreadChatCount as its badge.
            activeEnvironment.account.hasChatEnabled -> listOf(BottomTab.chat, BottomTab.members, BottomTab.services, BottomTab.calendar, BottomTab.unreadChat(unreadChatCount))
            else -> listOf(BottomTab.chat, BottomTab.members, BottomTab.services, BottomTab.files, BottomTab.calendar)
        }
    }
}

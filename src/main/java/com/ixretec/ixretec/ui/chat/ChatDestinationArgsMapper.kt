/*
 * Turns a navigation change into an analytics screen event for the chat screens. It picks the
 * event by the destination's id and copies selected navigation arguments into the event's
 * parameter bundle. Destinations not listed here yield null. Every argument is read with safe
 * calls, so a missing arguments bundle still produces the event, with null values in its
 * parameters.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import analytics.ScreenEvent
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import app.navigation.ScreenEventLogger
import javax.inject.Inject

class ChatDestinationArgsMapper @Inject constructor() : ScreenEventLogger {
    override fun createEvent(controller: NavController, destination: NavDestination, arguments: Bundle?): ScreenEvent? =
        when (destination.id) {
            R.id.createChannelDestination -> {
                // The as? cast gives null instead of throwing when the entry is absent or is not a
                // ChatType, and chatTypePath is then null too.
                val chatType = arguments?.getSerializable("chatType") as? ChatType
                val chatTypePath = chatType?.value

                ScreenEvent(
                    "chat_new_chat",
                    "chat_new_chat",
                    bundleOf("chat_type" to chatTypePath)
                )
            }
            R.id.channelDestination -> {
                val cid = arguments?.getString("cid")
                val origin = arguments?.getString("origin")
                ScreenEvent(
                    "chat_channel",
                    "chat_view_channel",
                    bundleOf("item_id" to cid, "origin" to origin)
                )
            }
            R.id.addMembersDestination -> {
                val cid = arguments?.getString("cid")
                // Reads the same argument as the new-chat case but stores it in the bundle under
                // the key "chatType" rather than "chat_type".
                val chatType = arguments?.getSerializable("chatType") as? ChatType
                val chatTypePath = chatType?.value
                ScreenEvent(
                    "chat_add_members",
                    "chat_view_add_members",
                    bundleOf("item_id" to cid, "chatType" to chatTypePath)
                )
            }
            R.id.editChannelDestination -> {
                val cid = arguments?.getString("cid")
                ScreenEvent(
                    "chat_view_edit",
                    "chat_view_edit_channel",
                    bundleOf("item_id" to cid)
                )
            }
            // The channel list and the main tab log the same event, and origin is their only
            // parameter.
            R.id.channelListDestination, R.id.main_tab -> {
                val origin = arguments?.getString("origin")
                ScreenEvent(
                    "chat_channel_list",
                    "chat_view_channel_list",
                    bundleOf("origin" to origin)
                )
            }
            R.id.channelInfoMembersDestination -> {
                // The "cid" argument is logged as item_id, as in the other channel screens.
                val itemId = arguments?.getString("cid")
                ScreenEvent(
                    "chat_channel_info_members",
                    "chat_view_channel_info_members",
                    bundleOf("item_id" to itemId)
                )
            }
            else -> null
        }
}

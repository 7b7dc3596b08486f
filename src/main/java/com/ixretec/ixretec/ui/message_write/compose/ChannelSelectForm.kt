/*
 * Records the picked channel; channelId stays null until a choice is made.
 */
package com.ixretec.ixretec.ui.message_write.compose

data class ChannelSelectForm(
    val channelId : String? = null
)

/*
 * Holds one channel's display data, its community, optional target limit and message types, a
 * reply-disabled flag and its permission strings.
 */
package com.ixretec.ixretec.ui.message_write.compose

import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.MsgTypeEnum

data class Channel(
    val id: String,
    val name: String,
    val image: File?,
    val isSelected: Boolean,
    val description: String?,
    val communityId: String,
    val limitTargetId: String?,
    val messageTypes: List<MsgTypeEnum>?,
    val replyDisabled: Boolean,
    val permissions: List<String>,
)

/*
 * Lists the three roles a chat participant can hold.
 */
package com.ixretec.ixretec.ui.chat

enum class ChatRole { OWNER, ADMIN, USER }

/*
 * Maps each issue action to the permission string that identifies it.
 */
package com.ixretec.ixretec.auth

enum class IssueAction(val action: String) {
    CREATE("issue.create"),
    REPLY("replyowner.post.reply"),
    ADD_ATTACHMENT("issue.attachments.add"),
    CHANGE_STATUS("issue.status.change"),
    ASSIGN("issue.assign"),
    VIEW_EXTERNAL("issue.view");
}

/*
 * Maps each message type to the drawable and the string it is shown with; ISSUE and ISSUEV2 share
 * both.
 */
package com.ixretec.ixretec.util

import android.content.Context
import androidx.annotation.DrawableRes
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.MsgTypeEnum

/** The icon and label a message type is shown with. */
object MsgTypeFormatter {

    @DrawableRes
    fun getIcon(msgType: MsgTypeEnum): Int = when (msgType) {
        MsgTypeEnum.MESSAGE -> R.drawable.ic_message
        MsgTypeEnum.ALERT -> R.drawable.ic_alert
        MsgTypeEnum.EVENT -> R.drawable.ic_event_white_24dp
        MsgTypeEnum.QUESTION -> R.drawable.ic_question_24dp
        MsgTypeEnum.DYNAMICSUPPLY -> R.drawable.ic_msg_type_dynamic_supply
        MsgTypeEnum.ISSUE, MsgTypeEnum.ISSUEV2 -> R.drawable.ic_msg_type_issue
    }

    /**
     * The label is resolved through the given context, so it follows that context's locale and
     * configuration.
     */
    fun getLabel(context: Context, msgType: MsgTypeEnum): String = context.getString(
        when (msgType) {
            MsgTypeEnum.MESSAGE -> R.string.msg_type_message
            MsgTypeEnum.ALERT -> R.string.msg_type_alert
            MsgTypeEnum.EVENT -> R.string.msg_type_event
            MsgTypeEnum.QUESTION -> R.string.msg_type_question
            MsgTypeEnum.DYNAMICSUPPLY -> R.string.msg_type_dynamic_supply
            MsgTypeEnum.ISSUE, MsgTypeEnum.ISSUEV2 -> R.string.msg_type_issue
        }
    )
}

// Stand-in for io.getstream.chat.android.ui.message.list.adapter.view.MessageReplyView (Stream Chat Android v5 ui-components, not served
// here): the quoted message above a reply, used as a view in layouts.
package io.getstream.chat.android.ui.message.list.adapter.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class MessageReplyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)

// Stand-in for io.getstream.chat.android.ui.message.list.adapter.view.internal.LinkAttachmentView (Stream Chat Android v5 ui-components, not served
// here): a link preview on a message, used as a view in layouts.
package io.getstream.chat.android.ui.message.list.adapter.view.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class LinkAttachmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)

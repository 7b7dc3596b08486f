// Stand-in for io.getstream.chat.android.ui.message.list.adapter.view.internal.FootnoteView (Stream Chat Android v5 ui-components, not served
// here): the line under a message (time, status), used as a view in layouts.
package io.getstream.chat.android.ui.message.list.adapter.view.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class FootnoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)

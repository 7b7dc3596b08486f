// Stand-in for io.getstream.chat.android.ui.message.list.reactions.view.internal.ViewReactionsView (Stream Chat Android v5 ui-components, not served
// here): a message's reactions, used as a view in layouts.
package io.getstream.chat.android.ui.message.list.reactions.view.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class ViewReactionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)

// Stand-in for io.getstream.chat.android.ui.message.list.adapter.view.internal.GapView (Stream Chat Android v5 ui-components, not served
// here): the space between grouped messages, used as a view in layouts.
package io.getstream.chat.android.ui.message.list.adapter.view.internal

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class GapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs)

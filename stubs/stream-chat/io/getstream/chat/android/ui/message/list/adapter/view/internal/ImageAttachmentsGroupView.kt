// Stand-in for io.getstream.chat.android.ui.message.list.adapter.view.internal.ImageAttachmentsGroupView (Stream Chat Android v5 ui-components, not served
// here): a message's grid of images, used as a view in layouts.
package io.getstream.chat.android.ui.message.list.adapter.view.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class ImageAttachmentsGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)

// Stand-in for io.getstream.chat.android.ui.message.preview.internal.MessagePreviewView (Stream Chat Android v5 ui-components, not served
// here): a one-line preview of a message, used as a view in layouts.
package io.getstream.chat.android.ui.message.preview.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class MessagePreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)

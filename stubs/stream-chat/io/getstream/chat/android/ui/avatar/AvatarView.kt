// Stand-in for io.getstream.chat.android.ui.avatar.AvatarView (Stream Chat Android v5 ui-components, not served
// here): a user's or channel's picture, used as a view in layouts.
package io.getstream.chat.android.ui.avatar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs)

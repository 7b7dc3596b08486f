package app.adapter

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * The icon and its tint colour that [FileAdapter.iconForMimeType] picks for a file's MIME type.
 */
data class MessageWriteNavArgs(@DrawableRes val iconRes: Int, @ColorRes val colorRes: Int)

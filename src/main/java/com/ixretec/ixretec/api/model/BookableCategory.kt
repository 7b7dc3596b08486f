package com.ixretec.ixretec.api.model

import android.content.Context
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.utils.ContentComparable
import java.io.Serializable

data class BookableCategory(
    val id: String,
    val name: String,
    val icon: String
) : ContentComparable, Serializable {

    // Maps an icon name like "ic-foo-bar" to the drawable "foo_bar", with a fallback icon if it is missing
    fun getIconRes(context: Context): Int {
        val resName = icon.removePrefix("ic-").replace("-", "_")
        val resId = context.resources.getIdentifier(
            resName,
            "drawable",
            context.packageName
        )
        // getIdentifier returns 0 when no drawable has that name, so 0 is swapped for the
        // fallback.
        return if (resId == 0) R.drawable.ic_circle_24 else resId
    }

    override fun areIdsEqual(other: ContentComparable) = other is BookableCategory && other.id == this.id

    /**
     * Data-class equality, so id, name and icon must all match.
     */
    override fun areContentsEqual(other: ContentComparable) = other == this
}

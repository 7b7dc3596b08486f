/*
 * Describes a request form with its questions, policies and cover image, and supports comparison
 * by id and by displayed fields. Its icon name is turned into a drawable resource name at runtime,
 * with a default icon when none matches.
 */
package com.ixretec.ixretec.api.model

import android.content.Context

import androidx.annotation.DrawableRes

import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.utils.ContentComparable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RequestForm(
    val id: String,
    @SerializedName("service_id")
    val serviceId: String,
    @SerializedName("community_id")
    val communityId: String,
    val name: String,
    val summary: String?,
    val description: String?,
    val icon: String,
    @SerializedName("cover_image")
    val coverImage: File,
    val questions: List<SurveyQuestion>?,
    val policies: List<String> = emptyList(),
    @SerializedName("approval_required")
    val isApprovalRequired: Boolean,
    @SerializedName("permissions")
    val permissions: List<String> = emptyList()
) : Serializable, ContentComparable {

    /**
     * Compares id, name, icon, summary and the cover image's own content check. Description,
     * questions and policies are not compared.
     */
    override fun areContentsEqual(o: ContentComparable): Boolean =
        if (o is RequestForm)
            o.id == id &&
                o.coverImage.areContentsEqual(coverImage) &&
                o.name == name &&
                o.icon == icon &&
                o.summary == summary
        else
            false

    override fun areIdsEqual(o: ContentComparable): Boolean = o is RequestForm && o.id == id

    @DrawableRes
    fun getIconRes(context: Context): Int {
        // For example "ic-water-leak" becomes "water_leak". Without "ic-" the whole string is
        // kept.
        val resource = icon.substringAfter("ic-").replace("-", "_")
        val drawable = context.resources.getIdentifier(
            resource,
            "drawable",
            context.packageName
        )
        // getIdentifier returns 0 when no drawable has that name.
        return if (drawable == 0) R.drawable.ic_request_service else drawable
    }
}
